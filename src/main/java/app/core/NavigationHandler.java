package app.core;

import kotlin.text.StringsKt;

public final class NavigationHandler {
    public BaseWebLoadingView listener;

    public final void handleNavigation(boolean isLoading, String url, String currentUrl) {
        if (isLoading) {
            if (url == null || StringsKt.c(url, ".html") || StringsKt.c(url, "")) {
                BaseWebLoadingView listener = this.listener;
                if (listener != null) {
                    listener.handleUrl(currentUrl);
                    return;
                }

                return;
            }

            return;
        }

        BaseWebLoadingView listener = this.listener;
        if (listener != null) {
            listener.reset();
        }
    }
}
