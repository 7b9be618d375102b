/*
 * Defines shared string keys in one interface, in three groups: enterprise, city and industry.
 * Each constant's value is simply its own name in lower case.
 */
package me.tallaro.android.base;

/**
 * 一些公共变量
 */
public interface Constans {
    /**
     * As interface fields these are implicitly public, static and final, so they can be read
     * without an instance.
     */
    String
            /**
         * 企业简介URL
         */
        ABOUT_ENTERPRISE = "about_enterprise",
            /**
         * 城市地址url key
         */
        CITY_INFO_URL_KEY = "city_info_url_key",
            /**
         * 城市地址url value
         */
        CITY_INFO_URL_CONTENT = "city_info_url_content",
            /**
         * 城市地址实体类
         */
        CITY_INFO_EXTRA_ENTITY = "city_info_extra_entity",
            /**
         * 所属行业url key
         */
        INDUSTRY_INFO_URL_KEY = "industry_info_url_key",
            /**
         * 所属行业url value
         */
        INDUSTRY_INFO_URL_CONTENT = "industry_info_url_content",
            /**
         * 所属行业实体类
         */
        INDUSTRY_INFO_EXTRA_ENTITY = "industry_info_extra_entity";
}
