/*
 * Gathers listeners into per-event sets, pairing each with the Executor it is to run on, and then
 * hands the builder itself to a new ListenerRegistry. Each add method wraps its listener and
 * executor in an ExecutorListener, puts it in one set and returns this so calls can chain. Which
 * set a method fills is set by its body, not by its name.
 */
package app.core;

import com.google.android.gms.ads.internal.client.zza;

import java.util.HashSet;
import java.util.concurrent.Executor;

public final class ListenerBuilder {
    /**
     * Raw sets of ExecutorListener wrappers; whether adding the same listener and executor twice
     * keeps one entry depends on ExecutorListener's equals and hashCode.
     */
    public final HashSet interstitialListeners = new HashSet<>();
    public final HashSet bannerListeners = new HashSet<>();
    public final HashSet adListeners = new HashSet<>();
    public final HashSet appEventListeners = new HashSet<>();
    public final HashSet onLoadListeners = new HashSet<>();
    public final HashSet onShowListeners = new HashSet<>();
    public final HashSet onClickListeners = new HashSet<>();
    public final HashSet onErrorListeners = new HashSet<>();
    public final HashSet onCloseListeners = new HashSet<>();
    public final HashSet onRewardListeners = new HashSet<>();
    public final HashSet userEarnedListeners = new HashSet<>();
    public final HashSet onPauseListeners = new HashSet<>();
    public final HashSet onResumeListeners = new HashSet<>();
    public final HashSet onDestroyListeners = new HashSet<>();
    public AdMediator mediator;

    public final ListenerBuilder addUserEarnedListener(final UserEarnedListener userEarnedListener, final Executor executor) {
        this.userEarnedListeners.add(new ExecutorListener(userEarnedListener, executor));
        return this;
    }

    /**
     * Stored in appEventListeners, not onShowListeners.
     */
    public final ListenerBuilder addOnShowListener(final OnShowListener onShowListener, final Executor executor) {
        this.appEventListeners.add(new ExecutorListener(onShowListener, executor));
        return this;
    }

    /**
     * Stored in onCloseListeners, not interstitialListeners.
     */
    public final ListenerBuilder addInterstitialListener(final InterstitialListener interstitialListener, final Executor executor) {
        this.onCloseListeners.add(new ExecutorListener(interstitialListener, executor));
        return this;
    }

    /**
     * Takes the Mobile Ads client listener type and files it under adListeners.
     */
    public final ListenerBuilder addAdListener(final zza clientListener, final Executor executor) {
        this.adListeners.add(new ExecutorListener(clientListener, executor));
        return this;
    }

    public final ListenerBuilder addBannerListener(final BannerListener bannerListener, final Executor executor) {
        this.bannerListeners.add(new ExecutorListener(bannerListener, executor));
        return this;
    }

    /**
     * Stored in onPauseListeners; onLoadListeners is filled by addAdLoadListener instead.
     */
    public final ListenerBuilder addOnLoadListener(final OnLoadListener onLoadListener, final Executor executor) {
        this.onPauseListeners.add(new ExecutorListener(onLoadListener, executor));
        return this;
    }

    public final ListenerBuilder addAdLoadListener(final AdLoadListener adLoadListener, final Executor executor) {
        this.onLoadListeners.add(new ExecutorListener(adLoadListener, executor));
        return this;
    }

    /**
     * Stored in onResumeListeners, not onCloseListeners, which addInterstitialListener fills.
     */
    public final ListenerBuilder addOnCloseListener(final OnCloseListener onCloseListener, final Executor executor) {
        this.onResumeListeners.add(new ExecutorListener(onCloseListener, executor));
        return this;
    }

    public final ListenerBuilder addOnErrorListener(final OnErrorListener onErrorListener, final Executor executor) {
        this.onErrorListeners.add(new ExecutorListener(onErrorListener, executor));
        return this;
    }

    /**
     * Passes this builder, not a copy of its sets, so what the registry keeps is up to its
     * constructor.
     */
    public final ListenerRegistry build() {
        return new ListenerRegistry(this);
    }
}
