/*
 * Runs the chat screen between the user and one bot. onCreate reads the extras that start() packs
 * into the Intent, builds the view binding from a chain of required views, wires the message bar,
 * list adapter, click handlers and view-model observers, subscribes the view model to the chat
 * message stream, and only then calls loadInitialData. New messages reach the list through
 * addChatMessage and showMessage, which post work to the list instead of changing it in place.
 * Plot entry goes from startScene or the shared intoPlotAction lambda into startPlot, sometimes
 * behind a diamond balance check. The fields botId, playId, resourcePack and backStack are shared
 * by these paths and by the many handler objects that take this activity, so onCreate must set
 * them before any of those handlers runs.
 */
package dramero.world.android.viewmodel.botchat

import androidx.core.content.ContextCompat
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.InputFilter
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import app.core.ActFragment
import app.core.ActivityBotChatBinding
import app.core.AppState
import app.core.AppendedMessagesAction
import app.core.AppendedMessagesFilter
import app.core.AuthorAction
import app.core.ClickActionDispatcher as BlockBarClickAction
import app.core.BooleanPreference
import app.core.BotChatAdapter
import app.core.BotChatItemListener
import app.core.BotChatKeyboardRunnable
import app.core.BotChatMessageRunnable
import app.core.BotChatScrollListener
import app.core.BotChatScrollRunnable
import app.core.BotChatViewModel
import app.core.BotMessageNode
import app.core.CharacterActionCoroutine
import app.core.CharacterActionHandler
import app.core.ChatBigImageBinding
import app.core.ChatBotPackRunnable
import app.core.ChatBotPlayChangeHandler
import app.core.ChatBotPlotStartRunnable
import app.core.ChatBotTextWatcher
import app.core.ChatBotUpgradeBinding
import app.core.ChatMessageItem
import app.core.ChatNoticeDialog
import app.core.ClickHandler
import app.core.CommonDialogFragment
import app.core.ConditionFilterAction
import app.core.ConditionFilterCheck
import app.core.ConsumerAdapter
import app.core.MediaPermissionHelper as DiamondBalanceHelper
import app.core.EmptyAction
import app.core.EventTracker
import app.core.GiftSvgaCallback
import app.core.HeartClickAction
import app.core.ImageCodecUtils
import app.core.InfoClickAction
import app.core.IntimacyInfoAction
import app.core.IntimacyInfoResultHandler
import app.core.ChatUiRunnable as IntimacyLayoutRunnable
import app.core.IntimacyViewBinding
import app.core.KeyboardHelper
import app.core.GiftVisibilityHandler as LevelEnabledAction
import app.core.BotChatClickHandler as LikeClickAction
import app.core.ListClickAction
import app.core.LiveDataBuilder
import app.core.AppContext
import app.core.ChatBotIntimacyFetcher
import app.core.IoDispatcher2
import app.core.filter
import app.core.findPlotNode
import app.core.intoPlotCoroutine
import androidx.lifecycle.ViewModelProvider
import app.core.BotChatLoadAction as LoadingStateAction
import app.core.LoginBean
import app.core.MainThreadPoster
import app.core.MessageEventHandler
import app.core.MessageStatusAction
import app.core.ViewClickHandler2 as MoreClickAction
import app.core.MultiCallback
import app.core.NewMessageAction
import app.core.PaidPlotAction
import app.core.PlotInfoCoroutine
import app.core.PlotInfoResult
import app.core.PlotListHandler
import app.core.PlotStartCallback
import app.core.RefreshPlotTheaterLambda as PlotStateAction
import app.core.PlotTheaterFragment
import app.core.PlotTheaterShelfBinding
import app.core.ChoicePresenter as PptTheaterFragment
import app.core.RegenerateClickHandler as RefreshAction
import app.core.BotChatAdCallback as ResetAction
import app.core.ResetConfirmBinding
import app.core.ViewClickDispatcher as SendGiftClickAction
import app.core.SendGiftConfirmBinding
import app.core.SendClickAction
import app.core.SendLongClickAction
import app.core.BotChatReceiveBlock as SendResultAction
import app.core.TextAction
import app.core.UgcProfileLauncher
import app.core.BotUnlockHandler as UnlockAction
import app.core.UnlockInfoAction
import app.core.UnlockInfoFilter
import app.core.BotChatPlotListener as UpgradeIntoPlotAction
import app.core.AvatarChangeHandler as UserCardAction
import app.core.BotChatAvatarListener as UserStateAction
import app.core.ViewActionListener2 as ViewClickAction
import app.core.ViewFinder
import app.core.ViewHelper
import com.weltelor.library.svga.SVGAnimationView
import meow.world.hello.R
import v.VDraweeView
import v.VFrame
import v.VFrame_NoIntercept
import v.VText
import dramero.world.android.network.datakt.BotChatSenceData
import dramero.world.android.network.datakt.Character
import dramero.world.android.network.datakt.ChatBotIntimacyInfoData
import dramero.world.android.network.datakt.ChatBotIntimacyResourcePack
import dramero.world.android.network.datakt.ChatMessage
import dramero.world.android.network.datakt.ConsumeStatus
import dramero.world.android.network.datakt.PlotNodeType
import dramero.world.android.viewmodel.app.DrameRoAct
import dramero.world.android.viewmodel.botchat.botupgrade.ChatBotUpgradeView
import dramero.world.android.viewmodel.botchat.plotshelf.PlotTheaterShelfView
import dramero.world.android.viewmodel.botchat.ui.ChatBotIntimacyView
import dramero.world.android.viewmodel.botchat.ui.ChatBotResetConfirmView
import dramero.world.android.viewmodel.botchat.ui.ChatBotSendGiftConfirmView
import dramero.world.android.viewmodel.botchat.ui.ChatRecyclerView
import dramero.world.android.viewmodel.community.detail.character.CharacterDetailAct
import dramero.world.android.viewmodel.messagebar.MessageBarDelegate
import dramero.world.android.viewmodel.messagebar.MessageBarView

