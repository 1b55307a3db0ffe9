/*
 * Describes one upgrade package entry with its sort position, name, level, description and on/off
 * flag, all kept as strings with no logic beyond accessors and toString.
 */
package com.draledor.yxpay.yxmodel;

public class upDateMemberModel {
	public String PK_ID;   //升级套餐ID
	/**
	 * This value is stored as a string, so ordering by String comparison would put "10" before
	 * "2"; parse it to a number for a numeric order.
	 */
	public String ug_grade_sort;   //会员级别排序号
	public String ug_name;   //升级套餐名称
	public String ug_level;   //会员级别
	public String ug_describe;
	/**
	 * ug_is_on and ug_is_on_name are set independently; assign them together so the flag and its
	 * display text agree.
	 */
	public String ug_is_on;   //是否有效
	public String ug_is_on_name;   //是否有效名字
	
	@Override
	public String toString() {
		return "upDateMemberModel [PK_ID=" + PK_ID + ", ug_grade_sort="
				+ ug_grade_sort + ", ug_name=" + ug_name + ", ug_level="
				+ ug_level + ", ug_describe=" + ug_describe + ", ug_is_on="
				+ ug_is_on + ", ug_is_on_name=" + ug_is_on_name + "]";
	}
	public String getUg_grade_sort() {
		return ug_grade_sort;
	}
	public void setUg_grade_sort(String ug_grade_sort) {
		this.ug_grade_sort = ug_grade_sort;
	}
	public String getUg_name() {
		return ug_name;
	}
	public void setUg_name(String ug_name) {
		this.ug_name = ug_name;
	}
	public String getUg_level() {
		return ug_level;
	}
	public void setUg_level(String ug_level) {
		this.ug_level = ug_level;
	}
	public String getUg_describe() {
		return ug_describe;
	}
	public void setUg_describe(String ug_describe) {
		this.ug_describe = ug_describe;
	}
	public String getUg_is_on() {
		return ug_is_on;
	}
	public void setUg_is_on(String ug_is_on) {
		this.ug_is_on = ug_is_on;
	}
	public String getUg_is_on_name() {
		return ug_is_on_name;
	}
	public void setUg_is_on_name(String ug_is_on_name) {
		this.ug_is_on_name = ug_is_on_name;
	}
	/**
	 * The PK_ID accessors come last. The setter's parameter pK_ID differs from the field only in
	 * case, so the assignment needs no this.
	 */
	public String getPK_ID() {
		return PK_ID;
	}
	public void setPK_ID(String pK_ID) {
		PK_ID = pK_ID;
	}
	
	
}
