/*
 * Dialog button listener that ends a download with a failure: a click on any button calls fail on
 * the handler with a fixed cancel message.
 */
package app.core;

import android.content.DialogInterface;

public final class DownloadCancelListener implements DialogInterface.OnClickListener {
    public final DownloadHandler callback;

    public DownloadCancelListener(DownloadHandler handler) {
        this.callback = handler;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        this.callback.fail("User canceled the download.");
    }
}
