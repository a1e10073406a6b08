/*
 * Runs the chat screen for a play. It reads ids from the launching intent, unlocks scenes through
 * the chat repository, and turns each returned scene into a typed item for the message list or for
 * a view-model state. buildSceneModel maps a scene by its type string, and handleNextScene sends
 * the result either straight into the adapter or into one of the view model's LiveData fields,
 * whose observers onCreate registers. Delays for text, voice and image items come from scene
 * config, with local fallbacks and clamped bounds. onCreate must inflate the binding first, then
 * read the intent extras, then wire the adapter and observers, and only then trigger the first
 * scene load.
 */
package dramero.world.android.viewmodel.chat

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.core.AnimTimerUtil
import app.core.ActFragment
import app.core.ActionConsumer2
import app.core.ActionDispatcher3
import app.core.ActionResultObserver
import app.core.AppState
import app.core.BooleanPreference
import app.core.CallbackObserver
import app.core.CharacterCardItem
import app.core.ChatActRefreshAction
import app.core.ChatAudioMessage
import app.core.ChatChoiceCallback
import app.core.ChatChoiceHandler
import app.core.ChatConsumeAction
import app.core.ChatDialogs
import app.core.ChatLoadListener
import app.core.ChatMessageAdapter
import app.core.ChatPhotoTapHandler
import app.core.ChatPlotResultHandler
import app.core.ChatTask
import app.core.ChatViewModel2
import app.core.ClickActionDispatcher
import app.core.ConsumeCallback
import app.core.ConsumeInfo
import app.core.ConsumeParams
import app.core.ConsumeRecord
import app.core.ConsumerDispatcher
import app.core.DelayedMessage
import app.core.DeferredRunnable2
import app.core.DimenUtils
import app.core.FlagStateObserver
import app.core.GuideOverlayView
import app.core.ImageCodecUtils
import app.core.LiveDataObserver
import app.core.LoginBean
import app.core.MeowApplication
import app.core.PayPageBinding
import app.core.PlotCardBinder
import app.core.PlotChoiceHandler
import app.core.PlotDetailCallback
import app.core.PlotInfoCallback
import app.core.PlotNode
import app.core.PlotTheaterFragment
import app.core.ChoicePresenter
import app.core.ProfileAndLaunchCallback
import app.core.ResultCallbackWrapper
import app.core.RewardedAdHelper
import app.core.SceneInfoCallback
import app.core.SceneMessage
import app.core.SceneNodeBundle
import app.core.SceneResultHandler
import app.core.SceneTokenMessage
import app.core.TaskRunner
import app.core.TaskRunnable2
import app.core.UiEventConsumer
import app.core.UiUpdateConsumer
import app.core.UserCardClickAction
import app.core.ViewActionRunnable
import app.core.ViewActionRunner
import app.core.ViewModelHelper
import androidx.lifecycle.ViewModelProvider
import app.core.ViewHelper
import app.core.VoicePlayTime
import app.core.setDebouncedClickListener
import app.core.setVisible
import meow.world.hello.R
import dramero.world.android.network.datakt.ChatPlotItemConfig
import dramero.world.android.network.datakt.ChatScene
import dramero.world.android.network.datakt.NextSceneEnvelope
import dramero.world.android.network.datakt.PlotNodeType
import dramero.world.android.network.datakt.getConsumed
import dramero.world.android.viewmodel.app.DrameRoAct

/**
 * 聊天
 *
 */
class ChatAct : DrameRoAct() {

    /**
     * Scoped to this activity through ViewModelProvider and created on first access, so every
     * observer in onCreate shares one instance.
     */
    val viewModel by lazy {
        ViewModelProvider(this).get(ChatViewModel2::class.java)
    }
    /**
     * Lazy, so roleId and playId are captured when it is first touched; onCreate reads the extras
     * before that, otherwise the adapter would keep empty strings.
     */
    val chatAdapter by lazy {
        ChatMessageAdapter(viewModel.flagState, viewModel.timeState, roleId ?: "", playId?:"")
    }

