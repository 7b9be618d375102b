package me.tallaro.android.base.entity.square;

/**
 * Data of the server call peopleHomeNewPage; the app reads none of its members.
 */
public class UserDetailV2Entity {
}
