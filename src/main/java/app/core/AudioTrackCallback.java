/*
 * Stream event callback for an `AudioTrack`. When the owner's current track asks for more data or
 * is torn down during offload, it calls the renderer's wakeup listener.
 */
package app.core;

import android.media.AudioTrack;

public final class AudioTrackCallback extends AudioTrack.StreamEventCallback {
   public final AudioTrackMonitor owner;

   public AudioTrackCallback(AudioTrackMonitor owner) {
      super();
      this.owner = owner;
   }

   @Override
   public final void onDataRequest(AudioTrack track, int sizeInFrames) {
      // Events from any track other than the output's current `audioTrack` are ignored.
      if(!track.equals(this.owner.listener.audioTrack)) {
         return;
      }

      AudioOutput output = this.owner.listener;
      AudioEventListener eventListener = output.eventListener;
      // The wakeup happens only while offload is active and an event listener is attached.
      if(eventListener != null && output.offloadActive) {
         WakeupListener wakeupListener = eventListener.renderer.wakeupListener;
         if(wakeupListener != null) {
            wakeupListener.onWakeup();
         }
      }

   }

   @Override
   public final void onTearDown(AudioTrack track) {
      if(!track.equals(this.owner.listener.audioTrack)) {
         return;
      }

      AudioOutput output = this.owner.listener;
      AudioEventListener eventListener = output.eventListener;
      if(eventListener != null && output.offloadActive) {
         WakeupListener wakeupListener = eventListener.renderer.wakeupListener;
         if(wakeupListener != null) {
            wakeupListener.onWakeup();
         }
      }

   }
}
