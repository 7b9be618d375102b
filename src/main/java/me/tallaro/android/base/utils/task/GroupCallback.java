/*
 * Receives per-item success, error, cancellation and finish events for a group of tasks, then one
 * onAllFinished.
 */
package me.tallaro.android.base.utils.task;

public interface GroupCallback<ItemType> {
	public void onSuccess(ItemType item);

	public void onError(ItemType item, Throwable ex, boolean isOnCallback);

	public void onCancelled(ItemType item, CancelledException cex);

	public void onFinished(ItemType item);

	public void onAllFinished();
}
