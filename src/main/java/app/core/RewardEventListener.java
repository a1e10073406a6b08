/*
 * Dispatches a message map by kind: kind 0 treats target as RewardCallbacks and acts on the
 * "action" entry, while other kinds pass the map to the target MessageRouter's delegate.
 */
package app.core;

import android.text.TextUtils;

import java.util.Map;

public final class RewardEventListener implements MessageEncoder {
    public final int kind;
    public final Object target;

    @Override
    public final void handleMessage(final Object o, final Map map) {
        switch (kind) {
            // Every non-zero kind lands here, so target must be a MessageRouter or the cast
            // throws.
            default:
                ((MessageRouter) target).delegate.process(map);
                return;
            case 0:
                final String s = (String) map.get("action");
                // Bad input still reaches onRewardGranted, but with null: a missing or non-integer
                // amount, or an empty type; amount "5" with type "coins" gives
                // RewardItem2("coins", 5).
                if ("grant".equals(s)) {
                    RewardItem2 gpInfoCard = null;
                    try {
                        final int amount = Integer.parseInt((String) map.get("amount"));
                        final String type = (String) map.get("type");
                        if (!TextUtils.isEmpty(type)) {
                            gpInfoCard = new RewardItem2(type, amount);
                        }
                    } catch (NumberFormatException ex) {
                        AdLog.warn("Unable to parse reward amount.", ex);
                    }
                    ((RewardCallbacks) target).onRewardGranted(gpInfoCard);
                    return;
                }
                if ("video_start".equals(s)) {
                    ((RewardCallbacks) target).onVideoStarted();
                    return;
                }
                // Other or missing actions end without any callback.
                if ("video_complete".equals(s)) {
                    ((RewardCallbacks) target).onVideoCompleted();
                }
        }
    }

    public RewardEventListener(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }
}
