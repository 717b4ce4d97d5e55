/*
 * Generic wrapper with two String fields, CZJG and CZMS, and a payload of type T in CZFH. All
 * three are set and read through plain accessors.
 */
package com.fentevio.carpenter.response;

public class Comment2Resp<T> {

	private String CZJG;
	private String CZMS;
	private T CZFH;

	public String getCZJG() {
		return CZJG;
	}

	public void setCZJG(String cZJG) {
		this.CZJG = cZJG;
	}

	public String getCZMS() {
		return CZMS;
	}

	public void setCZMS(String cZMS) {
		this.CZMS = cZMS;
	}

	public T getCZFH() {
		return CZFH;
	}

	public void setCZFH(T cZFH) {
		this.CZFH = cZFH;
	}

}
