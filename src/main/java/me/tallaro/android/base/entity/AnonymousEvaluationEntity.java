package me.tallaro.android.base.entity;

/**
 * 匿名评价
 */

public class AnonymousEvaluationEntity {

}
