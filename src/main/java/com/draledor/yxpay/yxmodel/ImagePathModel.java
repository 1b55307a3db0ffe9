/*
 * Holds one image record as six public String fields with plain getters and setters, plus a
 * toString that prints every field in declaration order. Nothing is validated, parsed or
 * defaulted, so each field stays null until set.
 */
package com.draledor.yxpay.yxmodel;

/**
 * 平台轮播图Model
 */
public class ImagePathModel {


    // 平台图表主键
    public String pk_id;
    // 图片地址
    public String img_url;
    // 图片标识
    public String img_sign;
    // 图片名
    public String img_name;
    // 是否停启用
    public String is_stop;
    // 添加时间
    public String add_date;

    /**
     * Fields are public, so code may read or write them directly, and these accessors add no
     * checks either way.
     */
    public String getPk_id() {
        return pk_id;
    }

    public void setPk_id(String pk_id) {
        this.pk_id = pk_id;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getImg_sign() {
        return img_sign;
    }

    public void setImg_sign(String img_sign) {
        this.img_sign = img_sign;
    }

    public String getImg_name() {
        return img_name;
    }

    public void setImg_name(String img_name) {
        this.img_name = img_name;
    }

    /**
     * is_stop is raw text, so tests on it must compare strings rather than treat it as a boolean.
     */
    public String getIs_stop() {
        return is_stop;
    }

    public void setIs_stop(String is_stop) {
        this.is_stop = is_stop;
    }

    public String getAdd_date() {
        return add_date;
    }

    public void setAdd_date(String add_date) {
        this.add_date = add_date;
    }

    @Override
    public String toString() {
        return "ImagePathModel [pk_id=" + pk_id + ", img_url=" + img_url + ", img_sign=" + img_sign + ", img_name="
                + img_name + ", is_stop=" + is_stop + ", add_date=" + add_date + "]";
    }

}
