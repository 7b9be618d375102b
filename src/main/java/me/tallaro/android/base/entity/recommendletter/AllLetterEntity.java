/*
 * Holds one entry of a list that mixes several kinds of rows, told apart by the int type code and
 * compared against the three TYPE constants. Every setter stores its argument and returns the same
 * instance, so an entry can be built in one chained call. Nothing is validated or derived here,
 * and the class never reads type to decide which other fields are filled.
 */
package me.tallaro.android.base.entity.recommendletter;

/**
 * 推荐函 通用实体
 */
public class AllLetterEntity {

    /**
     * The three type codes are distinct small ints, so code that branches on getType() should
     * compare against these constants and not against raw numbers.
     */
    public static final int TYPE_LABEL=1;
    public static final int TYPE_COMPANY=2;
    public static final int TYPE_PERSON=3;

    /**
     * Starts as TYPE_LABEL, so an entry built without setType reports the first kind; the other
     * fields start as null or 0 until they are set.
     */
    private int type=TYPE_LABEL;
    private String label;
    private long id;
    private long recommendateionId;
    private String recommentType;
    private String recommendationName;
    private String postion;
    private String relationShip;
    private String companyName;
    /**
     * startTime and endTime are independent longs; nothing here requires endTime to follow
     * startTime, and 0 is both the unset default and a value that can be stored.
     */
    private long startTime;
    private long endTime;

    public int getType() {
        return type;
    }

    /**
     * Accepts any int, not only the three codes, and overwrites the previous value without checks.
     */
    public AllLetterEntity setType(int type) {
        this.type = type;
        return this;
    }

    public String getLabel() {
        return label;
    }

    public AllLetterEntity setLabel(String label) {
        this.label = label;
        return this;
    }

    public long getId() {
        return id;
    }

    public AllLetterEntity setId(long id) {
        this.id = id;
        return this;
    }

    public long getRecommendateionId() {
        return recommendateionId;
    }

    public AllLetterEntity setRecommendateionId(long recommendateionId) {
        this.recommendateionId = recommendateionId;
        return this;
    }

    public String getRecommentType() {
        return recommentType;
    }

    public AllLetterEntity setRecommentType(String recommentType) {
        this.recommentType = recommentType;
        return this;
    }

    public String getRecommendationName() {
        return recommendationName;
    }

    public AllLetterEntity setRecommendationName(String recommendationName) {
        this.recommendationName = recommendationName;
        return this;
    }

    public String getPostion() {
        return postion;
    }

    public AllLetterEntity setPostion(String postion) {
        this.postion = postion;
        return this;
    }

    public String getRelationShip() {
        return relationShip;
    }

    public AllLetterEntity setRelationShip(String relationShip) {
        this.relationShip = relationShip;
        return this;
    }

    public String getCompanyName() {
        return companyName;
    }

    public AllLetterEntity setCompanyName(String companyName) {
        this.companyName = companyName;
        return this;
    }

    public long getStartTime() {
        return startTime;
    }

    public AllLetterEntity setStartTime(long startTime) {
        this.startTime = startTime;
        return this;
    }

    public long getEndTime() {
        return endTime;
    }

    public AllLetterEntity setEndTime(long endTime) {
        this.endTime = endTime;
        return this;
    }
}
