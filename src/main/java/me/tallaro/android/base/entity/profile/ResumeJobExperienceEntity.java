package me.tallaro.android.base.entity.profile;

/**
 * Data of the server call findJobExperience; the app reads none of its members.
 */
public class ResumeJobExperienceEntity {
}
