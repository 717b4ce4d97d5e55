/*
 * Adds no fields, so it carries only what BaseReqBody holds.
 */
package com.fentevio.carpenter.request;

import com.fentevio.carpenter.http.BaseReqBody;

public class GotoContactRequest extends BaseReqBody{
}
