package me.tallaro.android.base.entity;

/**
 * 请求返回数值全局字段
 */

public class GlobalConstant {

    /**
     * 职位状态
     */
    public static final String JOB_STATUS = "jobWanted";

    /**
     * 月薪范围
     */
    public static final String SALARY = "salary";

    /**
     * 学历要求
     */
    public static final String DEGREE = "degree";

    /**
     * 工作经验
     */
    public static final String JOB_EXPERIENCE = "jobExperience";

    /**
     * 职位类别
     */
    public static final String JOB_NATURE = "jobNature";

    /**
     * 福利
     */
    public static final String WELFARE = "welfare";

    /**
     * 性质
     */
    public static final String ENTERPRISE_TYPE = "enterpriseType";

    /**
     * 规模
     */
    public static final String ENTERPRISE_SCALE = "enterpriseScale";

    /**
     * 学历
     */
    public static final String EDUCATION = "education";

    /**
     * 家庭关系
     */
    public static final String RELATION = "relation";

    /**
     * 试用期工资范围
     */
    public static final String PROBATION_TIME = "probationTime";
}