    /**
     * Assigned in onCreate, so any access before then throws.
     */
    lateinit var binding: PayPageBinding
    var dialogHolder: ActFragment? = null
    /**
     * onCreate overwrites these fields with getStringExtra, which returns null for a missing
     * extra, so the "" and "play" initializers only hold before onCreate.
     */
    var playId: String? = ""
    var roleId: String? = ""
    var chatBotId: String? = ""
    var type: String? = "play"
    var botEnable: Boolean = true
    var senderId = ""
    /**
     * Looked up on first use; the !! throws if the inflated layout lacks the id.
     */
    val breakView by lazy {
        findViewById<ChatBreakView>(R.id.breakView)!!
    }
    val terminalView by lazy {
        findViewById<ChatTerminalView>(R.id.terminalView)!!
    }
    val plotView by lazy {
        findViewById<ChatPlotBottomView>(R.id.plotView)!!
    }
    val bigImageView by lazy {
        findViewById<ChatBigImageView>(R.id.bigImageContainer)!!
    }
    /**
     * The three input slots in fixed order, each wired in onCreate with the same send and unlock
     * listeners.
     */
    val inputViews: ArrayList<ChatInputView> by lazy {
        arrayListOf(
            findViewById<ChatInputView>(R.id.input_one)!!,
            findViewById<ChatInputView>(R.id.input_two)!!,
            findViewById<ChatInputView>(R.id.input_three)!!
        )
    }


    /**
     * Arguments for onPostInit's scene load; they start empty, so the first load passes empty
     * node, chat and token strings.
     */
    var pendingPlotId: String = ""
    var pendingPlotType: String = ""
    var pendingParentToken: String = ""
    var sceneCache: GuideOverlayView? = null
    var pendingTag: String = ""
    var selectedIndex: Int = -1

    /**
     * Hides all three inputs and the scroll view, and clears each input's nodeInfo and chatId so
     * no earlier choice data stays attached.
     */
    fun resetInputViews() {
        inputViews.forEach {
            ViewHelper.setVisibleOrInvisible(it, false)
            it.nodeInfo = null
            it.chatId = null
        }
        ViewHelper.setVisibleOrInvisible(binding.scrollView, false)
    }


    /**
     * Key is "play_change_bot" joined with the user id, or with "" when no user id is present;
     * defaults to false until onPlayToBotClick sets it.
     */
    val botChangeFlag by lazy {
        BooleanPreference(ViewModelHelper.concat("play_change_bot", AppState.account.userId() ?: ""), false)
    }


    /**
     * Used only when the scene config has no textNodeRate.
     */
    val textNodeRateDefault = 198

    /**
     * Bounds are read from config once per activity, on first use, so later config changes are not
     * seen here.
     */
    val textLatencyCeilMs by lazy { (AppState.cfgs.getSceneCfg()?.textNodeLatencyCeil?.toLong()) ?: 2000 }


    val textLatencyFloorMs by lazy { (AppState.cfgs.getSceneCfg()?.textNodeLatencyFloor?.toLong()) ?: 500 }


    /**
     * Used only when the scene config has no voiceNodeRate.
     */
    val voiceNodeRateDefault = 1

    val voiceLatencyCeilMs by lazy { (AppState.cfgs.getSceneCfg()?.voiceNodeLatencyCeil?.toLong()) ?: 3000 }


    val voiceLatencyFloorMs by lazy { (AppState.cfgs.getSceneCfg()?.voiceNodeLatencyFloor?.toLong()) ?: 500 }

    /**
     * Fixed delay before an image item is shown in handleNextScene.
     */
    val imageLatencyMs by lazy { (AppState.cfgs.getSceneCfg()?.imageNodeLatency?.toLong()) ?: 1000 }

    val refreshTask = DeferredRunnable2(this, 2)


    /**
     * Stays null until assigned; while null, handlePlotSelection skips its prefetching.
     */
    var plotConfigs: List<ChatPlotItemConfig>? = null


    val pollIntervalSeconds = 20

    /**
     * Pads the bottom of the list by the input bar height when inputs are shown, and by zero
     * otherwise.
     */
    fun setInputsVisible(visible: Boolean) {
        val paddingBottom = if (visible) DimenUtils.inputBarHeight else 0
        ViewHelper.setPaddingBottom(binding.recyclerView, paddingBottom)
    }