/**
 * Uses several members inherited from DrameRoAct that are not declared here: onInitView,
 * onPostInit, setLightStatusBar, setStatusBarColor2, addStatusBarPadding and keyboardHeight.
 */
class BotChatAct : DrameRoAct() {
    /**
     * Created on first access through a ViewModelProvider scoped to this activity, so every access
     * in this class gets the same instance. The first access is in onCreate, after super.onCreate
     * has run.
     */
    val viewModel: BotChatViewModel by lazy {
        ViewModelProvider(this).get(BotChatViewModel::class.java)
    }
    /**
     * One adapter for the life of the activity. resetConversation empties it with setItems rather
     * than making a new adapter, so the list never needs a new adapter.
     */
    val adapter: BotChatAdapter by lazy {
        BotChatAdapter()
    }
    /**
     * onCreate overwrites botId, roleId, playId, chatType and from with getStringExtra, which
     * returns null for a missing extra. The initial values here, including the "chatBot" default
     * of chatType, only hold until onCreate runs, which is why every one of these fields is
     * nullable.
     */
    var botId: String? = ""
    var roleId: String? = ""
    var playId: String? = ""
    var chatType: String? = "chatBot"
    var from: String? = ""
    val pageSize: Int = 20
    /**
     * Read from the "bot_enable" extra, defaulting to true. When it is false, onCreate gives the
     * text field a zero-length input filter and makes it unfocusable, so nothing can be typed.
     */
    var botEnable: Boolean = true
    private var conversationId: String? = ""
    /**
     * One lambda that both the plot theater shelf and adapter.onPlotSelected receive. The fourth
     * Int argument is ignored. The keyboard is reset before startPlot runs. The parameters are
     * passed on in the order plotId, intoStatus, consumeType, plotNodeType, so the callers must
     * supply them in that same order.
     */
    private var intoPlotAction: (String, String, String, Int, PlotNodeType) -> Unit = { plotId, intoStatus, consumeType, _, plotNodeType ->
        backStack?.resetKeyboard()
        startPlot(plotId, intoStatus = intoStatus, consumeType, plotNodeType)
    }
    /**
     * The key is built from the account id when the property is first read, not when the activity
     * is created. Each account therefore gets its own flag, stored under
     * "<accountId>_normal_gift_remind", which starts false.
     */
    val giftRemind: BooleanPreference by lazy {
        BooleanPreference(AppContext.context, "${AppState.account.accountId()}_normal_gift_remind", false)
    }
    /**
     * Same per-account key scheme as giftRemind, but under "_first_gift_remind" and starting true.
     */
    val firstGiftRemind: BooleanPreference by lazy {
        BooleanPreference(AppContext.context, "${AppState.account.accountId()}_first_gift_remind", true)
    }
    /**
     * Taken from the "resource_pack" extra with a safe cast, so it stays null when the extra is
     * absent or holds another type. loadInitialData passes it on as is, even when null, for
     * "from_match" entries.
     */
    private var resourcePack: ChatBotIntimacyResourcePack? = null
    /**
     * Only a copy of the "level_enable" extra. onCreate pushes it into viewModel.levelEnabled, and
     * loadIntimacy reads the view model's value rather than this field.
     */
    private var levelEnabled: Boolean = false
    /**
     * Created first thing in onCreate. A keyboardState of 0 is the state that finish,
     * onBackPressed and showMessage test for. onBackPressed drives the helper back to 0 before it
     * lets any other back handling run.
     */
    var backStack: KeyboardHelper? = null
    var messageBar: MessageBarView? = null
    var hasPendingPlay: Boolean = false
    var plotTheaterFragment: ActFragment? = null
    var plotTheaterShelf: PlotTheaterShelfView? = null
    var upgradeView: ChatBotUpgradeView? = null
    var intimacyView: ChatBotIntimacyView? = null
    var sendGiftConfirmView: ChatBotSendGiftConfirmView? = null
    var resetConfirmView: ChatBotResetConfirmView? = null
    var pendingAction: CommonDialogFragment? = null
    var lastActionId: String = ""
    /**
     * Assigned only after every required view in onCreate is found. If any lookup fails, onCreate
     * throws before this is set, and any later read would throw
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityBotChatBinding
    var lastPosition: Int = 0
    /**
     * Built in onCreate as a vertical, non-reversed LinearLayoutManager and installed on
     * binding.list before the adapter is attached.
     */
    private lateinit var layoutManager: LinearLayoutManager
    private val clickHandler: ClickHandler = ClickHandler(this, 0)
    override fun onInitView(savedInstanceState: Bundle?) {
        super.onInitView(savedInstanceState)
        // Sets the status-bar appearance flag to false, then colors the status bar with
        // chat_bot_status_color and the navigation bar with common_color_1b1b2b, each resolved
        // through ContextCompat for this context.
        setLightStatusBar(false)
        setStatusBarColor2(ContextCompat.getColor(this, R.color.chat_bot_status_color))
        this.window.navigationBarColor = ContextCompat.getColor(this, R.color.common_color_1b1b2b)
    }

    /**
     * Clearing from stops loadInitialData from posting the level-0 resource pack a second time.
     * The adapter is emptied with a new list before the reload, so the messages loaded again do
     * not mix with the old ones. onActivityResult calls this when the character detail page
     * returns its RESULT_CODE.
     */
    fun resetConversation() {
        from = ""
        adapter.setItems(ArrayList())
        loadInitialData()
    }

    override fun finish() {
        // The keyboard is reset only when its state is not 0, and that happens before
        // super.finish, while the activity's views still exist. A null helper skips the reset.
        backStack?.takeIf { it.keyboardState != 0 }?.resetKeyboard()
        super.finish()
    }

