package app.core

import android.text.TextUtils
import java.util.concurrent.TimeUnit
import rx.schedulers.Schedulers
import dramero.world.android.network.ApiCaller

class PushMessageCoordinator() {
    private val repository = AppState
    lateinit var subscription: PushSubscription
    private val clientHolder = ApiClientHolder.shared
    private var lastFetchTime = 0L
    private var fetching = false
    private val firstTimeTokenAcquire = BooleanPreference(
            "firstTimeTokenAcquire",
            true
    )
    private val firstTimeDeviceRegister = BooleanPreference(
            "firstTimeDeviceRegister",
            true
    )

    init {
        MutableState<Any>()
    }

    private val context = LocaleContextHolder.localeContext
    private var pendingMessageIds = mutableListOf<String>()
    val messageSubject = MutableState<NotificationMessage>()

    fun refreshIfDue() {
        if (fetching) return
        // A fetch runs only after more than 4 whole minutes, and convert truncates, so 4 min 59 s
        // is still skipped. With lastFetchTime 0, the first call always fires.
        if (TimeUnit.MINUTES.convert(
                ApiCaller.serverClock.currentTime() - lastFetchTime,
                TimeUnit.MILLISECONDS
            ) > 4L
        ) {
            // The timestamp is taken before the request, so a failed request still waits out the
            // interval.
            lastFetchTime = ApiCaller.serverClock.currentTime()
            (clientHolder.client as ApiClient)
                .pushMessages()
                .compose(SchedulerTransformer(Schedulers.computation()))
                .compose(ResultMapper.Holder.instance)
                .firstElement()
                .compose(ResourceFilter.Holder.instance)
                .subscribe(ActionAdapter(PushMessagesHandler(this), 0))
        }
    }

    fun parseMessage(pushMessage: PushMessage) {
        when (pushMessage.intent) {
            PushMessageType.play_text_new ->
                repository.drameRoConversationRepo.fetchConversations()
            PushMessageType.play_break_resume -> {
                val type = NotificationMessage.NotificationType.PlayBreakResume
                val title = pushMessage.title
                val content = pushMessage.content
                // A notification is emitted only when content is non-empty. A null title then
                // throws at `!!`.
                if (!TextUtils.isEmpty(content)) {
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
                // Conversations are refreshed whether or not a notification was emitted.
                repository.drameRoConversationRepo.fetchConversations()
            }

            PushMessageType.bot_new ->
                repository.communityRepo
                    .newBotFlag
                    .update(true)

            PushMessageType.bot_like, PushMessageType.bot_unlike, PushMessageType.user_rel_follow, PushMessageType.user_rel_unfollow ->
                repository.notificationCenterRepo
                    .fetchNotificationDetail(pushMessage)

            else -> return
        }
    }
}