    /**
     * Transparent status bar plus the fullscreen and stable layout flags let content draw behind
     * the system bars, with dark status icons.
     */
    override fun onInitView(savedInstanceState: Bundle?) {
        super.onInitView(savedInstanceState)
        setLightStatusBar(true)
        setStatusBarColor2(resources.getColor(R.color.transparent))
        window.navigationBarColor = resources.getColor(R.color.common_color_1b1b2b)
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
    }


    /**
     * Runs the view model's cancel hook when it is set; a null hook is skipped.
     */
    override fun onPreInit() {
        viewModel.onCancel?.invoke()

    }

    /**
     * Loads the pending scene first, then runs the view model's confirm hook when it is set.
     */
    override fun onPostInit() {
        loadChatHistory(pendingPlotId, pendingPlotType, pendingParentToken)
        viewModel.onConfirm?.invoke()
    }


    /**
     * Does nothing when playId is null; passes an empty consume type, and SceneResultHandler
     * receives the same ids and token for the follow-up.
     */
    fun loadChatHistory(nodeId: String, chatId: String, senceToken: String) {
        playId?.let { playId ->
            AppState.chatRepo.unlockScene(playId, nodeId, chatId, senceToken, "")
                .observe(this, SceneResultHandler(this, nodeId, chatId, senceToken))
        }
    }


    /**
     * Converts one server scene into the list or state item for its type; senderId is stamped on
     * text, image and voice items.
     */
    fun buildSceneModel(scene: ChatScene): ConsumeInfo {
        return when (scene.type) {
            "textNode" -> {
                val lines = ArrayList<DelayedMessage>()
                scene.payload.desc.forEach { text ->
                    val rate = AppState.cfgs.getSceneCfg()?.textNodeRate ?: textNodeRateDefault
                    // The length divided by the rate, times 60, is truncated to whole units before
                    // the *1000. For example, with rate 198, 3 chars gives 0.9 → 0 → floor 500, 4
                    // chars gives 1.2 → 1 → 1000, and 7 chars gives 2.1 → 2 → 2000.
                    var delay = (text.length.times(1.0) / rate * 60).toLong() * 1000
                    if (delay < textLatencyFloorMs) {
                        delay = textLatencyFloorMs
                    } else if (delay > textLatencyCeilMs) {
                        delay = textLatencyCeilMs
                    }
                    lines.add(DelayedMessage(text, delay))
                }
                SceneMessage(
                    senderId, lines, locked = scene.payload.consume.getConsumed(), sceneToken = scene.token, consumeType = scene.payload.consume.type
                )
            }

            "imageNode" -> {
                // The consume type actually used falls back to "free" when consume data is
                // missing.
                CharacterCardItem(
                    senderId, scene.payload.url, sceneToken = scene.token, consumeType = scene.payload.consume.type,
                    actualConsumeType = scene.payload.consume.data?.actualConsumeType ?: "free", timestamp = scene.payload.consume.diamonds
                )
            }

            "plotNode" -> {
                PlotNode(
                    plotId = scene.payload.plotId,
                    title = scene.payload.plotTitle,
                    description = scene.payload.plotDesc,
                    background = scene.payload.backgroundUrl,
                    lockCoin = scene.payload.restartCoin,
                    type = scene.payload.plotType?.let {
                        // Unknown plot types map to TextPlot, and a null plotType does too.
                        when (it) {
                            "textPlot" -> PlotNodeType.TextPlot
                            "audioPlot" -> PlotNodeType.AudioPlot
                            "videoPlot" -> PlotNodeType.VideoPlot
                            else -> PlotNodeType.TextPlot
                        }
                    } ?: PlotNodeType.TextPlot,
                    sceneToken = scene.token,
                    consumeType = scene.payload.consume.type,
                    consumeStatus = scene.payload.consume.consumeStatus
                )
            }

            "voiceNode" -> {
                val rate = AppState.cfgs.getSceneCfg()?.voiceNodeRate ?: voiceNodeRateDefault
                // A zero duration falls back to the configured rate, then the value is kept within the latency bounds
                var sec = (scene.payload.duration?.let { if (it == 0) rate.toLong() else it.toLong() } ?: rate.toLong()) * 1000

                // The seconds value is turned into ms, then clamped against the ms bounds. With no
                // duration and the default rate 1, the value is 1000; a duration of 5 is cut to
                // 3000.
                if (sec < voiceLatencyFloorMs) {
                    sec = voiceLatencyFloorMs
                } else if (sec > voiceLatencyCeilMs) {
                    sec = voiceLatencyCeilMs
                }
                ChatAudioMessage(
                    senderId,
                    scene.payload.url,
                    scene.payload?.duration,
                    scene.payload.consume.getConsumed(),
                    sceneToken = scene.token,
                    consumeType = scene.payload.consume.type,
                    timing = VoicePlayTime(sec),
                    actualConsumeType = scene.payload.consume.data?.actualConsumeType ?: "free",
                    diamonds = scene.payload.consume.diamonds
                )
            }

            "breakNode" -> {
                ConsumeRecord(
                    expireTime = scene.payload.consume.data?.startTime ?: 0L,
                    count = scene.payload.duration ?: 0,
                    sceneToken = scene.token,
                    consumeType = scene.payload.consume.type,
                    actualConsumeType = scene.payload.consume.data?.actualConsumeType ?: "free",
                    duration = scene.payload.consume.diamonds
                )
            }

            "choiceNode" -> {
                // A single option that is already consumed becomes a plain token message that goes
                // into the list; any other option count, or an unconsumed single option, becomes a
                // bundle for eventState.
                if (scene.payload.nodeInfo.size == 1) {
                    //纯文本消息
                    if (scene.payload.nodeInfo[0].consume.getConsumed()) {
                        SceneTokenMessage(
                            scene.payload.nodeInfo[0].desc, scene.payload.nodeInfo[0].consume.getConsumed(), scene.token,
                            scene.payload.nodeInfo[0].consume.type, scene.payload.nodeInfo[0].next
                        )
                    } else {
                        SceneNodeBundle(infos = scene.payload.nodeInfo, sceneToken = scene.token)
                    }
                } else {
                    SceneNodeBundle(infos = scene.payload.nodeInfo, sceneToken = scene.token)
                }
            }

            "terminalNode" -> {
                // Carries the consumed flag as enabled, along with the token and consume type.
                ConsumeParams(
                    enabled = scene.payload.consume.getConsumed(),
                    sceneToken = scene.token,
                    consumeType = scene.payload.consume.type
                )
            }

            else -> {
                // Unknown scene types yield an empty token message, which handleNextScene then
                // appends to the list like any other plain item.
                SceneTokenMessage()
            }
        }
    }


