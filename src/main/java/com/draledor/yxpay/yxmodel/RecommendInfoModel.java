package com.draledor.yxpay.yxmodel;

/**
 * 
 * 类型Model
 *
 */
public class RecommendInfoModel {

	/**
	 * Every field is a public String that also has a getter and setter. Both paths reach the same
	 * field, so no value is checked, trimmed or converted, and any of them may be null.
	 */
	public String pk_id;
	public String p_name;
	public String p_text;
	/**
	 * The price is kept as text. Summing or comparing it needs parsing first, because string order
	 * puts "10" before "9".
	 */
	public String p_price;
	/**
	 * p_is_on and p_is_on_name are set separately, and changing one never updates the other, so
	 * callers must keep the code and its display name in step. The same holds for p_sort and
	 * p_sort_name.
	 */
	public String p_is_on;
	public String p_is_on_name;
	public String p_sort;
	public String p_sort_name;
	public String app_user_name;
	public String app_weixin;
	public String app_zhifubao;
	public String app_bank_id;
	public String app_bank_name;
	/**
	 * @return the pk_id
	 */
	public String getPk_id() {
		return pk_id;
	}
	/**
	 * @param pk_id the pk_id to set
	 */
	public void setPk_id(String pk_id) {
		this.pk_id = pk_id;
	}
	/**
	 * @return the p_name
	 */
	public String getP_name() {
		return p_name;
	}
	/**
	 * @param p_name the p_name to set
	 */
	public void setP_name(String p_name) {
		this.p_name = p_name;
	}
	/**
	 * @return the p_text
	 */
	public String getP_text() {
		return p_text;
	}
	/**
	 * @param p_text the p_text to set
	 */
	public void setP_text(String p_text) {
		this.p_text = p_text;
	}
	/**
	 * @return the p_price
	 */
	public String getP_price() {
		return p_price;
	}
	/**
	 * @param p_price the p_price to set
	 */
	public void setP_price(String p_price) {
		this.p_price = p_price;
	}
	/**
	 * @return the p_is_on
	 */
	public String getP_is_on() {
		return p_is_on;
	}
	/**
	 * @param p_is_on the p_is_on to set
	 */
	public void setP_is_on(String p_is_on) {
		this.p_is_on = p_is_on;
	}
	/**
	 * @return the p_is_on_name
	 */
	public String getP_is_on_name() {
		return p_is_on_name;
	}
	/**
	 * @param p_is_on_name the p_is_on_name to set
	 */
	public void setP_is_on_name(String p_is_on_name) {
		this.p_is_on_name = p_is_on_name;
	}
	/**
	 * @return the p_sort
	 */
	public String getP_sort() {
		return p_sort;
	}
	/**
	 * @param p_sort the p_sort to set
	 */
	public void setP_sort(String p_sort) {
		this.p_sort = p_sort;
	}
	/**
	 * @return the p_sort_name
	 */
	public String getP_sort_name() {
		return p_sort_name;
	}
	/**
	 * @param p_sort_name the p_sort_name to set
	 */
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
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		return "RecommendInfoModel [pk_id=" + pk_id + ", p_name=" + p_name + ", p_text=" + p_text + ", p_price="
				+ p_price + ", p_is_on=" + p_is_on + ", p_is_on_name=" + p_is_on_name + ", p_sort=" + p_sort
				+ ", p_sort_name=" + p_sort_name + ", app_user_name=" + app_user_name + ", app_weixin=" + app_weixin
				+ ", app_zhifubao=" + app_zhifubao + ", app_bank_id=" + app_bank_id + ", app_bank_name=" + app_bank_name
				+ "]";
	}
	
	
	
}
