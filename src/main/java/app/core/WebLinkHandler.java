package app.core;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.dramero.common.android.app.Act;

import org.json.JSONObject;

import dramero.world.android.viewmodel.web.mk.MkWebViewAct;
import talvetra.com.mklibrary.core.base.ui.MKWebView;

/**
 * The "meow" module of the mk web bridge: the page opens other pages. openUrl opens any url in a new
 * mk web screen with a title; openMkPage opens an mk page (a url with a _bid) without a title bar.
 */
public final class WebLinkHandler extends MkJsBridge {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public WebLinkHandler(Act act, MKWebView webView) {
        super(act, webView);
    }

    @Override
    public boolean handleMethod(ActHolder holder, String method, JSONObject params) {
        if ("openUrl".equals(method)) {
            mainHandler.post(new OpenUrlTask(this, params, holder));
            return true;
        }
        if ("openMkPage".equals(method)) {
            mainHandler.post(new DeferredTask3(this, params, holder, 1));
            return true;
        }
        return false;
    }

    public void openUrl(ActHolder holder, String url, String title) {
        if (TextUtils.isEmpty(url) || holder.activity.isFinishing()) {
            return;
        }
        Intent intent = MkWebViewAct.createIntent(holder.activity, title, url, false, false);
        prepareIntent(intent, url);
        holder.activity.startActivity(intent);
    }

    /** The new page keeps the dark mode of the screen that opens it. */
    public void prepareIntent(Intent intent, String url) {
        Act act = this.activity;
        if (act != null) {
            intent.putExtra("dark_mode", act.getIntent().getBooleanExtra("dark_mode", false));
        }
    }
}
