package me.tallaro.android.base.entity.message;

/**
 * An entry of the message list of MessageAPI (newpoints); the app reads none of its members.
 */
public class NewPointMessageEntity {
}
