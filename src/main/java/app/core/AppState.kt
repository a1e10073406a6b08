/*
 * Process-wide holder of the app's repositories and services that is also its own LifecycleOwner,
 * so the observers it registers follow initialize() and reset(). Its one-time setup ends by moving
 * the lifecycle to STARTED. reset() destroys that lifecycle, swaps in a fresh registry and clears
 * per-user state, so a later initialize() rebuilds everything. The lateinit members are set only
 * in initialize(), which must run before they, or reset(), are used. The trailing functions give
 * other names for the same members.
 */
package app.core

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import rx.subscriptions.CompositeSubscription
import java.util.Objects
import dramero.world.android.network.datakt.CfgsData
import dramero.world.android.roomdatabase.MyRoomDatabase

object AppState : LifecycleOwner {
    val eventBus: AndroidIdProvider = AppHelper.newInstance()
    /**
     * Guards the one-time block of initialize(); only reset() sets it back to false.
     */
    var initialized = false
    /**
     * Replaced on reset; the lifecycle getter reads this field each time, so owners that ask later
     * see the fresh registry, which starts with no observers.
     */
    var lifecycleRegistry = LifecycleRegistry(this)
    /**
     * Built when AppState is first touched, so AppContext.context must already be set by then.
     */
    @JvmField
    var database: MyRoomDatabase = MyRoomDatabase.create(AppContext.context)
    var cachedUgcId = ""
    override val lifecycle: Lifecycle
        get() = lifecycleRegistry