    /**
     * Sets loading to true before any request starts. The pack is posted with level 0 only for
     * "from_match" entries. Intimacy is then loaded if levels are enabled, and the bot's dates for
     * the plot shelf.
     */
    fun loadInitialData() {
        // The character action request starts before the loading flag is raised. It is sent only
        // when botId is not null, and its result goes to CharacterActionHandler with the action
        // "init".
        reportCharacterAction("init")
        viewModel.loading.value = true
        // Only the exact origin "from_match" posts the pack at level 0. After resetConversation
        // clears from, a reload never takes this branch.
        if (from == "from_match") {
            MainThreadPoster.post(ChatBotPackRunnable(this, resourcePack, 0))
        }
        loadIntimacy()
        // The plot list request, tagged "show", is skipped when botId is null. Its result arrives
        // through viewModel.plotList, whose observer onCreate registers before it first calls this
        // method.
        botId?.let { viewModel.loadPlots(it, "show") }
    }

    /**
     * Adds at most two local messages, always plot before greeting. Each one needs its flag to be
     * true and its string to be non-null and non-empty. For example, showPlot and showGreeting
     * both true with an empty plotId adds only the greeting. Both messages use id 0L and go
     * through addChatMessage with scrollToBottom false, so they are shown only if findPlotNode
     * returns a node.
     */
    fun sendPackGreetings(pack: ChatBotIntimacyResourcePack, showGreeting: Boolean, showPlot: Boolean) {
        if (showPlot) {
            pack.plotId?.takeIf { it.isNotEmpty() }?.let { plot ->
                addChatMessage(ChatMessage().apply {
                    type = "textPlot"
                    id = 0L
                    payload = plot
                }, isLocal = true)
            }
        }
        if (showGreeting) {
            pack.promptGreeting?.takeIf { it.isNotEmpty() }?.let { greeting ->
                addChatMessage(ChatMessage().apply {
                    payload = greeting
                    type = "greeting"
                    richText = true
                    id = 0L
                    role = "bot"
                }, isLocal = true)
            }
        }
    }

    /**
     * Two independent steps. The plot info fetch runs only when sceneId is not null, and the entry
     * request runs only when playId is not null. Either step can run without the other, and each
     * one's result is observed with this activity as lifecycle owner.
     */
    fun startPlot(sceneId: String?, intoStatus: String?, consumeType: String, plotNodeType: PlotNodeType) {
        sceneId?.let { plotId ->
            val plotInfoResult = PlotInfoResult.INSTANCE
            // Every plot info result goes to the one shared PlotInfoResult.INSTANCE, not to a
            // handler made for this call.
            LiveDataBuilder.build(IoDispatcher2.io, PlotInfoCoroutine(plotId, null)).observe(this) { plotInfoResult.invoke(it) }
        }
        playId?.let { currentPlayId ->
            val nextStatus = when (intoStatus) {
                "end" -> "restart"
                "none" -> "start"
                "start" -> "continue"
                "restart" -> "continue"
                else -> ""
            }
            // Requires botId to be non-null whenever playId is non-null. A null botId here throws
            // NullPointerException before the request is built.
            val characterId = botId!!
            val callback = PlotStartCallback(this, sceneId, plotNodeType)
            // A null sceneId is sent as an empty string. The callback is built before the request,
            // and it keeps the original nullable sceneId and the plot node type for when the
            // result arrives.
            LiveDataBuilder.build(
                IoDispatcher2.io,
                { intoPlotCoroutine(currentPlayId, sceneId ?: "", characterId, nextStatus, consumeType) }
            ).observe(this) { callback.invoke(it) }
        }
    }

