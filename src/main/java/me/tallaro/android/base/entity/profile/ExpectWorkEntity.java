package me.tallaro.android.base.entity.profile;

/**
 * Data of the server call expectWork; the app reads none of its members.
 */
public class ExpectWorkEntity {
}
