/*
 * Declares an empty class with no fields or methods; instances carry no data.
 */
package com.fentevio.carpenter.response;

public class WorlRecentlyCheckResponse {
}
