/*
 * Delivers a result to every callback waiting under one key in PendingRequests, removing the key
 * first so each waiting list receives the result only once.
 */
package app.core;

import java.util.ArrayList;

public final class KeyedCallbackDispatcher implements Callback<PendingRequests.Result> {

	public final String key;

	public KeyedCallbackDispatcher(String key) {
		this.key = key;
	}

	@Override
	public final void accept(PendingRequests.Result payload) {
		ArrayList<Callback<PendingRequests.Result>> listeners;
		synchronized (PendingRequests.LOCK) {
			listeners = PendingRequests.PENDING_REPLIES.getOrDefault(key, null);
			if (listeners == null) return;
			PendingRequests.PENDING_REPLIES.remove(key);
		}
		// The callbacks run after the lock is released, so slow or reentrant callbacks do not hold
		// PendingRequests.LOCK.
		for (int i = 0; i < listeners.size(); i++) {
			listeners.get(i).accept(payload);
		}
	}
}
