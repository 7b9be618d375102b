/*
 * Empty type with no fields; an instance conveys meaning only through its class.
 */
package me.tallaro.android.base.event;

public class LoginEvent {}
