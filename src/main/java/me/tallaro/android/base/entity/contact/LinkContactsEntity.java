package me.tallaro.android.base.entity.contact;

/**
 * A contact the user asked to add as a friend, kept by UserMgrImpl.addFriends; the app reads none of its members.
 */
public class LinkContactsEntity {
}
