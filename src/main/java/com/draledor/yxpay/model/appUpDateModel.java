/*
 * Describes one app installation package, all as public strings: its id, sort key, install flag,
 * version number and name, download location, release date and change summary. It has no explicit
 * constructor, so instances start with every field null and are filled through the fields or the
 * setters.
 */
package com.draledor.yxpay.model;

public class appUpDateModel {
	// 数据包号
	public String pk_id;
	// 数据包排序
	public String app_sort;
	// 数据包是否安装
	public String is_install;
	// 数据包版本编号
	public String version_num;
	// 数据包版本名称
	public String version_text;
	// 安装包下载地址
	public String app_url;
	// 安装包发布日期
	public String app_date;
	// 安装包更新摘要
	public String Remark;

	public String getPk_id() {
		return pk_id;
	}

	public void setPk_id(String pk_id) {
		this.pk_id = pk_id;
	}

	public String getApp_sort() {
		return app_sort;
	}

	public void setApp_sort(String app_sort) {
		this.app_sort = app_sort;
	}

	public String getIs_install() {
		return is_install;
	}

	public void setIs_install(String is_install) {
		this.is_install = is_install;
	}

	public String getVersion_num() {
		return version_num;
	}

	public void setVersion_num(String version_num) {
		this.version_num = version_num;
	}

	public String getVersion_text() {
		return version_text;
	}

	public void setVersion_text(String version_text) {
		this.version_text = version_text;
	}

	public String getApp_url() {
		return app_url;
	}

	public void setApp_url(String app_url) {
		this.app_url = app_url;
	}

	public String getApp_date() {
		return app_date;
	}

	public void setApp_date(String app_date) {
		this.app_date = app_date;
	}

	public String getRemark() {
		return Remark;
	}

	public void setRemark(String remark) {
		Remark = remark;
	}

	/**
	 * Lists all eight fields in declaration order. A null field appears as the text null, since
	 * string concatenation converts it rather than throwing.
	 */
	@Override
	public String toString() {
		return "appUpDateModel [pk_id=" + pk_id + ", app_sort=" + app_sort + ", is_install=" + is_install
				+ ", version_num=" + version_num + ", version_text=" + version_text + ", app_url=" + app_url
				+ ", app_date=" + app_date + ", Remark=" + Remark + "]";
	}

}
