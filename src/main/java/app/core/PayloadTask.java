/*
 * Async task base that holds an ID set, a JSON payload and an expiry time, and forwards its String
 * result to onResult.
 */
package app.core;

import java.util.HashSet;

import org.json.JSONObject;

public abstract class PayloadTask extends ResultAsyncTask {
	public final HashSet idSet;
	public final JSONObject payload;
	public final long expireTime;

	public PayloadTask(ResultHolder callback, HashSet ids, JSONObject payload, long expireTime) {
		super(callback);
		// Copying the set keeps later changes to the caller's set out of this task.
		this.idSet = new HashSet(ids);
		this.payload = payload;
		this.expireTime = expireTime;
	}

	@Override
	public void onPostExecute(Object result) {
		onResult((String) result);
	}
}
