/*
 * Empty class with no fields or methods, so an instance carries nothing but its type.
 */
package me.tallaro.qiye.secretaries.app.event;

public class UpdateArticleEvent {
}
