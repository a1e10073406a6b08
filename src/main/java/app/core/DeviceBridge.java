package app.core;

import com.dramero.common.android.app.Act;

import org.json.JSONObject;

import talvetra.com.mklibrary.core.base.ui.MKWebView;

/** The "meow_device" module of the mk web bridge: getDeviceInfo answers the device and screen as JSON. */
public final class DeviceBridge extends MkJsBridge {
    public DeviceBridge(Act act, MKWebView webView) {
        super(act, webView);
    }

    @Override
    public boolean handleMethod(ActHolder holder, String method, JSONObject params) {
        if ("getDeviceInfo".equals(method)) {
            insertCallback(params, DeviceInfo2.buildDeviceInfoJson(holder, holder.webView.getWidth(), holder.webView.getHeight()));
            return true;
        }
        return false;
    }
}
