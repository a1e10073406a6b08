/*
 * Value object for a product's ID, type and optional offer token read from JSON, with equality and
 * hashing over all three fields.
 */
package app.core;

import java.util.Arrays;

import org.json.JSONObject;

public final class PurchaseInfo {
    public final String offerToken;
    public final String productId;
    public final String productType;

    public PurchaseInfo(JSONObject jSONObject) {
        this.productId = jSONObject.optString("productId");
        this.productType = jSONObject.optString("productType");
        String optString = jSONObject.optString("offerToken");
        // optString yields "" for a missing key, so an absent token and an empty token both become
        // null and compare equal; productId and productType are never null.
        this.offerToken = true == optString.isEmpty() ? null : optString;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PurchaseInfo)) {
            return false;
        }
        PurchaseInfo purchaseInfo = (PurchaseInfo) obj;
        if (this.productId.equals(purchaseInfo.productId) && this.productType.equals(purchaseInfo.productType)) {
            String str = this.offerToken;
            String str2 = purchaseInfo.offerToken;
            // Tokens match when both are null or both are equal strings; one null and one non-null
            // token is a mismatch.
            if (str != str2 && (str == null || !str.equals(str2))) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{this.productId, this.productType, this.offerToken});
    }

    @Override // java.lang.Object
    public final String toString() {
        return String.format("{id: %s, type: %s, offer token: %s}", this.productId, this.productType, this.offerToken);
    }
}
