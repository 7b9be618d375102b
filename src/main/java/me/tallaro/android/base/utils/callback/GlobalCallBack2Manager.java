package me.tallaro.android.base.utils.callback;

import java.util.WeakHashMap;

/**
 * 通用回调
 */
public class GlobalCallBack2Manager {

	/**
	 * Weak keys: an entry drops once its key object is otherwise unreachable. The map is static
	 * and not synchronized.
	 */
	private final static WeakHashMap<Object, IGlobal2CallBack> callbacks = new WeakHashMap<Object, IGlobal2CallBack>();

	public static GlobalCallBack2Manager getInstance() {
		return InstanceHolder.instance;
	}

	/**
	 * Replaces any callback already registered under an equal key; returns this for chaining.
	 */
	public GlobalCallBack2Manager register(Object key, IGlobal2CallBack callback) {
		callbacks.put(key, callback);
		return this;
	}

	/**
	 * Drops the callback under key while it is still this one, so a later registration stays.
	 */
	public GlobalCallBack2Manager unregister(Object key, IGlobal2CallBack callback) {
		if (callbacks.get(key) == callback) {
			callbacks.remove(key);
		}
		return this;
	}

	/**
	 * Null when nothing was registered or the key's entry was already cleared.
	 */
	public IGlobal2CallBack getCallback(final Object key) {
		return callbacks.get(key);
	}


	//////////////////////////// inner class ////////////////////////////
	private static class InstanceHolder {
		private static final GlobalCallBack2Manager instance = new GlobalCallBack2Manager();
	}
}
