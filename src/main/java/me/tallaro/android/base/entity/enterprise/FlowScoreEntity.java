/*
 * Declares FlowScoreEntity as an empty class with no members.
 */
package me.tallaro.android.base.entity.enterprise;

public class FlowScoreEntity {
}
