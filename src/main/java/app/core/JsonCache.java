package app.core;

import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

/**
 * Process-wide static ConcurrentHashMap of JSONObjects by string key; it rejects null keys and
 * values.
 */
public final class JsonCache {
    public static final JsonCache instance = null;
    public static final ConcurrentHashMap<String, JSONObject> jsonCache = new ConcurrentHashMap<>();
}
