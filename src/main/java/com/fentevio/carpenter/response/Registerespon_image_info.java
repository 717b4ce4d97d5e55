/*
 * Pairs a list of T items with one V village value in public fields.
 */
package com.fentevio.carpenter.response;

import java.util.List;

public class Registerespon_image_info<T, V> {
	public List<T> imgArray;
	public V village;
}
