/*
 * One class serves three callbacks, and first and second mean something different in each: a
 * presenter and activity for picked media, a panel and adapter for item clicks, and a
 * remote-config fetch handler and fetch time for a task continuation. Each method casts them to
 * its own pair, so an instance only works in the role it was built for. Picked media are measured
 * where needed and uploaded, clicks move the adapter's selection, and fetch outcomes are saved to
 * preferences.
 */
package app.core

import android.app.Activity.RESULT_CANCELED
import android.app.Activity.RESULT_OK
import android.content.SharedPreferences
import android.util.Log
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.google.firebase.remoteconfig.FirebaseRemoteConfigFetchThrottledException
import com.dramero.common.android.app.Act
import java.util.Date

class ResultCallbackHandler2(val first: Any?, val second: Any?) :
    com.google.android.gms.tasks.Continuation<Any?, com.google.android.gms.tasks.Task<Any?>>,
    RecyclerAdapter.OnItemClickListener<Any?>,
    ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        val owner = first as AvatarUploadPresenter
        val target = second as Act
        // Only RESULT_OK and RESULT_CANCELED are handled; any other code does nothing.
        when (result.resultCode) {
            RESULT_OK -> {
                val selectList = MediaSelection.obtainSelectedList(result.data)

                // Listeners get START before any upload begins, even when the list is empty.
                owner.resultCallback?.onResult(
                    UploadResultType.START,
                    ""
                )

                for (localMedia in selectList!!) {
                    // A zero width or height counts as unknown and is read from the file, images
                    // via Glide and videos via getVideoSize; other types keep their zeros.
                    if (localMedia.width == 0 || localMedia.height == 0) {
                        if (MediaTypeChecker.isImage(localMedia.mimeType)) {
                            val imageExtraInfo: MediaSize =
                                AppUtils2.getImageSizeByGlide(target, localMedia.path)
                            localMedia.width = imageExtraInfo.width
                            localMedia.height = imageExtraInfo.height
                        } else if (MediaTypeChecker.isVideo(localMedia.mimeType)) {
                            val videoExtraInfo: MediaSize =
                                AppUtils2.getVideoSize(target, localMedia.path)
                            localMedia.width = videoExtraInfo.width
                            localMedia.height = videoExtraInfo.height
                        }
                    }

                    // cutPath is what gets uploaded, with one upload per selected item.
                    val mediaPath: String = localMedia.cutPath

                    owner.uploadImage(
                        target, mediaPath,
                        UploadImageCallback(owner, target)
                    )
                }
            }

            RESULT_CANCELED -> {
                Log.i("picture selector", "onActivityResult PictureSelector Cancel")
                owner.resultCallback?.onResult(
                    UploadResultType.CANCEL,
                    ""
                )
            }
        }
    }

    override fun onItemClick(adapter: RecyclerAdapter<Any?, *>, view: View, position: Int) {
        val panel = first as UgcBotPanel
        val ugcBotAdapter = second as BotSelectAdapter
        panel.start.setAlpha(1f)
        ClickSound.playClickSound(panel.clickView)

        ugcBotAdapter.selectedIndex = position
        // notifyDataSetChanged rebinds every row, so both the previous and the new selection
        // redraw.
        ugcBotAdapter.notifyDataSetChanged()
    }

    override fun then(task: com.google.android.gms.tasks.Task<Any?>): com.google.android.gms.tasks.Task<Any?> {
        val handler = first as com.google.firebase.remoteconfig.internal.ConfigFetchHandler
        val fetchTime = second as Date
        // Success records status -1 and the fetch time; a throttled failure records 2 and any
        // other failure 1, leaving the stored time unchanged.
        if (task.isSuccessful()) {
            val storage: com.google.firebase.remoteconfig.internal.ConfigMetadataClient = handler.g
            // Writes hold storage.b's monitor, so they don't interleave with other writers
            // synchronized on it.
            synchronized(storage.b) {
                val editor: SharedPreferences.Editor = storage.a.edit()
                editor.putInt("last_fetch_status", -1)
                editor.putLong("last_fetch_time_in_millis", fetchTime.time)
                editor.apply()
            }
        } else {
            val exception = task.getException()
            // A failed task with no exception writes nothing.
            if (exception != null) {
                if (exception is FirebaseRemoteConfigFetchThrottledException) {
                    val storage: com.google.firebase.remoteconfig.internal.ConfigMetadataClient = handler.g
                    synchronized(storage.b) {
                        storage.a.edit().putInt("last_fetch_status", 2).apply()
                    }
                } else {
                    val storage: com.google.firebase.remoteconfig.internal.ConfigMetadataClient = handler.g
                    synchronized(storage.b) {
                        storage.a.edit().putInt("last_fetch_status", 1).apply()
                    }
                }
            }
        }
        // The task is returned unchanged, so the next step sees the same outcome.
        return task
    }
}
