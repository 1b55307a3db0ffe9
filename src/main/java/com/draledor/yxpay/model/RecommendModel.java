package com.draledor.yxpay.model;

/**
 * Stores one recommended user as three private strings: a name, a recommendHigher value and an
 * activity count. They are reachable only through the getters and setters. The no-argument
 * constructor leaves all three null.
 */
public class RecommendModel {
    private String recommendName;
    private String recommendHigher;
    private String recommendActityNum;


    public RecommendModel() {
    }

    public RecommendModel(String recommendName, String recommendHigher, String recommendActityNum) {
        this.recommendName = recommendName;
        this.recommendHigher = recommendHigher;
        this.recommendActityNum = recommendActityNum;
    }

    public String getRecommendName() {

        return recommendName;
    }

    public void setRecommendName(String recommendName) {
        this.recommendName = recommendName;
    }

    public String getRecommendHigher() {
        return recommendHigher;
    }

    public void setRecommendHigher(String recommendHigher) {
        this.recommendHigher = recommendHigher;
    }

    public String getRecommendActityNum() {

        return recommendActityNum;
    }

    public void setRecommendActityNum(String recommendActityNum) {
        this.recommendActityNum = recommendActityNum;
    }

    /**
     * Returns a new fixed sample; its activity value "12/15" is a slash-separated pair held as
     * text, not a computed ratio.
     */
    public static RecommendModel getTestRecommendModel(){
        return new RecommendModel("测试用户","180018000221","12/15");
    }
}
