/*
 * Holds one item's purchase details as thirteen public String fields with plain accessors and a
 * toString listing all thirteen. The fields are the first thirteen of MallListModel, without p_msg
 * and p_opt, and no value is checked or converted.
 */
package com.draledor.yxpay.yxmodel;

/**
 * 商城下单购买信息
 */
public class MallOrderInfoBuyModel {

	// 主键
	public String pk_id;

	public String p_name;

	public String p_text;

	/**
	 * Price stays as text, so parse it before arithmetic; comparing as strings puts 100 before 20.
	 */
	public String p_price;

	/**
	 * p_is_on and p_is_on_name are independent, and setting one never updates the other.
	 */
	public String p_is_on;

	public String p_is_on_name;

	/**
	 * Likewise, the caller must keep p_sort and p_sort_name in step.
	 */
	public String p_sort;

	public String p_sort_name;

	/**
	 * The five app_ fields are held on this instance, so a filled order keeps its values even if a
	 * MallListModel row is changed later.
	 */
	public String app_user_name;

	public String app_weixin;

	public String app_zhifubao;

	public String app_bank_id;

	public String app_bank_name;

	public String getPk_id() {
		return pk_id;
	}

	public void setPk_id(String pk_id) {
		this.pk_id = pk_id;
	}

	public String getP_name() {
		return p_name;
	}

	public void setP_name(String p_name) {
		this.p_name = p_name;
	}

	public String getP_text() {
		return p_text;
	}

	public void setP_text(String p_text) {
		this.p_text = p_text;
	}

	public String getP_price() {
		return p_price;
	}

	public void setP_price(String p_price) {
		this.p_price = p_price;
	}

	public String getP_is_on() {
		return p_is_on;
	}

	public void setP_is_on(String p_is_on) {
		this.p_is_on = p_is_on;
	}

	public String getP_is_on_name() {
		return p_is_on_name;
	}

	public void setP_is_on_name(String p_is_on_name) {
		this.p_is_on_name = p_is_on_name;
	}

	public String getP_sort() {
		return p_sort;
	}

	public void setP_sort(String p_sort) {
		this.p_sort = p_sort;
	}

	public String getP_sort_name() {
		return p_sort_name;
	}

	public void setP_sort_name(String p_sort_name) {
		this.p_sort_name = p_sort_name;
	}

	public String getApp_user_name() {
		return app_user_name;
	}

	public void setApp_user_name(String app_user_name) {
		this.app_user_name = app_user_name;
	}

	public String getApp_weixin() {
		return app_weixin;
	}

	public void setApp_weixin(String app_weixin) {
		this.app_weixin = app_weixin;
	}

	public String getApp_zhifubao() {
		return app_zhifubao;
	}

	public void setApp_zhifubao(String app_zhifubao) {
		this.app_zhifubao = app_zhifubao;
	}

	public String getApp_bank_id() {
		return app_bank_id;
	}

	public void setApp_bank_id(String app_bank_id) {
		this.app_bank_id = app_bank_id;
	}

	public String getApp_bank_name() {
		return app_bank_name;
	}

	public void setApp_bank_name(String app_bank_name) {
		this.app_bank_name = app_bank_name;
	}

	/**
	 * Each field is printed in declaration order, and unset ones show as null.
	 */
	@Override
	public String toString() {
		return "MallOrderInfoBuyModel [pk_id=" + pk_id + ", p_name=" + p_name + ", p_text=" + p_text + ", p_price="
				+ p_price + ", p_is_on=" + p_is_on + ", p_is_on_name=" + p_is_on_name + ", p_sort=" + p_sort
				+ ", p_sort_name=" + p_sort_name + ", app_user_name=" + app_user_name + ", app_weixin=" + app_weixin
				+ ", app_zhifubao=" + app_zhifubao + ", app_bank_id=" + app_bank_id + ", app_bank_name=" + app_bank_name
				+ "]";
	}

}
