/*
 * Coordinates push messaging. bind() watches the push channel's token, and each token clears the
 * first-acquire flag and runs DelayedAction kind 2. refreshIfDue() pulls pending push messages at
 * most once per five-minute window: the call runs on the computation scheduler, is mapped and
 * filtered, and its first result goes to PushMessagesHandler. handlePushMessage() routes one
 * message by its intent to the conversation, community or notification repositories.
 */
package app.core

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import java.util.concurrent.TimeUnit
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import dramero.world.android.network.ApiCaller

class PushMessageCoordinator() {
    val repository = AppState
    var subscriptions: CompositeSubscription? = null
    val clientHolder = ApiClientHolder.instance
    val channel: PushManager get() = clientHolder
    private var lastFetchTime = 0L
    /** Set once the device is registered with a token (ResultSubscriber). */
    var isFetching = false
    /**
     * Both flags default to true and persist under their own keys. In this class only
     * firstTimeTokenAcquire is ever cleared, by the token observer.
     */
    val firstTimeTokenAcquire = BooleanPreference(
            "firstTimeTokenAcquire",
            true
    )
    val firstTimeDeviceRegister = BooleanPreference(
            "firstTimeDeviceRegister",
            true
    )

    init {
        MutableState<Any>()
    }

    private val context = AppContext.context
    var pendingMessageIds = mutableListOf<String>()
    val messageSubject = MutableState<NotificationMessage>()
    val messages: LiveData<NotificationMessage> get() = messageSubject

    /**
     * Notes that FCM has named this install's token and registers the device with it on the
     * server (DelayedAction kind 2, POST /v1/devices).
     */
    private val tokenObserver = Observer<String> {
        firstTimeTokenAcquire.set(false)
        DelayedAction(this, it, 2).run()
    }

    fun bind() {
        // AppState is the lifecycle owner here; LiveData ignores a repeat call with the same
        // observer and owner.
        channel.token.observe(AppState, tokenObserver)
    }

    fun refreshIfDue() {
        // Minutes are truncated. For example, 299,999 ms converts to 4 and is skipped, while
        // 300,000 ms converts to 5 and triggers a fetch. With lastFetchTime starting at 0, the
        // first call fetches.
        if (TimeUnit.MINUTES.convert(
                ApiCaller.serverClock.currentTime() - lastFetchTime,
                TimeUnit.MILLISECONDS
            ) > 4L
        ) {
            // The time is stamped before the request is sent, so a failed or slow fetch still
            // holds back retries until the window passes.
            lastFetchTime = ApiCaller.serverClock.currentTime()
            // first() keeps only the first emitted item, after which the subscription ends.
            clientHolder
                .pushMessages()
                .compose(SchedulerTransformer(Schedulers.computation()))
                .compose(ResultMapper.Holder.instance)
                .first()
                .compose(ResourceFilter.Holder.instance)
                .subscribe(ConsumerAdapter(PushMessagesHandler(this), 0))
        }
    }

    fun handlePushMessage(pushMessage: PushMessage) {
        when (pushMessage.intent) {
            PushMessageType.play_text_new ->
                repository.drameRoConversationRepo.fetchConversations()
            PushMessageType.play_break_resume -> {
                val type = NotificationMessage.NotificationType.PlayBreakResume
                val title = pushMessage.title
                val content = pushMessage.body
                if (!TextUtils.isEmpty(content)) {
                    // Publishes through repository.push, not necessarily this instance's own
                    // subject, and only when the body is non-empty. A null title with a non-empty
                    // body throws at title!!.
                    repository.push.messageSubject.emit(
                        NotificationMessage(
                                NotificationMessage.PushEventMode.Default,
                                type,
                                pushMessage,
                                title!!,
                                content!!
                        )
                    )
                }
                // Conversations are refetched whether or not a notification was emitted.
                repository.drameRoConversationRepo.fetchConversations()
            }

            PushMessageType.bot_new ->
                repository.communityRepo
                    .newBotFlag
                    .emit(true)

            // These four social intents all fetch detail for the message. Any intent not listed
            // returns without action.
            PushMessageType.bot_like, PushMessageType.bot_unlike, PushMessageType.user_rel_follow, PushMessageType.user_rel_unfollow ->
                repository.notificationCenterRepo
                    .fetchNotificationDetail(pushMessage)

            else -> return
        }
    }
}
