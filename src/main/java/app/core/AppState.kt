package app.core

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import java.util.Objects
import dramero.world.android.roomdatabase.MyRoomDatabase

object AppState : LifecycleOwner {
    val eventBus: AndroidIdProvider = AppHelper.newInstance()
    var initialized = false
    var lifecycleRegistry = LifecycleRegistry(this)
    lateinit var database: MyRoomDatabase
    var cachedUgcId = ""
    override val lifecycle: Lifecycle
        get() = lifecycleRegistry


    /**
     * The push wiring below runs on every call; the repository setup runs only once until reset
     * clears initialized.
     */
    fun initialize() {
        val pushCoordinator = push
        // Each call swaps in a new subscription bag for the push coordinator.
        pushCoordinator.subscriptions = Subscriptions.create() as CompositeSubscription
        pushCoordinator.channel.start()
        val subscriptionBag = pushCoordinator.subscriptions
        if (subscriptionBag != null) {
            // Incoming push messages are filtered and handled on the main thread
            val messages = (pushCoordinator.channel.source as MessageStream).messages().observeOn(MainScheduler.get())
            val filtered = messages.filter(PredicateAdapter(FunctionPredicate(PushMessageCheck.INSTANCE)))
            subscriptionBag.add(filtered.subscribe(ConsumerAdapter(PushMessageHandler(pushCoordinator), 0), PushErrorHandler.DEFAULT))
        }
        Handler(Looper.getMainLooper()).post(PushRunnable(pushCoordinator, 1))
        pushCoordinator.bind()
        // Later calls stop here, so repositories and observers are not created twice.
        if (initialized) {
            return
        }
        initialized = true
        ProfileRepo(this)
        SettingRepo(this)
        MatchRepo(this)
        FeedRepo(this)
        character = CharacterListViewModel(this)
        GiftRepo(this)
        StoryRepo(this)
        conversation = ConversationListViewModel(this)
        SearchRepo(this)
        ReportRepo(this)
        notificationCenterRepo = NotificationCenterRepo(this)
        Objects.requireNonNull(notification)

        // The badge count is derived from both conversation counters
        val badgeRepo = badge.repo
        Objects.requireNonNull(badgeRepo)
        val unreadData = conversation.store.unreadCount()
        Objects.requireNonNull(badgeRepo)
        val pendingData = conversation.store.pendingCount()
        val merged = MergedLiveData<Any?>()
        // Each source's observer is handed the other source, so an update from either can combine
        // both counts.
        merged.addSource(unreadData, FirstSourceObserver(pendingData, merged))
        merged.addSource(pendingData, SecondSourceObserver(unreadData, merged))
        // LiveData delivers only while this owner is at least STARTED, which the ON_START event
        // below brings about.
        LiveDataTransforms.map(merged, BadgeCountMapper()).observe(this, BadgeCountUpdater.INSTANCE)
        drameRoConversationRepo = ConversationHolder(this)
        chatRepo = ChatPlayViewModel(this)
        payRepo = BalanceLoader(this)
        bonusRepo = GifDrawableEncoder(this)
        achievementRepo = RepositoryHolder2(this)
        imClientRepo.connect()
        // Moved to STARTED only after the repositories and the badge observer exist.
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START)
        val repo = ugcRepo
        Objects.toString(repo.draftStore)
        // The draft store is keyed by userId and rebuilt only when absent; reset nulls it so the
        // next user gets their own.
        if (repo.draftStore == null) {
            repo.draftStore = DraftPreference(StringUtil.builder("saved_ugc_data_").append(account.userId).append("_draft").toString())
        }
    }

    fun reset() {
        try {
            // ON_DESTROY detaches every LiveData observer bound to this owner; a destroyed
            // registry cannot start again, so a fresh one replaces it.
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            lifecycleRegistry = LifecycleRegistry(this)
        } catch (throwable: Exception) {
            ErrorReporter.report(throwable)
        } finally {
            // The finally block runs teardown even if the lifecycle handling throws.
            initialized = false
            account.logout()
            authUser.clear()
            notification.cancelAll()
            character.clear()
            SessionCache.clear()
            ugcRepo.draftStore = null
            imClientRepo.disconnect()
        }
    }

    lateinit var device: DeviceInfoProvider
    lateinit var authUser: UserSessionManager
    lateinit var account: AccountHost
    lateinit var dataStore: DataStore
    lateinit var track: EventTracker
    lateinit var character: CharacterListViewModel
    lateinit var notification: SwipeHintStore
    lateinit var cfgs: AppConfig
    lateinit var conversation: ConversationListViewModel
    lateinit var imClientRepo: ImClientRepo
    lateinit var notificationCenterRepo: NotificationCenterRepo
    lateinit var badge:RepoHolder
    lateinit var drameRoConversationRepo: ConversationHolder
    lateinit var chatRepo: ChatPlayViewModel
    val chatService = ChatService()
    lateinit var push: PushMessageCoordinator
    lateinit var payRepo: BalanceLoader
    lateinit var bonusRepo: GifDrawableEncoder
    lateinit var achievementRepo: RepositoryHolder2
    lateinit var ugcRepo: UgcRepository
    lateinit var communityRepo: FollowViewModel
    lateinit var userDataStore: SettingsHolder2
    lateinit var imageUpload: AvatarUploadRepository
}
