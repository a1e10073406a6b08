/*
 * Plays short sounds through a lazily created `SoundPool`, keyed by resource id. `loadSound` loads
 * each resource once and records its pool sound id. `playOrLoad` plays a sound already loaded
 * straight away, or loads it and leaves playback to a `SoundLoadListener` on the pool. `release`
 * frees the pool and forgets the loaded ids, so later calls rebuild the pool and reload. The
 * public methods synchronize on the instance.
 */
package app.core;

import android.annotation.TargetApi;
import android.content.Context;
import android.media.AudioAttributes;
import android.media.SoundPool;

import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;

public final class SoundEffectPlayer {
   public static final int NONE = 0;
   public volatile SoundPool soundPool;
   /**
    * Maps a resource id to the sound id that `SoundPool.load` returned for it.
    */
   public volatile ConcurrentHashMap<Integer, Integer> loadedSoundIds;
   /**
    * Resource ids in load order. `release` does not clear this list.
    */
   public volatile Vector<Integer> soundIdList;
   public int streamLimit;

   public SoundEffectPlayer(int streamLimit) {
      this.streamLimit = streamLimit;
   }

   /**
    * Returns false when the resource is already in the map, and true after starting a new load at
    * priority 1.
    */
   public final synchronized boolean loadSound(int resId, Context context) {
      if(this.loadedSoundIds == null) {
         this.loadedSoundIds = new ConcurrentHashMap<>();
      }

      if((Integer)this.loadedSoundIds.get(resId) != null) {
         return false;
      } else {
         if(this.soundPool == null) {
            this.initSoundPool();
         }

         // `SoundPool.load` loads asynchronously, so the id is stored before the sound is
         // playable.
         this.loadedSoundIds.put(resId, this.soundPool.load(context, resId, 1));
         if(this.soundIdList == null) {
            this.soundIdList = new Vector<>();
         }

         this.soundIdList.add(resId);
         return true;
      }
   }

   public final synchronized void playOrLoad(int resId, Context context) {
      if(this.soundPool == null) {
         this.initSoundPool();
      }

      if(this.loadSound(resId, context)) {
         if(this.soundPool == null) {
            return;
         }

         // Playback starts once the freshly loaded sound is ready.
         this.soundPool.setOnLoadCompleteListener(new SoundLoadListener(this));
      } else {
         // A sound already loaded plays once, without looping, using its stored pool sound id.
         this.playSound(((Integer)this.loadedSoundIds.get(resId)).intValue(), false);
      }

   }

   @TargetApi(21)
   public final synchronized SoundPool createSoundPool() {
      // At most streamLimit sounds play at the same time.
      return (new SoundPool.Builder()).setAudioAttributes((new AudioAttributes.Builder()).setUsage(14).setContentType(2).setFlags(256).build()).setMaxStreams(this.streamLimit).build();
   }

   public final synchronized void initSoundPool() {
      this.soundPool = this.createSoundPool();
   }

   /**
    * `soundId` is a pool sound id, not a resource id. Nothing plays when no sounds are loaded or
    * the pool is gone. A loop of -1 repeats forever and 0 plays once, at full volume on both
    * channels with priority 1 and normal rate.
    */
   public final synchronized void playSound(int soundId, boolean looping) {
      if(this.loadedSoundIds != null && !this.loadedSoundIds.isEmpty()) {
         if(this.soundPool == null) {
            return;
         }

         int loop;
         if(looping) {
            loop = -1;
         } else {
            loop = 0;
         }

         this.soundPool.play(soundId, 1.0F, 1.0F, 1, loop, 1.0F);
      }

   }

   /**
    * Clearing the map after release makes a later `loadSound` load the resource again into the new
    * pool.
    */
   public final synchronized void release() {
      if(this.soundPool != null) {
         this.soundPool.release();
         this.soundPool = null;
         if(this.loadedSoundIds != null) {
            this.loadedSoundIds.clear();
         }
      }

   }
}
