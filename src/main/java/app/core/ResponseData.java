/*
 * Immutable pair of a JSONObject and its ResponseMetadata, both fixed at construction.
 */
package app.core;

import org.json.JSONObject;

public final class ResponseData {
    public final JSONObject json;
    public final ResponseMetadata metadata;

    public ResponseData(JSONObject jSONObject, ResponseMetadata responseMetadata) {
        this.json = jSONObject;
        this.metadata = responseMetadata;
    }
}
