/*
 * Holds a user's profile and point balances as plain string fields, and copies them to and from
 * local preferences through PrefUtils. saveUserBaseModel writes all 28 fields, each under a key
 * spelled exactly like the field. getUserModelFromPre builds a fresh instance by reading those
 * same keys back, so the two methods form a pair whose key lists must stay in step. No field is
 * parsed or checked here: amounts, states and dates stay as text.
 */
package com.draledor.yxpay.yxmodel;

import android.content.Context;

import com.draledor.yxpay.utils.PrefUtils;

/**
 * 用户基本信息
 * @说明  需要存储在本地
 */
public class UserBaseModel {
	/**
	 * Fields are public and also have getters and setters, so callers can use either route; both
	 * read and write the same storage.
	 */
	public String pk_id;   //ID主键
	public String us_account;   //账户
	public String us_img1;
	public String us_img2;
	public String us_img3;
	public String us_car_id;
	/**
	 * This name starts with a capital U, unlike the rest. Save and load both use this exact
	 * spelling as the preference key, so renaming the field means renaming both key strings, or
	 * values already stored will no longer load.
	 */
	public String Ua_t_amount;
	public String us_state;
	public String us_state_name;
	public String ug_keyid;
	public String ug_name;
	public String us_adddate;
	public String us_is_stop;
	public String us_is_stop_name;
	public String us_pw_state;
	public String us_pw_state_name;
	public String fk_us_account;
	public String us_realname;
	public String us_id_number;
	public String us_address;
	public String us_is_userinfo_state;
	public String us_user_name;
	public String us_bank_name;
	public String us_bank_id;
	/**
	 * The four colour balances are kept as strings as received. A caller doing arithmetic must
	 * parse them and must handle null, since null is the fallback passed when loading from
	 * preferences.
	 */
	public String red_amount;   //红分余额
	public String blue_amount;   //蓝分余额
	public String green_amount;   //绿分余额
	public String white_amount;//白分余额
	
