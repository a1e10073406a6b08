/*
 * Pairs two untyped values, first and second, and reuses the pair for unrelated roles. The
 * constructor used decides what the fields hold, and each method casts them to the types its role
 * expects. The roles are a cross-process file lock, a class-to-DAO map, a script-environment
 * factory, a string-resource lookup, a callback removal, an ad-loading callback, a task
 * continuation and a remote send. Calling a method on an instance built for another role fails
 * with a ClassCastException.
 */
package app.core;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import com.appsflyer.R;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationBannerAd;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.greendao.DaoException;

public class CompositeHolder implements UploadListener, MediationAdLoadCallback, ResultContinuation, CompleteListener, CodecRanker, ResultHandler {

  /**
   * Neither field has a fixed type, so constructors and methods agree on their contents by
   * convention only.
   */
  public final Object first;
  public final Object second;

  public CompositeHolder(Object first, Object second) {
    this.first = first;
    this.second = second;
  }

  /**
   * Opens or creates "generatefid.lock" in the app's files directory and blocks in lock() until it
   * holds an exclusive file lock, which other processes also respect. Returns a holder of channel
   * and lock, or null on failure, and the holder is later freed with release2.
   */
  public static CompositeHolder acquireCrossProcessLock(Context context) {
    FileChannel fileChannel = null;
    FileLock lock = null;
    try {
      fileChannel = new RandomAccessFile(new File(context.getFilesDir(), "generatefid.lock"), "rw").getChannel();
      lock = fileChannel.lock();
      CompositeHolder holder = new CompositeHolder(fileChannel, lock);

      return holder;
    } catch (IOException | Error | OverlappingFileLockException e) {
      Log.e("CrossProcessLock", "encountered error while creating and acquiring the lock, ignoring", e);
      // Whatever was acquired is released and closed here, and secondary IOExceptions are dropped
      // so the original failure is the one logged.
      if (lock != null) {
        try {
          lock.release();
        } catch (IOException ignored) {
        }
      }
      if (fileChannel != null) {
        try {
          fileChannel.close();
        } catch (IOException ignored) {
        }
      }
      return null;
    }
  }

  public final QueryConfig getDao(Class cls) {
    // second must be the map made by the AbsOperator constructor; a class with no entry throws
    // DaoException rather than returning null.
    QueryConfig dao = (QueryConfig) ((Map) this.second).get(cls);
    if (dao == null) {
      throw new DaoException(StringConcat.concat("No DAO registered for ", cls));
    }
    return dao;
  }

  @Override
  public final ScriptEnvironment createEnvironment(ScriptValue value) {
    // Each call makes a fresh environment from the one in first and binds value under the name
    // held in second.
    ScriptEnvironment create = ((ScriptEnvironment) this.first).create();
    create.setValue((String) this.second, value);
    return create;
  }

  public final String getStringResource(String name) {
    // Searches the package named in second; getIdentifier returns 0 for an unknown name, and that
    // becomes null instead of an exception from getString.
    int identifier = ((Resources) this.first).getIdentifier(name, "string", (String) this.second);
    if (identifier == 0) {
      return null;
    }
    return ((Resources) this.first).getString(identifier);
  }

  @Override
  public final void onComplete(AsyncResult task) {
    TaskRegistry registry = (TaskRegistry) this.first;
    ResultCallback callback = (ResultCallback) this.second;
    // The removal takes the registry's lock so it cannot interleave with other code that changes
    // callbacks under the same lock.
    synchronized (registry.lock) {
      registry.callbacks.remove(callback);
    }
  }

  public final void release2() {
    // The lock is released before its channel is closed; an IOException is logged, not rethrown.
    try {
      ((FileLock) this.second).release();
      ((FileChannel) this.first).close();
    } catch (IOException e) {
      Log.e("CrossProcessLock", "encountered error while releasing, ignoring", e);
    }
  }

    @Override
    public final void onFailure(AdError adError) {
        // Passes the error to the proxy in first in its zza() form, and a RemoteException from
        // that call is only logged.
        try {
            ((AdCallbackProxy) this.first).onFailure(adError.zza());
        } catch (RemoteException e) {
            AdLog.error("", e);
        }
    }

    @Override
    public final Object onSuccess(Object obj) {
        BannerResult result = null;
        MediationBannerAd mediationBannerAd = (MediationBannerAd) obj;
        // A null ad is reported to the proxy as a failure and yields null. Otherwise the ad's view
        // is wrapped and set on the proxy, and a BannerResult around the listener in second is
        // returned.
        if (mediationBannerAd == null) {
            AdLog.warn("Adapter incorrectly returned a null ad. The onFailure() callback should be called if an adapter fails to load an ad.");
            try {
                ((AdCallbackProxy) this.first).onAdFailed("Adapter returned null.");
            } catch (RemoteException e) {
                AdLog.error("", e);
            }
        } else {
            try {
                ((AdCallbackProxy) this.first).setAdView(new ViewWrapper<>(mediationBannerAd.getView()));
            } catch (RemoteException e) {
                AdLog.error("", e);
            }
            result = new BannerResult((BannerListener) this.second);
        }
        return result;
    }

  @Override
  public final Object then(AsyncResult task) {
    MessengerHelper messengerHelper = (MessengerHelper) this.first;
    Bundle bundle = (Bundle) this.second;
    Objects.requireNonNull(messengerHelper);
    // A failed task passes through unchanged, and the follow-up's continuation runs inline via
    // Runnable::run.
    if (task.isSuccessful()) {
      Bundle result = (Bundle) task.getResult();
      // A reply that names the messenger is resent through it.
      if (result != null && result.containsKey("google.messenger")) {
        task = messengerHelper.sendBundle(bundle).onSuccessTask(Runnable::run, MessengerCallbacks.RESULT_CONTINUATION);
      }
    }
    return task;
  }

  /**
   * Sends the payload in second through the remote of the ServiceHolder in first, and a
   * RemoteException propagates to the caller.
   */
  @Override
  public final void execute() throws RemoteException {
    ((ServiceHolder) this.first).remote.send((ResultPayload) this.second);
  }

  /**
   * Stores the package that owns a known resource id, so getStringResource searches that package
   * for names.
   */
  public CompositeHolder(Context context) {
    Objects.requireNonNull(context, "null reference");
    Resources resources = context.getResources();
    this.first = resources;
    this.second = resources.getResourcePackageName(R.string.common_google_play_services_unknown_issue);
  }

  @Override
  public final void onFailure(String string) {
    // Wraps the message in an AdError with code 0 and domain "undefined" and routes it through the
    // AdError overload.
    onFailure(new AdError(0, string, "undefined"));
  }

    public CompositeHolder(AbsOperator dao) {
        this.first = dao;
        // Starts with an empty HashMap as the class-to-DAO registry that getDao reads.
        this.second = new HashMap<>();
    }

    public CompositeHolder(AdCallbackProxy customEventBannerListener, BannerListener mediationBannerListener) {
        this.first = customEventBannerListener;
        this.second = mediationBannerListener;
    }

    @Override
    public final void handle(Object payload) {
        EventPayload event = (EventPayload) payload;
    }
}