    /**
     * Does nothing for a scene at position 0 whose startCoin is non-zero. Any other position, or a
     * zero startCoin, continues.
     */
    fun startScene(sceneData: BotChatSenceData, position: Int) {
        // Example: at position 1 with startCoin 50, the scene still goes on, because only position
        // 0 is held back by a non-zero startCoin.
        if (sceneData.startCoin == 0L || position != 0) {
            // A scene whose consumeStatus equals ConsumeStatus.END is charged restartCoin, and any
            // other scene is charged startCoin. So a scene at position 0 with startCoin 0, status
            // END and restartCoin 30 passes the check above and is still charged 30.
            val coin: Long = if (ConsumeStatus.END.value == sceneData.consumeStatus) {
                sceneData.restartCoin
            } else {
                sceneData.startCoin
            }
            // Only "videoPlot" and "audioPlot" are recognised. Any other plotType, including null,
            // is treated as a text plot.
            val plotNodeType = when (sceneData.plotType) {
                "videoPlot" -> PlotNodeType.VideoPlot
                "audioPlot" -> PlotNodeType.AudioPlot
                else -> PlotNodeType.TextPlot
            }
            if (coin != 0L) {
                // For a non-zero coin, the startPlot call is handed to the balance helper as a
                // lambda with the amount, rather than run here. It passes the scene's
                // consumeStatus as intoStatus and "diamonds" as consumeType.
                DiamondBalanceHelper.checkBalanceAndRun(this, true, coin, true, {
                    startPlot(sceneData.plotId, sceneData.consumeStatus, "diamonds", plotNodeType)
                })
            } else {
                // With no coin to charge, the scene, its node type and the value 1 go to a
                // runnable posted to the main thread, instead of calling startPlot directly.
                MainThreadPoster.post(ChatBotPlotStartRunnable(this, sceneData, plotNodeType, 1))
            }
        } else {
            return
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // RESULT_CODE is also the request code used to open the character detail page in
        // onAvatarClicked. A result code of this value resets the conversation. Every other result
        // goes to the auth user's dispatchResult.
        if (resultCode == CharacterDetailAct.RESULT_CODE) {
            resetConversation()
        } else {
            // The three arguments are wrapped unchanged in a LoginBean and posted with
            // postLoginBean. data may be null here.
            AppState.authUser.postLoginBean(LoginBean(requestCode, resultCode, data))
        }
    }

    /**
     * Each open layer takes one back press, in a fixed order: the gift confirm view, the reset
     * confirm view, the keyboard, then the theater fragment or the plot shelf. Only when none of
     * them is open does the default back behaviour run.
     */
    override fun onBackPressed() {
        if (ViewHelper.isVisible(sendGiftConfirmView)) {
            ViewHelper.setVisible(sendGiftConfirmView, false)
            return
        }
        if (ViewHelper.isVisible(resetConfirmView)) {
            ViewHelper.setVisible(resetConfirmView, false)
            return
        }
        val backStack = this.backStack
        // The branch is entered when the helper is null or its state is not 0. The state is reset,
        // and the press consumed, only when the helper exists. A null helper therefore skips the
        // fragment and shelf checks and goes straight to super.onBackPressed.
        if (!(backStack != null && backStack.keyboardState == 0)) {
            backStack?.renderKeyboardState(0, -1, false)
            if (backStack != null) {
                return
            }
        } else {
            // Reached only with the keyboard at state 0. A theater fragment of either type
            // consumes the press by emitting Unit on refreshEvents and is not removed here. A
            // fragment of any other type falls through to the default back behaviour, and the
            // shelf is checked only when the container holds no fragment.
            val fragment: Fragment? = supportFragmentManager.findFragmentById(R.id.ppt_theater_container)
            if (fragment != null) {
                if (fragment is PptTheaterFragment || fragment is PlotTheaterFragment) {
                    AppState.chatRepo.refreshEvents.value = Unit
                    return
                }
            } else {
                if (plotTheaterShelf?.visibility == View.VISIBLE) {
                    plotTheaterShelf?.close()
                    return
                }
            }
        }
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The keyboard helper is created before any view exists. Everything wired further down,
        // including intoPlotAction and showMessage, reads it through this field.
        backStack = KeyboardHelper(this)
        val multiCallback = MultiCallback(this)
        // Inflated with no parent and without attaching, so the tree can be searched and bound
        // before any of it is placed on screen.
        val contentView: View = layoutInflater.inflate(R.layout.activity_bot_chat, null, false)
        // Each required view is looked up in turn, and each let opens the next lookup. The first
        // missing view skips all the inner blocks and reaches its matching throw, so the binding
        // exists only when every view was found.
        val ivBack = ViewFinder.findChild(contentView, R.id.back) as ImageView?
        ivBack?.let {
            val layoutBigImage = ViewFinder.findChild(contentView, R.id.bigImageContainer)
            layoutBigImage?.let {
                // Of the partial bindings made in this chain, only this one is kept and passed
                // into ActivityBotChatBinding.
                val rootFrame = ChatBigImageBinding.bind(layoutBigImage)
                val characterAvatar = ViewFinder.findChild(contentView, R.id.character_avatar) as VDraweeView?
                characterAvatar?.let {
                    val upgradeContainer = ViewFinder.findChild(contentView, R.id.chatBotUpgradeView)
                    upgradeContainer?.let {
                        ChatBotUpgradeBinding.bind(upgradeContainer)
                        val giftLayer = ViewFinder.findChild(contentView, R.id.giftLayer) as FrameLayout?
                        giftLayer?.let {
                            val giftSvga = ViewFinder.findChild(contentView, R.id.giftSvga) as SVGAnimationView?
                            giftSvga?.let {
                                val infoContent = ViewFinder.findChild(contentView, R.id.info_content) as LinearLayout?
                                infoContent?.let {
                                    val intimacyContainer = ViewFinder.findChild(contentView, R.id.intimacyView)
                                    intimacyContainer?.let {
                                        IntimacyViewBinding.bind(intimacyContainer)
                                        val tvJob = ViewFinder.findChild(contentView, R.id.job) as VText?
                                        tvJob?.let {
                                            val btnLikeBg = ViewFinder.findChild(contentView, R.id.like)
                                            btnLikeBg?.let {
                                                val btnLike = ViewFinder.findChild(contentView, R.id.like_root) as FrameLayout?
                                                btnLike?.let {
                                                    val messageList = ViewFinder.findChild(contentView, R.id.list) as ChatRecyclerView?
                                                    messageList?.let {
                                                        val listFrame = ViewFinder.findChild(contentView, R.id.list_and_bar_root) as LinearLayout?
                                                        listFrame?.let {
                                                            val listInner = ViewFinder.findChild(contentView, R.id.list_child) as VFrame_NoIntercept?
                                                            listInner?.let {
                                                                val listOuter = ViewFinder.findChild(contentView, R.id.list_parent) as VFrame?
                                                                listOuter?.let {
                                                                    val btnMore = ViewFinder.findChild(contentView, R.id.more)
                                                                    btnMore?.let {
                                                                        // A direct cast, so a layout whose root is not a
                                                                        // CoordinatorLayout throws ClassCastException here.
                                                                        // The same root is passed to the binding twice, as
                                                                        // the first and the sixteenth argument.
                                                                        val contentLayout = contentView as CoordinatorLayout
                                                                        val tvName = ViewFinder.findChild(contentView, R.id.name) as VText?
                                                                        tvName?.let {
                                                                            val plotTheaterShelfContainer = ViewFinder.findChild(contentView, R.id.plotTheaterShelfContainer)
                                                                            plotTheaterShelfContainer?.let {
                                                                                PlotTheaterShelfBinding.bind(plotTheaterShelfContainer)
                                                                                val pptTheaterContainer = ViewFinder.findChild(contentView, R.id.ppt_theater_container) as FrameLayout?
                                                                                pptTheaterContainer?.let {
                                                                                    val resetConfirmContainer = ViewFinder.findChild(contentView, R.id.resetConfirmView)
                                                                                    resetConfirmContainer?.let {
                                                                                        ResetConfirmBinding.bind(resetConfirmContainer)
                                                                                        val giftConfirmContainer = ViewFinder.findChild(contentView, R.id.sendGiftConfirmView)
                                                                                        giftConfirmContainer?.let {
                                                                                            SendGiftConfirmBinding.bind(giftConfirmContainer)
                                                                                            val topMask = ViewFinder.findChild(contentView, R.id.top_mask)
                                                                                            topMask?.let {
                                                                                                binding = ActivityBotChatBinding(
                                                                                                    contentLayout,
                                                                                                    ivBack,
                                                                                                    rootFrame,
                                                                                                    characterAvatar,
                                                                                                    giftLayer,
                                                                                                    giftSvga,
                                                                                                    infoContent,
                                                                                                    tvJob,
                                                                                                    btnLikeBg,
                                                                                                    btnLike,
                                                                                                    messageList,
                                                                                                    listFrame,
                                                                                                    listInner,
                                                                                                    listOuter,
                                                                                                    btnMore,
                                                                                                    contentLayout,
                                                                                                    tvName,
                                                                                                    pptTheaterContainer,
                                                                                                    topMask
                                                                                                )
                                                                                                // The view given to setContentView is this new View,
                                                                                                // passed to addStatusBarPadding together with
                                                                                                // binding.root and the MultiCallback, not the
                                                                                                // inflated tree itself.
                                                                                                val monitorView = View(this)
                                                                                                addStatusBarPadding(binding.root, monitorView, multiCallback)
                                                                                                setContentView(monitorView)
                                                                                                // The extras are read only after the content is set.
                                                                                                // The keys match those written by start(), except
                                                                                                // that the field chatType is filled from the "type"
                                                                                                // key.
                                                                                                botId = intent.getStringExtra("botId")
                                                                                                roleId = intent.getStringExtra("roleId")
                                                                                                playId = intent.getStringExtra("playId")
                                                                                                chatType = intent.getStringExtra("type")
                                                                                                from = intent.getStringExtra("from")
                                                                                                botEnable = intent.getBooleanExtra("bot_enable", true)
                                                                                                ImageCodecUtils.logInfo("BotChatAct", "playId:$botId, roleId: $roleId, playId: $playId, type: $chatType")
                                                                                                // The safe cast turns an extra of any other type
                                                                                                // into null, so resourcePack is either a real pack
                                                                                                // or null.
                                                                                                val parcelableExtra: Parcelable? = intent.getParcelableExtra("resource_pack")
                                                                                                val pack = parcelableExtra as? ChatBotIntimacyResourcePack
                                                                                                resourcePack = pack
                                                                                                ImageCodecUtils.logInfo("BotChatAct", "resourcePack:$pack")
                                                                                                levelEnabled = intent.getBooleanExtra("level_enable", false)
                                                                                                conversationId = intent.getStringExtra("conversation_id")
                                                                                                // Set before the LevelEnabledAction observer is
                                                                                                // attached further down. loadIntimacy, which the
                                                                                                // final loadInitialData call reaches, reads this
                                                                                                // value synchronously, so it must already hold the
                                                                                                // extra by then.
                                                                                                viewModel.levelEnabled.value = levelEnabled
                                                                                                if (backStack != null) {
                                                                                                    resources
                                                                                                }
                                                                                                // Inflated against the activity's content view only
                                                                                                // to get layout params, with attachToRoot false. The
                                                                                                // root must be a MessageBarDelegate, or the cast
                                                                                                // below throws.
                                                                                                val barView = layoutInflater.inflate(R.layout.layout_message_bar_grey, findViewById<ViewGroup>(android.R.id.content), false)
                                                                                                val delegate = barView as MessageBarDelegate
                                                                                                messageBar = MessageBarView(this, delegate)
                                                                                                binding.listAndBarRoot.addView(messageBar)
                                                                                                // Takes the larger of the stored keyboard height and
                                                                                                // its default. For example, a stored 0 with a
                                                                                                // default of 800 gives a shadow height of 800 and a
                                                                                                // bottom margin of -800 on the bar.
                                                                                                val defaultPx = Math.max(keyboardHeight.get(), keyboardHeight.defaultValue)
                                                                                                messageBar?.let { msgBar ->
                                                                                                    msgBar.keyboardShadow.layoutParams.height = defaultPx
                                                                                                    (msgBar.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin = -defaultPx
                                                                                                    msgBar.barCenterText.setInputType(msgBar.barCenterText.inputType or 131072)
                                                                                                    msgBar.barCenterText.imeOptions = 1
                                                                                                    // The text field is limited to two lines. The input
                                                                                                    // type keeps its existing flags and adds one more
                                                                                                    // with a bitwise or.
                                                                                                    msgBar.barCenterText.maxLines = 2
                                                                                                    // The change-play button is shown and wired only for
                                                                                                    // the "chatBotPlay" type. For every other type it
                                                                                                    // keeps whatever visibility the layout gives it.
                                                                                                    if (chatType == "chatBotPlay") {
                                                                                                        val handler = ChatBotPlayChangeHandler(this)
                                                                                                        ViewHelper.setVisible(msgBar.delegate.binding.changePlay, true)
                                                                                                        ViewHelper.setDebouncedClickListener(msgBar.delegate.binding.changePlay, ViewClickAction(handler, 3), null)
                                                                                                    }
                                                                                                }
                                                                                                messageBar?.barCenterText?.addTextChangedListener(ChatBotTextWatcher(this))
                                                                                                // The send button has both a debounced click action
                                                                                                // and a long-click action, and both receive this
                                                                                                // activity and the value 0.
                                                                                                ViewHelper.setDebouncedClickListener(messageBar?.barRightSend, SendClickAction(this, 0), SendLongClickAction(this, 0))
                                                                                                if (!botEnable) {
                                                                                                    messageBar?.let { msgBar ->
                                                                                                        msgBar.delegate.binding.etText.filters = arrayOf(InputFilter.LengthFilter(0))
                                                                                                        msgBar.delegate.binding.etText.isFocusable = false
                                                                                                    }
                                                                                                }
                                                                                                ViewHelper.setDebouncedClickListener(messageBar?.barCenterSendGift, SendGiftClickAction(this, 0), null)
                                                                                                ViewHelper.setDebouncedClickListener(messageBar?.barCenterBlockBar, BlockBarClickAction(this, 0), null)
                                                                                                // A vertical layout manager that is not reversed, so
                                                                                                // new items are added at the bottom of the list.
                                                                                                layoutManager = LinearLayoutManager(this, 1, false)
                                                                                                binding.list.setLayoutManager(layoutManager)
                                                                                                // Change animations are turned off only when the
                                                                                                // list has an item animator, which must then be a
                                                                                                // SimpleItemAnimator for the cast to succeed.
                                                                                                binding.list.getItemAnimator()?.let { itemAnimator ->
                                                                                                    (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
                                                                                                }
                                                                                                binding.list.setAdapter(adapter)
                                                                                                // These views are looked up through the activity
                                                                                                // with findViewById and kept as nullable fields. A
                                                                                                // lookup that finds nothing leaves its field null,
                                                                                                // and every later ?. call on it is skipped.
                                                                                                plotTheaterShelf = findViewById(R.id.plotTheaterShelfContainer)
                                                                                                // The shelf and adapter.onPlotSelected share the
                                                                                                // same intoPlotAction lambda, while the upgrade view
                                                                                                // gets its own UpgradeIntoPlotAction.
                                                                                                plotTheaterShelf?.intoPlotAction = intoPlotAction
                                                                                                upgradeView = findViewById(R.id.chatBotUpgradeView)
                                                                                                upgradeView?.intoPlotAction = UpgradeIntoPlotAction(this)
                                                                                                intimacyView = findViewById(R.id.intimacyView)
                                                                                                // Posted to the intimacy view rather than run now,
                                                                                                // so it runs later on the main thread, after
                                                                                                // onCreate has returned.
                                                                                                intimacyView?.post(IntimacyLayoutRunnable(this, 1))
                                                                                                sendGiftConfirmView = findViewById(R.id.sendGiftConfirmView)
                                                                                                resetConfirmView = findViewById(R.id.resetConfirmView)
                                                                                                ViewHelper.setDebouncedClickListener(binding.back, ViewClickAction(this, 0), null)
                                                                                                ViewHelper.setDebouncedClickListener(binding.infoContent, InfoClickAction(this, 1), null)
                                                                                                binding.list.addOnScrollListener(BotChatScrollListener(this))
                                                                                                // Each adapter callback is a separate handler object
                                                                                                // built with this activity. The adapter calls them
                                                                                                // while binding or acting on items.
                                                                                                adapter.onItemBound = BotChatItemListener(this)
                                                                                                adapter.onPlotSelected = intoPlotAction
                                                                                                adapter.onUserCardVisibilityChanged = UserCardAction(this)
                                                                                                adapter.onEmptyAction = EmptyAction(this)
                                                                                                adapter.onTextAction = TextAction(this)
                                                                                                adapter.onUnlockBotMessage = UnlockAction(this)
                                                                                                adapter.onRefreshMessage = RefreshAction(this)
                                                                                                ViewHelper.setDebouncedClickListener(binding.listChild, ListClickAction(this, 0), null)
                                                                                                ViewHelper.setDebouncedClickListener(binding.more, MoreClickAction(this, 0), null)
                                                                                                ViewHelper.setDebouncedClickListener(binding.likeRoot, LikeClickAction(this, 0), null)
                                                                                                intimacyView?.heartClickListener = HeartClickAction(this)
                                                                                                binding.giftSvga.setCallback(GiftSvgaCallback(this))
                                                                                                resetConfirmView?.resetAction = ResetAction(this)
                                                                                                // Subscribe the view model to incoming messages for this bot on the main thread
                                                                                                val chatViewModel = viewModel
                                                                                                val messageStream = AppState.chatService.messageStream
                                                                                                // The handler is given botId as it stands at this
                                                                                                // point, already read from the intent above. The
                                                                                                // subscription is stored on the view model rather
                                                                                                // than on this activity.
                                                                                                val messageEventHandler = MessageEventHandler(botId, chatViewModel)
                                                                                                chatViewModel.messageSubscription = messageStream.subscribe { ConsumerAdapter(messageEventHandler, 1).accept(it) }
                                                                                                val loadingStateAction = LoadingStateAction(this)
                                                                                                // Every observer is registered before
                                                                                                // loadInitialData, the last call, so the loading
                                                                                                // flag, intimacy and plot list values that it
                                                                                                // triggers reach them.
                                                                                                viewModel.loading.observe(this) { loadingStateAction.invoke(it) }
                                                                                                val authorAction = AuthorAction(this)
                                                                                                viewModel.author.observe(this) { authorAction.invoke(it) }
                                                                                                val messageStatusAction = MessageStatusAction(this)
                                                                                                viewModel.messageStatus.observe(this) { messageStatusAction.invoke(it) }
                                                                                                val intimacyInfoAction = IntimacyInfoAction(this)
                                                                                                viewModel.intimacyInfo.observe(this) { intimacyInfoAction.invoke(it) }
                                                                                                // The bot's dates fill the plot shelf ("show" opens it, "refresh_plot_theater" updates it).
                                                                                                val plotListHandler = PlotListHandler(this)
                                                                                                viewModel.plotList.observe(this) { plotListHandler.invoke(it) }
                                                                                                val plotStateAction = PlotStateAction(this)
                                                                                                AppState.chatRepo.statusEvents.observe(this) { plotStateAction.invoke(it) }
                                                                                                val levelEnabledAction = LevelEnabledAction(this)
                                                                                                viewModel.levelEnabled.observe(this) { levelEnabledAction.invoke(it) }
                                                                                                val appendedMessagesAction = AppendedMessagesAction(this)
                                                                                                // The appended messages, unlock info and condition
                                                                                                // values each pass through a filter built with this
                                                                                                // activity before their action sees them.
                                                                                                viewModel.appendedMessages.filter(AppendedMessagesFilter(this)).observe(this) { appendedMessagesAction.invoke(it) }
                                                                                                val sendResultAction = SendResultAction(this)
                                                                                                viewModel.sendResult.observe(this) { sendResultAction.invoke(it) }
                                                                                                val unlockInfoAction = UnlockInfoAction(this)
                                                                                                viewModel.unlockInfo.filter(UnlockInfoFilter(this)).observe(this) { unlockInfoAction.invoke(it) }
                                                                                                val conditionFilterAction = ConditionFilterAction(this)
                                                                                                viewModel.conditionFilter.filter(ConditionFilterCheck(this)).observe(this) { conditionFilterAction.invoke(it) }
                                                                                                // The user live data may be null. In that case no
                                                                                                // avatar-state observer is attached.
                                                                                                val userState = AppState.authUser.getUserLiveData()
                                                                                                if (userState != null) {
                                                                                                    val userStateAction = UserStateAction(this)
                                                                                                    userState.observe(this) { userStateAction.invoke(it) }
                                                                                                }
                                                                                                val newMessageAction = NewMessageAction(this)
                                                                                                viewModel.newMessage.observe(this) { newMessageAction.invoke(it) }
                                                                                                // Must stay last: it needs botId, the view model's
                                                                                                // levelEnabled value and all the observers above to
                                                                                                // be in place.
                                                                                                loadInitialData()
                                                                                                return
                                                                                            }
                                                                                            // Each throw pairs with the let block at the same
                                                                                            // depth. It reports the resource name of the first
                                                                                            // required view that was missing, so only one of
                                                                                            // these can be reached per run.
                                                                                            throw NullPointerException("Missing required view with ID: ".plus(contentView.resources.getResourceName(R.id.top_mask)))
                                                                                        }
                                                                                        throw NullPointerException("Missing required view with ID: ".plus(contentView.resources.getResourceName(R.id.sendGiftConfirmView)))
                                                                                    }
                                                                                    throw NullPointerException("Missing required view with ID: ".plus(contentView.resources.getResourceName(R.id.resetConfirmView)))
                                                                                }
                                                                                throw NullPointerException("Missing required view with ID: ".plus(contentView.resources.getResourceName(R.id.ppt_theater_container)))
                                                                            }
                                                                            throw NullPointerException("Missing required view with ID: ".plus(contentView.resources.getResourceName(R.id.plotTheaterShelfContainer)))
                                                                        }
                                                                        throw NullPointerException("Missing required view with ID: ".plus(contentView.resources.getResourceName(R.id.name)))
                                                                    }
                                                                    throw NullPointerException("Missing required view with ID: ".plus(contentView.resources.getResourceName(R.id.more)))
                                                                }
                                                                throw NullPointerException("Missing required view with ID: ".plus(contentView.resources.getResourceName(R.id.list_parent)))
                                                            }
                                                            throw NullPointerException("Missing required view with ID: ".plus(contentView.resources.getResourceName(R.id.list_child)))
                                                        }
                                                        throw NullPointerException("Missing required view with ID: ".plus(contentView.resources.getResourceName(R.id.list_and_bar_root)))
                                                    }
                                                    throw NullPointerException("Missing required view with ID: ".plus(contentView.resources.getResourceName(R.id.list)))
                                                }
                                                throw NullPointerException("Missing required view with ID: ".plus(contentView.resources.getResourceName(R.id.like_root)))
                                            }
                                            throw NullPointerException("Missing required view with ID: ".plus(contentView.resources.getResourceName(R.id.like)))
                                        }
                                        throw NullPointerException("Missing required view with ID: ".plus(contentView.resources.getResourceName(R.id.job)))
                                    }
                                    throw NullPointerException("Missing required view with ID: ".plus(contentView.resources.getResourceName(R.id.intimacyView)))
                                }
                                throw NullPointerException("Missing required view with ID: ".plus(contentView.resources.getResourceName(R.id.info_content)))
                            }
                            throw NullPointerException("Missing required view with ID: ".plus(contentView.resources.getResourceName(R.id.giftSvga)))
                        }
                        throw NullPointerException("Missing required view with ID: ".plus(contentView.resources.getResourceName(R.id.giftLayer)))
                    }
                    throw NullPointerException("Missing required view with ID: ".plus(contentView.resources.getResourceName(R.id.chatBotUpgradeView)))
                }
                throw NullPointerException("Missing required view with ID: ".plus(contentView.resources.getResourceName(R.id.character_avatar)))
            }
            throw NullPointerException("Missing required view with ID: ".plus(contentView.resources.getResourceName(R.id.bigImageContainer)))
        }
        throw NullPointerException("Missing required view with ID: ".plus(contentView.resources.getResourceName(R.id.back)))
    }

    override fun onResume() {
        super.onResume()
        // Sent on every resume, with an empty botId when botId is null. chat_form is always
        // "chatBot", whatever chatType holds.
        AppState.getTracker().trackPageView(
            "p_script_interaction",
            hashMapOf("botId" to (botId ?: ""), "chat_form" to "chatBot")
        )
        // With no author loaded, userId reads as null, and null != 0L is true, so
        // "p_ugc_chat_view" is tracked as well. Only an author whose userId is 0 skips it.
        if (viewModel.author.value?.userId != 0L) {
            EventTracker.trackPageViewByName(AppState.getTracker(), "p_ugc_chat_view")
        }
    }

    override fun onStart() {
        super.onStart()
        // Sets the shared chatPageActive flag to true each time the activity starts.
        AppState.appStatus.chatPageActive.update(true)
    }

    fun playGiftAnimation(source: String) {
        // Reads the view's animator from h. Only when that animator exists and is running is
        // d(true) called before the new source is loaded.
        val animator: ValueAnimator? = binding.giftSvga.h
        if (animator != null && animator.isRunning) {
            binding.giftSvga.d(true)
        }
        ViewHelper.setVisible(binding.giftSvga, true)
        // The loop count, fill mode and auto-play flag are all set before load, for a single play
        // of the given source.
        binding.giftSvga.mLoops = 1
        binding.giftSvga.mFillMode = SVGAnimationView.c.BEFORE
        binding.giftSvga.mAutoPlay = true
        binding.giftSvga.load(source)
    }

    fun loadIntimacy() {
        // Runs only when the view model's flag is exactly true. A null or false value skips the
        // request.
        if (viewModel.levelEnabled.value == true) {
            // A null response is ignored, and only the info part of a non-null response goes to
            // updateIntimacy. The failure handler ignores its error, so a failed request leaves
            // the current intimacy unchanged.
            val suc: (ChatBotIntimacyInfoData?) -> Unit = { response -> response?.let { viewModel.updateIntimacy(it.info) } }
            val fail: (Throwable) -> Unit = { _: Throwable -> }
            val chatBotId = botId
            if (chatBotId != null) {
                val resultHandler = IntimacyInfoResultHandler(fail, suc)
                // The observer's owner is this activity, so the observer is removed when the
                // activity is destroyed.
                LiveDataBuilder.build(IoDispatcher2.io) { ChatBotIntimacyFetcher(chatBotId).fetchIntimacy() }.observe(this) { resultHandler.invoke(it) }
            }
        }
    }

    /**
     * The action string goes to the result handler, not to the request. The request only gets the
     * character id and null, and nothing is sent when botId is null.
     */
    fun reportCharacterAction(action: String) {
        val characterId = botId
        if (characterId != null) {
            val actionHandler = CharacterActionHandler(viewModel, action)
            LiveDataBuilder.build(IoDispatcher2.io, CharacterActionCoroutine(characterId, null)).observe(this) { actionHandler.invoke(it) }
        }
    }

    /**
     * A null message is ignored. A non-null one is turned into a node with the view model's
     * message context. That node may be null, and showMessage then shows nothing unless
     * scrollToBottom is true.
     */
    fun addChatMessage(message: ChatMessage?, scrollToBottom: Boolean = false, isLocal: Boolean = false) {
        if (message != null) {
            showMessage(message.findPlotNode(viewModel.messageContext()), scrollToBottom, isLocal)
        }
    }

    fun showMessage(node: BotMessageNode?, scrollToBottom: Boolean, isLocal: Boolean) {
        // A true scrollToBottom only posts the scroll and ignores the node, so a message passed
        // with scrollToBottom true is not added.
        if (scrollToBottom) {
            binding.list.post(BotChatScrollRunnable(this, 0))
        } else if (node != null) {
            binding.list.post(BotChatMessageRunnable(node, this, isLocal))
            // Posted only when the keyboard state is not 0 and the offset is still below the full
            // height. For example, a height of 800 and an offset of 300 posts the keyboard
            // runnable through the helper's own activity reference.
            backStack?.takeIf { it.keyboardState != 0 && it.keyboardOffset < it.keyboardHeight }?.let { backStack: KeyboardHelper ->
                backStack.activity.binding.list.post(BotChatKeyboardRunnable(backStack, 1))
            }
        }
    }

    fun onAvatarClicked(showDialog: Boolean, entrance: String?) {
        // The keyboard is reset first, on both branches. With showDialog true, only the notice
        // dialog appears and no event is tracked.
        backStack?.resetKeyboard()
        if (showDialog) {
            ChatNoticeDialog(this).show()
        } else {
            AppState.getTracker().trackEvent(
                "e_chat_page_avatar",
                hashMapOf(
                    "role_id" to (roleId ?: ""),
                    "script_id" to (botId ?: ""),
                    "entrance" to (entrance ?: ""),
                )
            )
            // Nothing opens when no author is loaded. An author with userId 0 opens the UGC
            // profile, and any other author opens the character detail page.
            val author = viewModel.author.value
            if (author != null) {
                if (author.userId == 0L) {
                    viewModel.author.value?.let { UgcProfileLauncher.open(this, it, botId) }
                } else {
                    val characterId = botId
                    viewModel.author.value?.let { chatAuthor ->
                        val character = Character()
                        character.id = characterId
                        character.chatBotId = characterId
                        character.avatar = chatAuthor.avatar
                        character.avatarSmall = chatAuthor.avatarSmall
                        character.likedByMe = chatAuthor.likedByMe
                        // Only character.id, which equals botId, goes into the Intent. The request
                        // code RESULT_CODE is the value onActivityResult checks as a result code
                        // to decide whether to reset.
                        val detailIntent = Intent(this, CharacterDetailAct::class.java)
                        detailIntent.putExtra("key_character_id", character.id)
                        detailIntent.putExtra("source_string", "chat")
                        startActivityForResult(detailIntent, CharacterDetailAct.RESULT_CODE)
                    }
                }
            }
        }
    }

    override fun onPostInit() {
    }

    companion object {
        @JvmStatic
        fun appendMessage(act: BotChatAct, position: Int, item: ChatMessageItem) {
            act.adapter.replaceItem(position, item)
            act.viewModel.messageStatus.value = "received"
            act.binding.list.smoothScrollToPosition(act.adapter.itemCount)
        }

        @JvmStatic
        fun payThenRun(act: BotChatAct, coin: Long, target: String?) {
            // The payment check gets the coin amount, and a PaidPlotAction carrying the activity,
            // target and amount as its follow-up.
            DiamondBalanceHelper.checkBalanceAndRun(act, true, coin, true, PaidPlotAction(act, target, coin))
        }

        @JvmStatic
        fun applyResourcePack(act: BotChatAct, pack: ChatBotIntimacyResourcePack?) {
            // Unlike loadInitialData's "from_match" path, which always posts level 0, this posts
            // the pack with the view model's current level.
            val level = act.viewModel.level
            MainThreadPoster.post(ChatBotPackRunnable(act, pack, level))
        }

        /**
         * Builds the Intent that onCreate reads. Each key here matches a read there, and botEnable
         * has no default, so every caller must choose it.
         */
        fun start(
            context: Context,
            botId: String? = "",
            playId: String? = "",
            roleId: String? = "",
            type: String? = "chatBot",
            botEnable: Boolean,
            from: String = "",
            resourcePack: ChatBotIntimacyResourcePack? = null,
            levelEnable: Boolean = false,
            conversationId: String? = null
        ) {
            // Starts the activity with this context as is and adds no Intent flags.
            context.startActivity(Intent(context, BotChatAct::class.java).apply {
                putExtra("botId", botId)
                putExtra("roleId", roleId)
                putExtra("playId", playId)
                putExtra("type", type)
                putExtra("bot_enable", botEnable)
                putExtra("from", from)
                // A null resourcePack is still written as an extra. onCreate's safe cast then
                // turns it back into a null field.
                putExtra("resource_pack", resourcePack)
                putExtra("level_enable", levelEnable)
                putExtra("conversation_id", conversationId)
            })
        }
    }
}
