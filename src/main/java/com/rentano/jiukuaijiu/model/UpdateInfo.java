/*
 * Holds version, url, title and description strings, all null until set. version has a setter but
 * no getter, while the other three have both.
 */
package com.rentano.jiukuaijiu.model;

/**
 * 版本信息，也用作推荐应用条目
 */
public class UpdateInfo {
	private String version;
	private String url;
	private String title;
	private String description;

	public void setVersion(String version) {
		this.version = version;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
