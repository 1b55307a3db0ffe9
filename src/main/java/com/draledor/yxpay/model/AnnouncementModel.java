/*
 * Carries one announcement as a title and body text. Any class can reach them through the getters
 * and setters, and classes in the same package can also read the fields directly. getTestModel
 * builds a fixed sample.
 */
package com.draledor.yxpay.model;

public class AnnouncementModel {
    String title;
    String Content;

    public AnnouncementModel(String title, String content) {
        this.title = title;
        Content = content;
    }

    public AnnouncementModel() {

    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public static AnnouncementModel getTestModel(){
        return
                new AnnouncementModel("盛世嘉元花园交房盛典圆满落幕", "2017年4月25日-5月5日，盛世嘉元花园交房圆满结束，幸福新生活从这里起航！盛世嘉元花园如金品质和热心服务");
    }

}