    /**
     * The push wiring and the draft store below are set up on every call; the repository setup runs only once until reset
     * clears initialized.
     */
    fun initialize() {
        val pushCoordinator = push
        // Dropping the old bag first keeps repeated calls from stacking a second handler on the
        // same stream; on the first call it is null and nothing happens.
        pushCoordinator.subscriptions?.unsubscribe()
        pushCoordinator.subscriptions = CompositeSubscription()
        pushCoordinator.channel.start()
        val subscriptionBag = pushCoordinator.subscriptions
        if (subscriptionBag != null) {
            // Incoming push messages are filtered and handled on the main thread
            val messages = (pushCoordinator.channel.source as MessageStream).messages().observeOn(MainThreadScheduler.get())
            val filtered = messages.filter(PredicateAdapter(FunctionPredicate(PushMessageCheck.INSTANCE)))
            // Each message that passes the check goes to PushMessageHandler, and a stream error
            // goes to PushErrorHandler.DEFAULT.
            subscriptionBag.add(filtered.subscribe(ConsumerAdapter(PushMessageHandler(pushCoordinator), 0), PushErrorHandler.DEFAULT))
        }
        // Posting to the main looper defers this until the current main-thread work has finished,
        // including the rest of initialize() when it is called there.
        Handler(Looper.getMainLooper()).post(PushRunnable(pushCoordinator, 1))
        pushCoordinator.bind()
        val repo = ugcRepo
        Objects.toString(repo.listener)
        // The draft store is keyed by userId and rebuilt only when absent; reset and a sign-in from
        // the register sheet null it so the next user gets their own, also when already initialized.
        if (repo.listener == null) {
            // For user id 42 the key is saved_ugc_data_42_draft.
            repo.listener = DraftPreference(StringUtil.builder("saved_ugc_data_").append(account.userId).append("_draft").toString())
        }
        if (initialized) {
            return
        }
        initialized = true
        NotificationHelper.createNotificationChannels()
        // Some repositories are built only for what their constructors do with this owner; the
        // rest are kept in the lateinit fields below.
        ProfileRepo(this)
        SettingRepo(this)
        MatchRepo(this)
        feed = FeedRepo(this)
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
        // Reads conversation, which is assigned above, so this must stay after that line.
        val unreadData = conversation.database.getUnreadCount()
        Objects.requireNonNull(badgeRepo)
        val pendingData = conversation.database.getBadgeCount()
        val merged = MergedLiveData<Any?>()
        // A change in either counter triggers merged, and each observer is also given the other
        // counter's LiveData.
        merged.addSource(unreadData, FirstSourceObserver(pendingData, merged))
        merged.addSource(pendingData, SecondSourceObserver(unreadData, merged))
        // Observed with AppState as owner, so BadgeCountUpdater gets values only while the
        // lifecycle is at least STARTED, and it is removed on reset's ON_DESTROY.
        LiveDataTransforms.map(merged, BadgeCountMapper()).observe(this, BadgeCountUpdater)
        drameRoConversationRepo = ConversationHolder(this)
        chatRepo = ChatPlayViewModel(this)
        payRepo = BalanceLoader(this)
        bonusRepo = GifDrawableEncoder(this)
        achievementRepo = RepositoryHolder2(this)
        imClientRepo.connect()
        // Moved to STARTED last, so the lifecycle-bound observers registered above become active
        // only once every repository is set.
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START)
    }

    fun reset() {
        try {
            // ON_DESTROY removes the LiveData observers bound to AppState; the new registry starts
            // at INITIALIZED, ready for the next initialize().
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            lifecycleRegistry = LifecycleRegistry(this)
        } catch (throwable: Exception) {
            ErrorReporter.report(throwable)
        } finally {
            initialized = false
            account.logout()
            authUser.clear()
            notification.clearAll()
            character.clearCharacters()
            SessionCache.clear()
            // Nulling the draft store makes the next initialize() build one keyed by the new user
            // id.
            ugcRepo.listener = null
            imClientRepo.disconnect()
        }
    }

    @JvmField
    var device: DeviceInfoProvider = DeviceInfoProvider(this)
    @JvmField
    var authUser: UserSessionManager = UserSessionManager()
    @JvmField
    var account: AccountHost = AccountHost(this)
    @JvmField
    var dataStore: DataStore = DataStore(this)
    @JvmField
    var track: EventTracker = EventTracker()
    /**
     * Reading any lateinit field before initialize() has assigned it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var character: CharacterListViewModel
    @JvmField
    var notification: SwipeHintStore = SwipeHintStore()
    @JvmField
    var cfgs: AppConfig = AppConfig()
    lateinit var conversation: ConversationListViewModel
    @JvmField
    var imClientRepo: ImClientRepo = ImClientRepo()
    lateinit var notificationCenterRepo: NotificationCenterRepo
    @JvmField
    var badge: RepoHolder = RepoHolder()
    lateinit var drameRoConversationRepo: ConversationHolder
    lateinit var chatRepo: ChatPlayViewModel
    val chatService = ChatService()
    @JvmField
    var push: PushMessageCoordinator = PushMessageCoordinator()
    lateinit var payRepo: BalanceLoader
    lateinit var bonusRepo: GifDrawableEncoder
    lateinit var achievementRepo: RepositoryHolder2
    @JvmField
    var ugcRepo: UgcRepository = UgcRepository()
    @JvmField
    var communityRepo: FollowViewModel = FollowViewModel()
    @JvmField
    var userDataStore: SettingsHolder2 = SettingsHolder2()
    @JvmField
    var imageUpload: AvatarUploadRepository = AvatarUploadRepository()

    // Other names that screens use for the members above.
    val instance: AppState
        get() = this

    fun chatRepository() = chatRepo
    fun getAuthUser() = authUser
    fun getAccount() = account
    fun getTrack() = track
    fun getCfgs() = cfgs
    /**
     * The lateinit character property already gives Java a getCharacter(), so this function takes
     * another JVM name to avoid a signature clash.
     */
    @JvmName("characterStore")
    fun getCharacter() = character
    /**
     * Renamed for the same clash with the property's generated getter.
     */
    @JvmName("drameRoConversations")
    fun getDrameRoConversationRepo() = drameRoConversationRepo
    fun getDatabase() = database
    fun getUgcRepo() = ugcRepo
    fun getCommunityRepo() = communityRepo

    val tracker: EventTracker
        /**
         * Renamed so it does not clash with the getTracker() function below.
         */
        @JvmName("trackerField") get() = track

    fun tracker() = track
    fun getTracker() = track
    fun track() = track
    fun getAnalytics() = track

    val config: MutableState<CfgsData?>
        get() = cfgs.cfgStore.state()

    val userRepo: UserSessionManager
        get() = authUser

    /** The signed-in user's own store (authUser), which a change of user clears and resets. */
    fun persona() = authUser

    fun characterRepo() = character

    val ugcRepository: UgcRepository
        get() = ugcRepo

    /** Whether a chat page is open; the chat screens set it. */
    class AppStatus {
        @JvmField
        val chatPageActive = MutableState(false)

        val active: MutableState<Boolean>
            get() = chatPageActive
    }

    @JvmField
    val appStatus = AppStatus()

    val chatSession: AppStatus
        get() = appStatus

    // The vertical feed (FeedHomeFrag, FeedCardFrag) and the names it reaches the services by.
    lateinit var feed: FeedRepo
    val likes: FeedRepo
        get() = feed
    fun feedRepository() = feed
    fun feedManager() = feed
    fun swipeManager() = feed
    fun userStore() = authUser
    fun account() = account
    fun analytics() = track
    fun cardService() = payRepo
    fun userManager() = this
    fun ipaConfig() = cfgs.getIapCfg()
    /**
     * With no loaded balance the result is 0; a loaded balance of 120 gives 120.
     */
    fun diamondCount() = payRepo.balance.value?.balance ?: 0
    fun likeCache() = feed.likeCache()

    // The names the second bot chat screen (NewBotChatAct) reaches the bot's messages and the activity results by.
    fun chatBotRepository() = chatRepo
    fun activityResults() = authUser
}
