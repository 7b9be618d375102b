/*
 * Read-only model of one recommendation letter. It holds the recommender's details, the
 * recommended person's company, department, identity and position, and the relation with its start
 * and end times. It also holds a star count, free text, an address split into province, city,
 * county and street, and per-item evaluations that reuse the enterprise flow model. Every field is
 * assigned only by reflection.
 */
package me.tallaro.android.base.entity.recommendletter;

import me.tallaro.android.base.entity.enterprise.FlowEvaluateEntity;

import java.util.List;

/**
 * A recommendation letter: who recommends (a person or the company), whom, the time worked together,
 * the rating and the text.
 */
public class LetterDetailEntity {

    /**
     * Field names such as recommentType, recommenEmail and postion stand as spelled; if a mapper
     * that matches names fills this class, renaming one leaves that value at its default.
     */
    private String recommentType;
    private String recommendationName;
    private String recommendationPhone;
    private boolean recommendationUserCertification;
    private String recommenCompanyName;
    private String recommenEmail;
    private String realName;
    private String companyName;
    private String departmentName;
    private String identity;
    private String postion;
    private String relationShip;
    /**
     * Both times are long values with no unit fixed here; the getters return them unchanged, and
     * an unset time reads as 0.
     */
    private long startTime;
    private long endTime;
    /**
     * starNum is an int with no range check in this class; an absent rating reads as 0.
     */
    private int starNum;
    private String content;
    private String provinceName;
    private String cityName;
    private String countyName;
    private String address;
    /**
     * The evaluation list holds FlowEvaluateEntity.TempBean elements and is null when absent, so
     * callers must check it before use.
     */
    private List<FlowEvaluateEntity.TempBean> estimateDetail;

    public String getRecommentType() {
        return recommentType;
    }

    public String getRecommendationName() {
        return recommendationName;
    }

    public String getRecommendationPhone() {
        return recommendationPhone;
    }

    public boolean isRecommendationUserCertification() {
        return recommendationUserCertification;
    }

    public String getRecommenCompanyName() {
        return recommenCompanyName;
    }

    public String getRecommenEmail() {
        return recommenEmail;
    }

    public String getRealName() {
        return realName;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public String getIdentity() {
        return identity;
    }

    public String getPostion() {
        return postion;
    }

    public String getRelationShip() {
        return relationShip;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getStarNum() {
        return starNum;
    }

    public String getContent() {
        return content;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCountyName() {
        return countyName;
    }

    public String getAddress() {
        return address;
    }

    public List<FlowEvaluateEntity.TempBean> getEstimateDetail() {
        return estimateDetail;
    }
}
