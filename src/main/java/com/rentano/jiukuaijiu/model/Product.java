/*
 * Carries one product's fields, all strings apart from the uploaded flag. A product can travel
 * between activities as a serializable Intent extra and maps onto a row of the collect table. The
 * flag starts false, and markUploaded can only set it to true.
 */
package com.rentano.jiukuaijiu.model;

import java.io.Serializable;

/**
 * 商品实体，随 Intent 传递
 */
public class Product implements Serializable {
	/**
	 * A fixed version id keeps serialized products readable as long as the fields stay compatible.
	 */
	private static final long serialVersionUID = 1L;
	private String id;
	private String title;
	private String url;
	private String image;
	private String saled;
	private String price;
	private String oldprice;
	private String upload;
	// 已收藏标记
	private boolean uploaded;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getSaled() {
		return saled;
	}

	public void setSaled(String saled) {
		this.saled = saled;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getOldprice() {
		return oldprice;
	}

	public void setOldprice(String oldprice) {
		this.oldprice = oldprice;
	}

	public String getUpload() {
		return upload;
	}

	public void setUpload(String upload) {
		this.upload = upload;
	}

	public boolean isUploaded() {
		return uploaded;
	}

	public void markUploaded() {
		this.uploaded = true;
	}
}
