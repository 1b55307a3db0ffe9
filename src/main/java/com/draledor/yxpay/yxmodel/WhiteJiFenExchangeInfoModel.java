/*
 * Carries one application record as plain strings, from account and requested amount through
 * state, fees, deal_date and app_text. It has no behaviour beyond accessors and toString. Its
 * sixteen fields match WhiteJiFenExchangeModel one for one, so a record can be copied between the
 * two classes field by field.
 */
package com.draledor.yxpay.yxmodel;

public class WhiteJiFenExchangeInfoModel {
	public String pk_id;
	public String app_account;
	/**
	 * The amount is text, so sums or comparisons need parsing first, and the caller must handle a
	 * null or non-numeric value.
	 */
	public String app_amount;   //申请金额
	public String app_date;   //申请时间
	public String app_user_name;
	public String app_weixin;
	public String app_zhifubao;
	public String app_bank_id;
	public String app_bank_name;
	/**
	 * app_state holds the raw state and app_state_name its display text. Nothing here keeps the
	 * two consistent, so whoever sets one should set the other.
	 */
	public String app_state;
	public String app_state_name;
	/**
	 * The fee fields are also strings; nothing here derives them from app_amount or checks them
	 * against it.
	 */
	public String app_hand_fee;
	public String app_one_fee;
	public String read_amount;
	public String deal_date;
	public String app_text;
	/**
	 * Prints every field as name=value. The prefix names this class, which is the only way its
	 * output differs from that of WhiteJiFenExchangeModel.
	 */
	@Override
	public String toString() {
		return "WhiteJiFenExchangeInfoModel [pk_id=" + pk_id
				+ ", app_account=" + app_account + ", app_amount=" + app_amount
				+ ", app_date=" + app_date + ", app_user_name=" + app_user_name
				+ ", app_weixin=" + app_weixin + ", app_zhifubao="
				+ app_zhifubao + ", app_bank_id=" + app_bank_id
				+ ", app_bank_name=" + app_bank_name + ", app_state="
				+ app_state + ", app_state_name=" + app_state_name
				+ ", app_hand_fee=" + app_hand_fee + ", app_one_fee="
				+ app_one_fee + ", read_amount=" + read_amount
				+ ", deal_date=" + deal_date + ", app_text=" + app_text + "]";
	}
	/**
	 * The accessors below only read or assign the public fields.
	 */
	public String getPk_id() {
		return pk_id;
	}
	public void setPk_id(String pk_id) {
		this.pk_id = pk_id;
	}
	public String getApp_account() {
		return app_account;
	}
	public void setApp_account(String app_account) {
		this.app_account = app_account;
	}
	public String getApp_amount() {
		return app_amount;
	}
	public void setApp_amount(String app_amount) {
		this.app_amount = app_amount;
	}
	public String getApp_date() {
		return app_date;
	}
	public void setApp_date(String app_date) {
		this.app_date = app_date;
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
	public String getApp_state() {
		return app_state;
	}
	public void setApp_state(String app_state) {
		this.app_state = app_state;
	}
	public String getApp_state_name() {
		return app_state_name;
	}
	public void setApp_state_name(String app_state_name) {
		this.app_state_name = app_state_name;
	}
	public String getApp_hand_fee() {
		return app_hand_fee;
	}
	public void setApp_hand_fee(String app_hand_fee) {
		this.app_hand_fee = app_hand_fee;
	}
	public String getApp_one_fee() {
		return app_one_fee;
	}
	public void setApp_one_fee(String app_one_fee) {
		this.app_one_fee = app_one_fee;
	}
	public String getRead_amount() {
		return read_amount;
	}
	public void setRead_amount(String read_amount) {
		this.read_amount = read_amount;
	}
	public String getDeal_date() {
		return deal_date;
	}
	public void setDeal_date(String deal_date) {
		this.deal_date = deal_date;
	}
	public String getApp_text() {
		return app_text;
	}
	public void setApp_text(String app_text) {
		this.app_text = app_text;
	}
	
	
	
}
