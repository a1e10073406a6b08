/*
 * Wires an ad web view to the collaborators injected through the constructor. loadAdAsync is
 * static and uses no binder state: it sets a completion listener on the view's client, starts a
 * content load, and returns the task that listener was given. bindAdView passes most stored
 * collaborators, plus forwarders and listeners that capture this binder, to the client's setup
 * call. It then installs touch and click listeners, registers the view for viewability tracking,
 * adds an active-view message handler, and records the view in viewHolder through a weak
 * reference.
 */
package app.core;

import android.view.View;

import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.zzb;

import java.lang.ref.WeakReference;
import java.util.Objects;
import java.util.concurrent.Executor;

public final class AdViewBinder
{
    /**
     * Each field is set once in the constructor. Field names and declared types differ
     * (clickHandler is an AdRenderer, touchHandler a ClickHandler), and bindAdView forwards them
     * to setup by position, so trace by type rather than by name.
     */
    public final AdLoader loader;
    public final ScopeRequestOptions renderer;
    public final AdRenderer clickHandler;
    public final ClickHandler touchHandler;
    public final TouchHandler impressionTracker;
    public final Executor executor;
    public final ImpressionTracker viewabilityTracker;
    public final ViewHolder viewHolder;
    public final zzb adEventReporter;
    public final AdEventReporter scheduler;
    public final AdSignalsProvider adSignals;
    public final RenderCallbacks renderCallbacks;
    public final SignalStore signalStore;
    public final AdSettings settings;
    public final MessageBridge messageBridge;
    public final RetryPolicy retryPolicy;
    public final InputHandler inputHandler;

    public AdViewBinder(AdLoader loader,
                        ScopeRequestOptions renderer,
                        AdRenderer clickHandler,
                        ClickHandler touchHandler,
                        TouchHandler impressionTracker,
                        Executor executor,
                        ImpressionTracker viewabilityTracker,
                        ViewHolder viewHolder,
                        zzb adEventReporter,
                        AdEventReporter scheduler,
                        AdSignalsProvider adSignals,
                        RenderCallbacks renderCallbacks,
                        SignalStore signalStore,
                        AdSettings settings,
                        MessageBridge messageBridge,
                        RetryPolicy retryPolicy,
                        InputHandler inputHandler) {
        this.loader = loader;
        this.renderer = renderer;
        this.clickHandler = clickHandler;
        this.touchHandler = touchHandler;
        this.impressionTracker = impressionTracker;
        this.executor = executor;
        this.viewabilityTracker = viewabilityTracker;
        this.viewHolder = viewHolder;
        this.adEventReporter = adEventReporter;
        this.scheduler = scheduler;
        this.adSignals = adSignals;
        this.renderCallbacks = renderCallbacks;
        this.signalStore = signalStore;
        this.settings = settings;
        this.messageBridge = messageBridge;
        this.retryPolicy = retryPolicy;
        this.inputHandler = inputHandler;
    }

    public static final Task loadAdAsync(final MessageWrapper adView, String url, String data)
    {
        // The caller and the listener receive the same task object, so whatever the listener does
        // to it is what the caller sees.
        SettableTask task = new SettableTask();
        // The cast needs an AdWebView; any other MessageWrapper throws ClassCastException before
        // anything is changed.
        AdWebView webView = (AdWebView) adView;
        WebViewClientHandle clientHandle = webView.getAdWebViewClient();
        LoadCompletionListener listener = new LoadCompletionListener(task);
        ((AdWebViewClient) clientHandle).loadListener = listener;
        webView.loadContent(url, data);
        return task;
    }

    public final void bindAdView(MessageWrapper adView, boolean flag, AdViewOptions options) {
        AdWebView webView = (AdWebView) adView;
        WebViewClientHandle clientHandle = webView.getAdWebViewClient();
        // The forwarders and IndexedCallback hold this binder, so events raised by the client
        // reach its collaborators. The locals below are copied in the positional order setup
        // expects, with nulls passed for the parameters this binder does not supply.
        AdClickForwarder clickForwarder = new AdClickForwarder(this);
        AdRenderer clickHandler = this.clickHandler;
        ClickHandler touchHandler = this.touchHandler;
        AdEventForwarder eventForwarder = new AdEventForwarder(this);
        AdGestureForwarder gestureForwarder = new AdGestureForwarder(this);
        zzb eventReporter = this.adEventReporter;
        IndexedCallback indexedCallback = new IndexedCallback(this, 6);
        AdEventReporter scheduler = this.scheduler;
        SignalStore signalStore = this.signalStore;
        AdSettings settings = this.settings;
        MessageBridge messageBridge = this.messageBridge;
        RetryPolicy retryPolicy = this.retryPolicy;
        InputHandler inputHandler = this.inputHandler;
        ((AdWebViewClient) clientHandle).setup(clickForwarder,
                clickHandler,
                touchHandler,
                eventForwarder,
                gestureForwarder,
                flag,
                options,
                eventReporter,
                indexedCallback,
                scheduler, signalStore,
                settings,
                messageBridge,
                retryPolicy,
                null, inputHandler, null, null);
        // The touch and click listeners are installed after setup, and each is built around this
        // binder.
        adView.setOnTouchListener(new AdTouchListener(this));
        adView.setOnClickListener(new AdClickListener(this));

        ConfigFlag trackingFlag = ConfigFlags.AD_VIEW_TRACKING;
        // The flag value is cast to Boolean and unboxed, so a null value would throw
        // NullPointerException. When the flag is true and the signals provider has no observer,
        // attaching is skipped.
        if ((Boolean) zzba.zzc().get(trackingFlag)) {
            AdViewObserver viewObserver = this.adSignals.viewObserver;
            if (viewObserver != null) {
                viewObserver.attachView((View)adView);
            }
        }

        // Both the view itself and a ViewListenerAdapter wrapping it are added as listeners, each
        // delivered on the injected executor, before tracking of the view starts.
        this.viewabilityTracker.addListener(adView, this.executor);

        this.viewabilityTracker.addListener(new ViewListenerAdapter(adView), this.executor);

        this.viewabilityTracker.trackView((View)adView);
        // Messages sent to the "/trackActiveViewUnit" path are handled by an ActiveViewUnitHandler
        // bound to this binder and view.
        webView.addMessageHandler("/trackActiveViewUnit", new ActiveViewUnitHandler(this, adView));

        ViewHolder viewHolder = this.viewHolder;
        // requireNonNull throws NullPointerException if no holder was injected. The weak reference
        // lets the holder point at the view without keeping it from being garbage collected.
        Objects.requireNonNull(viewHolder);
        viewHolder.viewRef = new WeakReference<>(adView);
    }
}
