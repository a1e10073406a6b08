/*
 * Reacts to the end of one game resource download: success and failure update the download
 * manager's activeDownloads and report back to the listener, while start, progress, cancel and
 * pause take no action. Both outcomes act only when downloadKey is non-empty and a listener is
 * set, and both cast the listener to ResourceLoader.DownloadResultListener, so any other listener
 * type throws ClassCastException there.
 */
package app.core;

import android.text.TextUtils;

public final class DownloadCallback implements DownloadTask.Listener {
    public final GameDownloader downloadManager;
    public final DownloadListener listener;
    public final String downloadKey;
    public final GameResource request;
    public final boolean resumable;

    public DownloadCallback(GameDownloader downloadManager,
                            DownloadListener listener,
                            String downloadKey,
                            GameResource request) {
        this.downloadManager = downloadManager;
        this.listener = listener;
        this.downloadKey = downloadKey;
        this.request = request;
        // Always false in this class; it is passed on unchanged to DownloadCompletionTask.
        this.resumable = false;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onProgress(DownloadInfo p) {
    }

    @Override
    public void onSuccess(DownloadInfo p) {
        if (!TextUtils.isEmpty(downloadKey) && listener != null) {
            // The activeDownloads entry removed on success is keyed by Hashing.hash of
            // request.url.
            downloadManager.activeDownloads.remove(Hashing.hash(request.url));
            String path = p.filePath;
            // An empty file path reports 0 at once; otherwise the path, request, key, resumable
            // flag and listener are handed to a DownloadCompletionTask run through TaskExecutor
            // with the argument 3.
            if (TextUtils.isEmpty(path)) {
                ((ResourceLoader.DownloadResultListener) listener).onResult(0);
            } else {
                TaskExecutor.execute(3, new DownloadCompletionTask(downloadManager, path, request, downloadKey, resumable, listener));
            }
        }
    }

    @Override
    public void onFailure() {
        new IllegalStateException("download failed");
        if (!TextUtils.isEmpty(downloadKey) && listener != null) {
            // Failure removes the entry keyed by downloadKey itself and reports 0 to the listener.
            downloadManager.activeDownloads.remove(downloadKey);
            ((ResourceLoader.DownloadResultListener) listener).onResult(0);
        }
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onPause() {
        TextUtils.isEmpty(downloadKey);
    }
}
