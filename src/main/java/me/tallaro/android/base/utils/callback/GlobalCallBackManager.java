package me.tallaro.android.base.utils.callback;

import java.util.WeakHashMap;

/**
 * 通用回调
 */
public class GlobalCallBackManager {

	/**
	 * Weak keys: an entry drops once its key is otherwise unreachable. Static and not
	 * synchronized.
	 */
	private final static WeakHashMap<Object, IGlobalCallBack> callbacks = new WeakHashMap<Object, IGlobalCallBack>();

	public static GlobalCallBackManager getInstance() {
		return InstanceHolder.instance;
	}

	/**
	 * An equal key overwrites the earlier callback; returns this for chaining.
	 */
	public GlobalCallBackManager register(Object key, IGlobalCallBack callback) {
		callbacks.put(key, callback);
		return this;
	}

	/**
	 * Drops the callback under key while it is still this one, so a later registration stays.
	 */
	public GlobalCallBackManager unregister(Object key, IGlobalCallBack callback) {
		if (callbacks.get(key) == callback) {
			callbacks.remove(key);
		}
		return this;
	}

	public IGlobalCallBack getCallback(final Object key) {
		// Null if nothing is registered or the entry was cleared.
		return callbacks.get(key);
	}


	//////////////////////////// inner class ////////////////////////////
	private static class InstanceHolder {
		private static final GlobalCallBackManager instance = new GlobalCallBackManager();
	}
}
