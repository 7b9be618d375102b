package me.tallaro.android.base.entity.square;

/**
 * Data of the server call searchPeople; the app reads none of its members.
 */
public class SquareUserEntity {
}
