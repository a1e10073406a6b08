/*
 * Wraps one android MediaPlayer and forwards its completion, error and prepared events to the
 * given callbacks through adapters. A caller sets the data source, which is a content URI or a
 * plain path, then calls prepare and waits for the prepared callback before playing.
 */
package app.core;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.FileDescriptor;
import java.io.IOException;

public final class AudioPlayer2 {
  public MediaPlayer player;
  public boolean released;

  public AudioPlayer2() {
    this.released = false;
    this.player = new MediaPlayer();
  }

  public final void release() {
    // Resets the player and notifies listeners with code 2 only while released is false.
    if (!released) {
      player.reset();
      BundleNotifier.holder.INSTANCE.notifyListeners(2, null);
    }
  }

  public final void setDataSource(String path) throws IOException {
    Uri uri = Uri.parse(path);
    // Content URIs are opened through the resolver; anything else is handed to the player as is.
    if (uri != null && "content".equals(uri.getScheme())) {
      // The descriptor is opened read-only, and the finally block closes it even when
      // setDataSource throws.
      ParcelFileDescriptor openFileDescriptor = AppContext.context.getContentResolver().openFileDescriptor(uri, "r");
      try {
        FileDescriptor fileDescriptor = openFileDescriptor.getFileDescriptor();
        this.player.setDataSource(fileDescriptor);
      } finally {
        openFileDescriptor.close();
      }
    } else {
      this.player.setDataSource(path);
    }
  }

  public final void prepare() {
    // prepareAsync returns at once, and readiness arrives only through the listener set by
    // setPreparedListener.
    this.player.prepareAsync();
  }

  public final void setCompletionListener(ActionCallback3<Object> completionEventCallback) {
    this.player.setOnCompletionListener(new CompletionAdapter(completionEventCallback));
  }

  public final void setErrorListener(ErrorListener<Object, Integer, Integer> errorEventCallback) {
    this.player.setOnErrorListener(new ErrorAdapter(errorEventCallback));
  }

  public final void setPreparedListener(ActionCallback3<Object> preparedEventCallback) {
    // The lambda passes the MediaPlayer itself to the callback as its Object argument.
    this.player.setOnPreparedListener(mediaPlayer -> preparedEventCallback.call(mediaPlayer));
  }
}