    /**
     * A null envelope or null data returns early; a null nextScene still updates the ad quota and
     * the author.
     */
    fun handleNextScene(envelope: NextSceneEnvelope?) {
        val payload = envelope?.data ?: return
        // Overwritten on every envelope, including envelopes with no next scene.
        RewardedAdHelper.chatAdLimit = payload.remainingSceneRewardAdQuota
        val nextScene = payload.nextScene
        // An empty avatar leaves the previous author in place rather than clearing it.
        if(payload.author.avatar.isNotEmpty()){
            viewModel.authorState.value = payload.author
        }
        if (nextScene != null) {
            val data = buildSceneModel(nextScene)
            when (data) {
                is SceneNodeBundle -> {
                    viewModel.eventState.value = data
                }

                is ConsumeRecord -> {
                    viewModel.infoState.value = data
                }

                is ConsumeParams -> {
                    // Only the first terminal node is kept; later ones are ignored while
                    // statusState holds a value.
                    if (viewModel.statusState.value == null) {
                        viewModel.statusState.value = data
                    }
                }

                is CharacterCardItem -> {
                    // Image cards are added after imageLatencyMs through a task posted on
                    // breakView, not at once.
                    breakView.postDelayed(ChatTask(this, data, 0), imageLatencyMs)
                }

                is PlotNode -> {
                    viewModel.detailState.value = data
                }

                else -> {
                    // Text, voice and plain token messages are appended, and the list scrolls
                    // toward the end.
                    chatAdapter.addItem(data, true)
                    binding.recyclerView.smoothScrollToPosition(chatAdapter.itemCount)
                }
            }

        }
    }


