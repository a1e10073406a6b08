/*
 * Dialog button listener that reports a press back to a UiHandler as a JSON string under the
 * action key given at construction.
 */
package app.core;

import android.content.DialogInterface;

import com.galravan.mdlog.MDLog;

import org.json.JSONObject;

public final class ConfirmClickListener implements DialogInterface.OnClickListener {
    public final UiHandler host;
    public final String actionKey;

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int currentFlag = DialogHelper.flag;
        MDLog.d("dp1", "kai----onClick 2");
        // The payload is always {"button":2}; the clicked button index passed in is not used.
        JSONObject result = new JSONObject();
        try {
            result.put("button", 2);
        } catch (Exception e) {
            int flagValue = DialogHelper.flag;
            MDLog.printErrStackTrace("dp1", e);
        }
        // Runs even when put failed, in which case the host receives the empty object string "{}".
        this.host.invokeCallback(this.actionKey, result.toString());
    }

    public ConfirmClickListener(UiHandler uiHandler, String str) {
        this.host = uiHandler;
        this.actionKey = str;
    }
}
