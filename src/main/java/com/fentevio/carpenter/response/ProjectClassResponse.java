/*
 * Describes one category node with its id, name, image, ordering value and URL, plus its parent id
 * and the arrparentId and arrchildId strings that relate it to other nodes. Every value, including
 * the ids and listorder, is kept as a string behind a getter and setter pair.
 */
package com.fentevio.carpenter.response;

public class ProjectClassResponse {

	private String catId;
	private String catNmae;
	private String module;
	private String modelId;
	private String parentid;
	private String arrparentId;
	private String arrchildId;
	private String catImage;
	/**
	 * Because listorder is text, sorting by it as a string puts "10" before "9", so parse it to a
	 * number for numeric order.
	 */
	private String listorder;
	private String url;
	
	
	public String getCatId() {
		return catId;
	}
	public void setCatId(String catId) {
		this.catId = catId;
	}
	public String getCatNmae() {
		return catNmae;
	}
	public void setCatNmae(String catNmae) {
		this.catNmae = catNmae;
	}
	public String getModule() {
		return module;
	}
	public void setModule(String module) {
		this.module = module;
	}
	public String getModelId() {
		return modelId;
	}
	public void setModelId(String modelId) {
		this.modelId = modelId;
	}
	public String getParentid() {
		return parentid;
	}
	public void setParentid(String parentid) {
		this.parentid = parentid;
	}
	public String getArrparentId() {
		return arrparentId;
	}
	public void setArrparentId(String arrparentId) {
		this.arrparentId = arrparentId;
	}
	public String getArrchildId() {
		return arrchildId;
	}
	public void setArrchildId(String arrchildId) {
		this.arrchildId = arrchildId;
	}
	public String getCatImage() {
		return catImage;
	}
	public void setCatImage(String catImage) {
		this.catImage = catImage;
	}
	public String getListorder() {
		return listorder;
	}
	public void setListorder(String listorder) {
		this.listorder = listorder;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	
	
}
