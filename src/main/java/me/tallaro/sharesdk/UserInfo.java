package me.tallaro.sharesdk;

/**
 * A user of a third-party login platform (ShareSDK) handed to the login; the app reads none of its members.
 */
public class UserInfo {
}
