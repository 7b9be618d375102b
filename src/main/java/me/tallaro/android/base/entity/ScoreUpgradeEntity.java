package me.tallaro.android.base.entity;

/**
 * Data of the server call getCreditScoreList; the app reads none of its members.
 */
public class ScoreUpgradeEntity {
}