    /**
     * Every activity result is forwarded to the auth user as a LoginBean, whatever the request
     * code.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        AppState.authUser.postLoginBean(LoginBean(requestCode, resultCode, data))
    }

    override fun isBotChatPage() = true

    /**
     * While any fragment occupies the theater container, back never closes the activity; it only
     * posts a refresh when that fragment is a choice or theater fragment.
     */
    override fun onBackPressed() {
        val fragment = supportFragmentManager.findFragmentById(R.id.ppt_theater_container)
        if (fragment != null) {
            if (fragment is ChoicePresenter || fragment is PlotTheaterFragment) {
                AppState.chatRepo.refreshEvents.postValue(Unit)
            }
        } else {
            super.onBackPressed()
        }

    }


    /**
     * Order matters: the binding must exist before views are touched, and the extras must be read
     * before chatAdapter is first accessed.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PayPageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        playId = intent.getStringExtra("playId")
        roleId = intent.getStringExtra("roleId")
        chatBotId = intent.getStringExtra("chatBotId")
        botEnable = intent.getBooleanExtra("bot_enable",true)
        type = intent.getStringExtra("type")
        ImageCodecUtils.logInfo("ChatAct", "playId:$playId, roleId: $roleId, chatBotId: $chatBotId, type: $type")
        // Each click target is debounced and dispatched through a helper built with this activity
        // and a fixed code.
        binding.topContainer.setDebouncedClickListener(ViewActionRunner(this, 2), null)
        binding.emptyView.setDebouncedClickListener(ClickActionDispatcher(this, 2), null)
        binding.toolbar.root.setDebouncedClickListener(UserCardClickAction(this, 1), null)
        // In chatBotPlay mode the empty view is shown, and the tab layout is offset and then
        // handled by a delayed action after 200 ms.
        if (type == "chatBotPlay") {
            binding.emptyView.setVisible(true)
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        // Adapter callbacks are set before the adapter is attached to the list.
        chatAdapter.onPlotChoice = ChatChoiceHandler(this)
        chatAdapter.onNodeAction = ChatChoiceCallback(this)
        chatAdapter.onStringSelected = ChatPhotoTapHandler(this)
        chatAdapter.onBindListener = ChatLoadListener(this)
        chatAdapter.onUserCardClick = ChatActRefreshAction(this)
        chatAdapter.onPlotAction = PlotChoiceHandler(this)
        binding.recyclerView.adapter = chatAdapter
        inputViews.forEach {
            it.setSendListener(ConsumeCallback(this))
            it.setUnLockListener(ChatConsumeAction(this))
        }
        binding.coinContainer.setDebouncedClickListener(ActionDispatcher3(this, 1), null)
        if (type == "chatBotPlay") {
            binding.tabLayout.translationY = DimenUtils.bottomBarOffset
            AnimTimerUtil.runDelayed(this, ViewActionRunnable(this, 4), 200L)
        }
        viewModel.boolState.observe(this, ActionConsumer2(this, 3))
        viewModel.authorState.observe(this, ProfileAndLaunchCallback(this,0))
        viewModel.infoState.observe(this, ConsumerDispatcher(this,1))
        viewModel.eventState.observe(this, SceneInfoCallback(0, this))
        viewModel.statusState.observe(this, UiEventConsumer(this, 0))
        viewModel.flagState.observe(this, FlagStateObserver(this, 1))
        viewModel.timeState.observe(this, ActionResultObserver(this,0))
        viewModel.detailState.observe(this, LiveDataObserver(PlotCardBinder(this), 0))
        AppState.chatRepo.statusEvents.observe(this, CallbackObserver(ChatPlotResultHandler(this), 1))
        AppState.payRepo.balance.observe(this, UiUpdateConsumer(this,0))
        // Set only after every observer above is registered.
        viewModel.boolState.value = true
        AppState.payRepo.refresh()
        // Skipped when playId is null; the plot detail result goes to PlotInfoCallback.
        playId?.let { playId ->
            AppState.chatRepo.getPlotDetail(playId).observe(this, CallbackObserver(PlotInfoCallback(this), 2))
        }
        // The first load of the current scene (nothing else calls onPostInit here).
        onPostInit()
    }

    /**
     * Records the event, persists the bot-change flag, posts a task on the tab layout, and runs a
     * second task 320 ms later.
     */
    fun onPlayToBotClick() {
        AppState.track.trackEvent("e_play_to_bot_click", hashMapOf("characterId" to (this.roleId ?: "")))
        this.botChangeFlag.set(true)
        this.binding.tabLayout.post(TaskRunnable2(this, 2))
        AnimTimerUtil.runDelayed(this, TaskRunner(this, 2), 320L)
    }