	/**
	 * Lists every field as name=value in declaration order. By string concatenation rules, a null
	 * field prints as the text null.
	 */
	@Override
	public String toString() {
		return "UserBaseModel [pk_id=" + pk_id + ", us_account=" + us_account
				+ ", us_img1=" + us_img1 + ", us_img2=" + us_img2
				+ ", us_img3=" + us_img3 + ", us_car_id=" + us_car_id
				+ ", Ua_t_amount=" + Ua_t_amount + ", us_state=" + us_state
				+ ", us_state_name=" + us_state_name + ", ug_keyid=" + ug_keyid
				+ ", ug_name=" + ug_name + ", us_adddate=" + us_adddate
				+ ", us_is_stop=" + us_is_stop + ", us_is_stop_name="
				+ us_is_stop_name + ", us_pw_state=" + us_pw_state
				+ ", us_pw_state_name=" + us_pw_state_name + ", fk_us_account="
				+ fk_us_account + ", us_realname=" + us_realname
				+ ", us_id_number=" + us_id_number + ", us_address="
				+ us_address + ", us_is_userinfo_state="
				+ us_is_userinfo_state + ", us_user_name=" + us_user_name
				+ ", us_bank_name=" + us_bank_name + ", us_bank_id="
				+ us_bank_id + ", red_amount=" + red_amount
				+ ", blue_amount=" + blue_amount + ", green_amount="
				+ green_amount + ", white_amount=" + white_amount + "]";
	}
	/**
	 * One getter and one setter per field follow, with no validation or conversion.
	 */
	public String getPk_id() {
		return pk_id;
	}
	public void setPk_id(String pk_id) {
		this.pk_id = pk_id;
	}
	public String getUs_account() {
		return us_account;
	}
	public void setUs_account(String us_account) {
		this.us_account = us_account;
	}
	public String getUs_img1() {
		return us_img1;
	}
	public void setUs_img1(String us_img1) {
		this.us_img1 = us_img1;
	}
	public String getUs_img2() {
		return us_img2;
	}
	public void setUs_img2(String us_img2) {
		this.us_img2 = us_img2;
	}
	public String getUs_img3() {
		return us_img3;
	}
	public void setUs_img3(String us_img3) {
		this.us_img3 = us_img3;
	}
	public String getUs_car_id() {
		return us_car_id;
	}
	public void setUs_car_id(String us_car_id) {
		this.us_car_id = us_car_id;
	}
	public String getUa_t_amount() {
		return Ua_t_amount;
	}
	/**
	 * The parameter differs from the field only in the case of its first letter, so the plain
	 * assignment reaches the field without needing this.
	 */
	public void setUa_t_amount(String ua_t_amount) {
		Ua_t_amount = ua_t_amount;
	}
	public String getUs_state() {
		return us_state;
	}
	public void setUs_state(String us_state) {
		this.us_state = us_state;
	}
	public String getUs_state_name() {
		return us_state_name;
	}
	public void setUs_state_name(String us_state_name) {
		this.us_state_name = us_state_name;
	}
	public String getUg_keyid() {
		return ug_keyid;
	}
	public void setUg_keyid(String ug_keyid) {
		this.ug_keyid = ug_keyid;
	}
	public String getUg_name() {
		return ug_name;
	}
	public void setUg_name(String ug_name) {
		this.ug_name = ug_name;
	}
	public String getUs_adddate() {
		return us_adddate;
	}
	public void setUs_adddate(String us_adddate) {
		this.us_adddate = us_adddate;
	}
	public String getUs_is_stop() {
		return us_is_stop;
	}
	public void setUs_is_stop(String us_is_stop) {
		this.us_is_stop = us_is_stop;
	}
	public String getUs_is_stop_name() {
		return us_is_stop_name;
	}
	public void setUs_is_stop_name(String us_is_stop_name) {
		this.us_is_stop_name = us_is_stop_name;
	}
	public String getUs_pw_state() {
		return us_pw_state;
	}
	public void setUs_pw_state(String us_pw_state) {
		this.us_pw_state = us_pw_state;
	}
	public String getUs_pw_state_name() {
		return us_pw_state_name;
	}
	public void setUs_pw_state_name(String us_pw_state_name) {
		this.us_pw_state_name = us_pw_state_name;
	}
	public String getFk_us_account() {
		return fk_us_account;
	}
	public void setFk_us_account(String fk_us_account) {
		this.fk_us_account = fk_us_account;
	}
	public String getUs_realname() {
		return us_realname;
	}
	public void setUs_realname(String us_realname) {
		this.us_realname = us_realname;
	}
	public String getUs_id_number() {
		return us_id_number;
	}
	public void setUs_id_number(String us_id_number) {
		this.us_id_number = us_id_number;
	}
	public String getUs_address() {
		return us_address;
	}
	public void setUs_address(String us_address) {
		this.us_address = us_address;
	}
	public String getUs_is_userinfo_state() {
		return us_is_userinfo_state;
	}
	public void setUs_is_userinfo_state(String us_is_userinfo_state) {
		this.us_is_userinfo_state = us_is_userinfo_state;
	}
	public String getUs_user_name() {
		return us_user_name;
	}
	public void setUs_user_name(String us_user_name) {
		this.us_user_name = us_user_name;
	}
	public String getUs_bank_name() {
		return us_bank_name;
	}
	public void setUs_bank_name(String us_bank_name) {
		this.us_bank_name = us_bank_name;
	}
	public String getUs_bank_id() {
		return us_bank_id;
	}
	public void setUs_bank_id(String us_bank_id) {
		this.us_bank_id = us_bank_id;
	}
	public String getRed_amount() {
		return red_amount;
	}
	public void setRed_amount(String red_amount) {
		this.red_amount = red_amount;
	}
	public String getBlue_amount() {
		return blue_amount;
	}
	public void setBlue_amount(String blue_amount) {
		this.blue_amount = blue_amount;
	}
	public String getGreen_amount() {
		return green_amount;
	}
	public void setGreen_amount(String green_amount) {
		this.green_amount = green_amount;
	}
	public String getWhite_amount() {
		return white_amount;
	}
	public void setWhite_amount(String white_amount) {
		this.white_amount = white_amount;
	}
	
	
	/**
	 * Persists the model field by field through PrefUtils using ctx, with keys that match the
	 * names read back in getUserModelFromPre. A null field is passed on to PrefUtils as null, and
	 * what is stored then depends on that helper.
	 */
	public void saveUserBaseModel(Context ctx){
		//保存实体中的所有参数
		PrefUtils.setString(ctx, "pk_id", pk_id);
		// Each call is independent, so the order of these lines carries no meaning. Adding a field
		// needs a line here and a matching line in getUserModelFromPre.
		PrefUtils.setString(ctx, "us_account", us_account);
		PrefUtils.setString(ctx, "us_img1", us_img1);
		PrefUtils.setString(ctx, "us_img2", us_img2);
		PrefUtils.setString(ctx, "us_img3", us_img3);
		PrefUtils.setString(ctx, "us_car_id", us_car_id);
		PrefUtils.setString(ctx, "Ua_t_amount", Ua_t_amount);
		PrefUtils.setString(ctx, "us_state", us_state);
		PrefUtils.setString(ctx, "us_state_name", us_state_name);
		PrefUtils.setString(ctx, "ug_keyid", ug_keyid);
		PrefUtils.setString(ctx, "ug_name", ug_name);
		PrefUtils.setString(ctx, "us_adddate", us_adddate);
		PrefUtils.setString(ctx, "us_is_stop", us_is_stop);
		PrefUtils.setString(ctx, "us_is_stop_name", us_is_stop_name);
		PrefUtils.setString(ctx, "us_pw_state", us_pw_state);
		PrefUtils.setString(ctx, "us_pw_state_name", us_pw_state_name);
		PrefUtils.setString(ctx, "fk_us_account", fk_us_account);
		PrefUtils.setString(ctx, "us_realname", us_realname);
		PrefUtils.setString(ctx, "us_id_number", us_id_number);
		PrefUtils.setString(ctx, "us_address", us_address);
		PrefUtils.setString(ctx, "us_is_userinfo_state", us_is_userinfo_state);
		PrefUtils.setString(ctx, "us_user_name", us_user_name);
		PrefUtils.setString(ctx, "us_bank_name", us_bank_name);
		PrefUtils.setString(ctx, "us_bank_id", us_bank_id);
		PrefUtils.setString(ctx, "red_amount", red_amount);
		PrefUtils.setString(ctx, "blue_amount", blue_amount);
		PrefUtils.setString(ctx, "green_amount", green_amount);
		// white_amount is the last key. Keeping the save and load lists in the same field order
		// makes a missing pair easy to spot.
		PrefUtils.setString(ctx, "white_amount", white_amount);
	}
	
