/*
 * Routes navigation events to an optional listener: while loading, it may pass the current URL to
 * handleUrl, and otherwise it resets the listener.
 */
package app.core;

import kotlin.text.StringsKt;

public final class NavigationHandler {
    public BaseWebLoadingView listener;

    public final void handleNavigation(boolean isLoading, String url, String currentUrl) {
        if (isLoading) {
            if (url == null || url.contains(".html") || url.contains("")) {
                BaseWebLoadingView listener = this.listener;
                if (listener != null) {
                    listener.handleUrl(currentUrl);
                    return;
                }

                return;
            }

            return;
        }

        // With no listener set, both branches do nothing.
        BaseWebLoadingView listener = this.listener;
        if (listener != null) {
            listener.reset();
        }
    }
}
