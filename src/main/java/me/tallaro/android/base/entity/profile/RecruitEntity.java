package me.tallaro.android.base.entity.profile;

/**
 * Data of the server call recruitIntentionList; the app reads none of its members.
 */
public class RecruitEntity {
}
