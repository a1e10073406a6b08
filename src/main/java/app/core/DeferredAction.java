/*
 * Runnable that carries one target object and an int kind that selects what run does with it. Kind
 * 0 shows the container's ad holder if one is set, 1 adds a full-width, zero-height spacer view to
 * a frame, 2 notifies a load task's listener, 3 checks the preloader's environment, and any other
 * value performs a ScheduledWork. The target must be the type its kind expects, or run fails with
 * ClassCastException.
 */
package app.core;

import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.internal.client.zzay;

import java.util.Objects;

public final class DeferredAction implements Runnable {
    public final int kind;
    public final Object target;

    public DeferredAction(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                AdHolder adHolder = ((AdContainer) this.target).adHolder;
                if (adHolder != null) {
                    ((AdController) adHolder).show();
                    return;
                }
                return;
            case 1:
                AdFrameHolder frameHolder = (AdFrameHolder) this.target;
                // The spacer is created once, lazily, and then reused. The parent check stops it
                // from being added to the container twice when run repeats.
                if (frameHolder.spacer == null) {
                    frameHolder.spacer = new View(frameHolder.container.getContext());
                    frameHolder.spacer.setLayoutParams(new FrameLayout.LayoutParams(-1, 0));
                }
                if (frameHolder.container != frameHolder.spacer.getParent()) {
                    frameHolder.container.addView(frameHolder.spacer);
                    return;
                }
                return;
            case 2:
                ((AdLoadTask) this.target).request.config.listener.notifyListener();
                return;
            case 3:
                AdPreloader preloader = (AdPreloader) this.target;
                Objects.requireNonNull(preloader);
                zzay.zzb();
                // When the environment is supported, the preloader receives result 5 at once.
                // Otherwise the work moves to its background executor as an AdTask of kind 3.
                if (AdEnvironment.isSupported()) {
                    preloader.onResult(5);
                    return;
                }
                preloader.executors.background().execute(new AdTask(preloader, 3));
                return;
            default:
                ((ScheduledWork) this.target).perform();
                return;
        }
    }
}