	/**
	 * Rebuilds a model from the keys written by saveUserBaseModel. It creates a new object on each
	 * call rather than returning a shared one, so changes to the result are not stored until
	 * saveUserBaseModel is called on it.
	 */
	public static UserBaseModel getUserModelFromPre(Context ctx){
		//从本地配置文件查询并实例化
		UserBaseModel userBaseModel = new UserBaseModel();
		// null is given as the fallback value for every key, so callers should check fields for
		// null before using them as text.
		userBaseModel.setPk_id(PrefUtils.getString(ctx, "pk_id",null));
		userBaseModel.setUs_account(PrefUtils.getString(ctx, "us_account",null));
		userBaseModel.setUs_img1(PrefUtils.getString(ctx, "us_img1",null));
		userBaseModel.setUs_img2(PrefUtils.getString(ctx, "us_img2",null));
		userBaseModel.setUs_img3(PrefUtils.getString(ctx, "us_img3",null));
		userBaseModel.setUs_car_id(PrefUtils.getString(ctx, "us_car_id",null));
		// Reads the capital-U key so that it matches the save side.
		userBaseModel.setUa_t_amount(PrefUtils.getString(ctx, "Ua_t_amount",null));
		userBaseModel.setUs_state(PrefUtils.getString(ctx, "us_state",null));
		userBaseModel.setUs_state_name(PrefUtils.getString(ctx, "us_state_name",null));
		userBaseModel.setUg_keyid(PrefUtils.getString(ctx, "ug_keyid",null));
		userBaseModel.setUg_name(PrefUtils.getString(ctx, "ug_name",null));
		userBaseModel.setUs_adddate(PrefUtils.getString(ctx, "us_adddate",null));
		userBaseModel.setUs_is_stop(PrefUtils.getString(ctx, "us_is_stop",null));
		userBaseModel.setUs_is_stop_name(PrefUtils.getString(ctx, "us_is_stop_name",null));
		userBaseModel.setUs_pw_state(PrefUtils.getString(ctx, "us_pw_state",null));
		userBaseModel.setUs_pw_state_name(PrefUtils.getString(ctx, "us_pw_state_name",null));
		userBaseModel.setFk_us_account(PrefUtils.getString(ctx, "fk_us_account",null));
		userBaseModel.setUs_realname(PrefUtils.getString(ctx, "us_realname",null));
		userBaseModel.setUs_id_number(PrefUtils.getString(ctx, "us_id_number",null));
		userBaseModel.setUs_address(PrefUtils.getString(ctx, "us_address",null));
		userBaseModel.setUs_is_userinfo_state(PrefUtils.getString(ctx, "us_is_userinfo_state",null));
		userBaseModel.setUs_user_name(PrefUtils.getString(ctx, "us_user_name",null));
		userBaseModel.setUs_bank_name(PrefUtils.getString(ctx, "us_bank_name",null));
		userBaseModel.setUs_bank_id(PrefUtils.getString(ctx, "us_bank_id",null));
		userBaseModel.setRed_amount(PrefUtils.getString(ctx, "red_amount",null));
		userBaseModel.setBlue_amount(PrefUtils.getString(ctx, "blue_amount",null));
		userBaseModel.setGreen_amount(PrefUtils.getString(ctx, "green_amount",null));
		userBaseModel.setWhite_amount(PrefUtils.getString(ctx, "white_amount",null));
		
		// The returned object keeps no reference to ctx; it is a detached copy of what was read.
		return userBaseModel;
		
	}
	
	
}
