/*
 * Turns a picked list of Uris into LocalMedia entries on the owning MediaCaptureFragment and then
 * triggers one selection dispatch. When nothing came back, it takes the empty-result path instead.
 */
package app.core;

import android.net.Uri;

import java.util.List;

public final class UriListCallback implements ResultListener {

    public final MediaCaptureFragment fragment;

    public UriListCallback(MediaCaptureFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onUrisPicked(Object urisArg) {
        // Each element is cast to Uri, so any other element type throws ClassCastException.
        List uris = (List) urisArg;
        LocalMedia media;
        if (uris != null && uris.size() != 0) {
            for (int i = 0; i < uris.size(); ++i) {

                media = this.fragment.createLocalMedia(((Uri) uris.get(i)).toString());
                // When isAtLeastQ() holds, the path stays as created; otherwise realPath replaces
                // it.
                if (SdkVersions.isAtLeastQ()) {
                    media.path = media.path;
                } else {
                    media.path = media.realPath;
                }

                this.fragment.config.selectedMedia.add(media);
            }

            // Called once after all items are added, not once per item.
            this.fragment.dispatchSelection();
        } else {
            this.fragment.handleEmptyResult();
        }

    }
}
