package app.core

import com.google.firebase.messaging.FirebaseMessaging

@Suppress("UNCHECKED_CAST", "unused")
class PlayTagsListener(
    @JvmField val callTarget: Any
) : TokenStore.Listener, ResultCallback<Any?>, Transform<Any?, Any?, Any?> {

    override fun onSuccess(result: Any?) {
        val messaging = callTarget as FirebaseMessaging
        val syncer = result as TopicSyncer?
        // Start a topic sync when auto-init is on, an operation is pending and no sync is running yet
        if (messaging.g.b() && syncer!!.store.peekOperation() != null) {
            // Reads syncing under the syncer's lock so the check sees the current flag.
            val syncing = synchronized(syncer) { syncer.syncing }
            if (!syncing) {
                syncer.scheduleSync(0L)
            }
        }
    }

    /**
     * callTarget must be the tag list, result an Int index and payload a Boolean.
     */
    override fun apply(result: Any?, payload: Any?): Any? {
        val playTags = callTarget as List<Any?>
        val index = result as Int
        val flag = payload as Boolean
        return TagTextBuilder.buildTagText(index, flag, playTags)
    }
}
