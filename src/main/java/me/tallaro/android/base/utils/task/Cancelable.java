/*
 * Something that can be asked to stop and asked whether it was.
 */
package me.tallaro.android.base.utils.task;

public interface Cancelable {
	void cancel();

	boolean isCancelled();
}
