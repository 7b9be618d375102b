package me.tallaro.android.base.entity.contact;

/**
 * Data of the server call getAcceptInfo; the app reads none of its members.
 */
public class ContentEntity {
}
