package me.tallaro.android.base.entity.profile;

/**
 * Data of the server call findAllInfo; the app reads none of its members.
 */
public class ResumeAllInfoEntity {
}