    override fun onResume() {
        super.onResume()
        trackPageView("p_script_interaction")
    }

    override fun onStart() {
        super.onStart()
        AppState.chatSession.active.set(true)
    }


    /**
     * Like loadChatHistory but with an explicit consume type; the repository result is handed to
     * onResult through a wrapper, and nothing happens when playId is null.
     */
    fun requestPlotOptions(
        nodeId: String, chatId: String, senceToken: String, actualConsumeType: String, onResult: (Result<NextSceneEnvelope?>)->Unit) {
        playId?.let { playId ->
            AppState.chatRepo.unlockScene(playId, nodeId, chatId, senceToken, actualConsumeType)
                .observe(this, ResultCallbackWrapper(onResult, 2))
        }
    }

    /**
     * Prefetches the matching plot's scene and author URLs, then requests the plot result with a
     * status derived from the current one.
     */
    fun handlePlotSelection(
        nodeId: String,
        plotStatus: String,
        actualConsumeType: String,
        requestIndex: Int,
        senceToken: String,
        itemType: PlotNodeType,
    ) {
        plotConfigs?.find{it.plotId == nodeId}?.let {
            it.sceneUrl?.forEach {
                MeowApplication.apiClient.prefetch(it)
            }
            it.authorUrl?.forEach {
                MeowApplication.apiClient.prefetch(it)
            }
        }
        // The next status follows the current one: none→start, start or restart→continue,
        // end→restart, and anything else sends "".
        val desiredStatus = when (plotStatus) {
            "none" -> "start"
            "start" -> "continue"
            "restart" -> "continue"
            "end" -> "restart"
            else -> ""
        }
        // PlotDetailCallback gets the node, token, request index and item type so it can match the
        // result to the item that asked for it.
        playId?.let { playId ->
            AppState.chatRepo.getPlotResult(playId, nodeId, senceToken, desiredStatus, actualConsumeType).observe(
                this, CallbackObserver(PlotDetailCallback(nodeId, this, senceToken, requestIndex, itemType), 1))
        }

    }

    /**
     * Loads without a scene token by passing an empty string.
     */
    fun loadChatHistory(nodeId: String, chatId: String) {
        loadChatHistory(nodeId, chatId, "")
    }


    /**
     * Shows no dialog while authorState has no value.
     */
    fun onAvatarClick() {
        trackEvent("e_chat_page_avatar")
        viewModel.authorState.value?.let {
            ChatDialogs.showUserCard(this, it, "")
        }
    }


    /**
     * Null role or play ids are sent as empty strings.
     */
    fun trackEvent(eventId: String) {
        AppState.track.trackEvent(eventId, "role_id", this.roleId ?: "", "script_id", this.playId ?: "")
    }

    /**
     * Same parameters as trackEvent, but logged as a page view.
     */
    fun trackPageView(eventId: String) {
        AppState.track.trackPageView(eventId, "role_id", this.roleId ?: "", "script_id", this.playId ?: "")
    }

    companion object {
        /**
         * Starts this activity; playId is put as given, possibly null, while the other strings are
         * turned into empty strings when null.
         */
        fun launch(context: Context,
                   playId: String? ="",
                   roleId: String? ="",
                   chatBotId: String? ="",
                   type: String? ="play",
                   botEnable: Boolean =true) {
            val intent = Intent(context, ChatAct::class.java)
            intent.putExtra("playId", playId)
            intent.putExtra("roleId", roleId.orEmpty())
            intent.putExtra("chatBotId", chatBotId.orEmpty())
            intent.putExtra("type", type.orEmpty())
            intent.putExtra("bot_enable", botEnable)
            context.startActivity(intent)
        }
    }
}
