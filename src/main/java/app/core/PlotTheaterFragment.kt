/*
 * Runs a plot scene screen that reads plot detail from its arguments and renders the current node
 * as up to three choice inputs, a playing audio item, or an image node that ends the audio. Nodes
 * change through cross-fades kept in nodeAnimator. sendUserInput asks the plot view model for the
 * next node, and ChatPlotDetailHandler handles the observed plotDetail result. A one-second timer
 * subscription and a lazily built PlotAudioController run alongside, and both are stopped when the
 * view is destroyed. Audio pauses and resumes with the fragment.
 */
package app.core

import android.animation.AnimatorSet
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isInvisible
import androidx.lifecycle.ViewModelProvider
import com.weltelor.library.svga.SVGAnimationView
import meow.world.hello.R
import rx.Subscription
import v.VDraweeView
import v.VText
import dramero.world.android.network.datakt.ChatPlotDetailData
import dramero.world.android.network.datakt.PlotNodeInfo
import dramero.world.android.network.datakt.PlotNodeType
import dramero.world.android.viewmodel.chat.ChatAct
import dramero.world.android.viewmodel.theater.PlotInputView

class PlotTheaterFragment : ActFragment() {

  lateinit var binding: PdfViewerBinding
  /**
   * Scoped to this fragment and created on first access.
   */
  val plotViewModel by lazy { ViewModelProvider(this)[PlotDetailViewModel::class.java] }
  var plotData: ChatPlotDetailData? = null
  var plotId: String? = null
  var playId: String? = null
  var roleId: String? = null
  /**
   * Holds the three choice input views in layout order. listInputs indexes into it, so
   * onViewCreated must fill it before any node renders.
   */
  val inputViews = mutableListOf<PlotInputView>()
  var parentToken: String? = null
  var characterId: String = ""
  var fromSource: Int = 1

  /**
   * Each call also clears the input text and drops the bound node and plot text, so stale choices
   * cannot be sent. true makes views invisible but keeps their layout space; false goes through
   * ViewHelper.setVisible.
   */
  fun setInputsHidden(hidden: Boolean) {
    inputViews.forEach { view ->
      if (hidden) {
        view.isInvisible = true
      } else {
        ViewHelper.setVisible(view, false)
      }
      (view.binding as PlotInputBinding).inputText.setText("")
      view.nodeInfo = null
      view.plotText = null
    }
  }

  var rootLayout: FrameLayout? = null
  var bgImage: VDraweeView? = null
  var avatarView: VDraweeView? = null
  var durationText: VText? = null
  var rippleView: SVGAnimationView? = null
  var started = true
  var plotBackButton: ImageView? = null
  var subscription2: Subscription? = null
  var avatar: String = ""
  var avatarSmall: String = ""

  /**
   * Returns the audio layout only when the current node is a choice node; otherwise it returns
   * null, and the cross-fade then has nothing to hide.
   */
  fun getAudioLayout(): View? {
    var audioLayout: View? = null
    if (currentNode is PlotChoiceNode) {
      audioLayout = binding.audioLayout
    }
    return audioLayout
  }

  fun renderAudioNode(it: AudioItem) {
    ImageCodecUtils.logInfo("VATheaterFrag", "renderAudioNode:${it.audioUrl}")
    crossFadeViews(getAudioLayout(), null)
    getAudioController().play(it)
  }

  var currentNode: PlotNode2? = null

  /**
   * A null result is ignored. Choice nodes with non-empty choices list their inputs, audio items
   * play, and image nodes end the audio as finished rather than hung up. currentNode is set only
   * after rendering, so getAudioLayout inside listInputs and renderAudioNode still sees the
   * previous node.
   */
  fun renderPlotNode(data: ChatPlotDetailData?) {
    if (data == null) return

    val plotNode = PlotUtils.toPlotNode(data)

    plotNode?.apply {
      if (this is PlotChoiceNode) {
        val inputs = this.choices
        if (!inputs.isNullOrEmpty()) listInputs(inputs, this)
      } else if (this is AudioItem) {
        renderAudioNode(this)
      } else if (this is PlotImageNode) {
        hangUpAudio(false)
      }
      currentNode = plotNode
    }
  }

  fun listInputs(inputs: List<PlotNodeInfo>, node: PlotChoiceNode) {
    // At most three choices show, one per input view: 5 choices give to = 3, and 2 choices give 2
    // and leave the third input hidden.
    val to = if (inputs.size < 3) inputs.size else 3
    ViewHelper.setVisible(binding.audioLayout, false)
    setInputsHidden(true)
    // render views and handlers
    for (index in 0 until to) {
      val input = inputs[index]
      inputViews[index].bindNode(input, node.token)
    }
    // render
    val currentView =  getAudioLayout()
    crossFadeViews(currentView, binding.audioLayout)
  }

  /**
   * Builds a 300 ms alpha fade-out for hide and a fade-in for view. Whichever is null gets a
   * zero-length placeholder, and both play together. sendUserInput checks the stored set to ignore
   * input during a transition.
   */
  fun crossFadeViews(hide: View?, view: View?): Unit {
    // 渐变影藏
    val hideAnimator = hide?.let { v: View ->
      AnimatorUtils.animate(v,
          "alpha",
          0,
          300,
          AccelerateInterpolator(),
          1f,
          0f).apply {
        AnimatorUtils.addListener(this, HideViewListener(v))
      }
    } ?: AnimatorUtils.nothing(0)
    // 渐变显示
    val showAnimator = view?.let { v: View ->
      AnimatorUtils.animate(v,
          "alpha",
          0,
          300,
          AccelerateInterpolator(),
          0f,
          1f).apply {
        AnimatorUtils.addListener(this, ShowViewListener(v, 6))
      }
    } ?: AnimatorUtils.nothing(0)
    nodeAnimator = AnimatorUtils.playTogether(hideAnimator, showAnimator) as AnimatorSet
    nodeAnimator?.start()
  }

  // Pads values from 0 to 9 with a leading zero.
  fun formatTwoDigits(value: Long): String {
    // For example, 7 gives "07" and 42 gives "42"; negative values are not padded, so -3 stays
    // "-3".
    return if (value in 0L until 10L) "0$value" else "$value"
  }

  /**
   * hungUp picks the toast text: true for a user hang-up, false for a natural end. The back button
   * is disabled and the timer cancelled before the audio controller ends playback.
   */
  fun hangUpAudio(hungUp: Boolean) {
    plotBackButton?.isEnabled = false
    subscription2?.unsubscribe()
    val toastContent = AppContext.context.getString(
        if (hungUp) R.string.DRAMERO_PLOT_AUDIO_HANG_UP
        else R.string.DRAMERO_PLOT_AUDIO_END)
    ToastUtils.show(toastContent)
    plotBackButton?.setImageResource(2131165451)
    rippleView?.d(true)
    // stop audio playback
    getAudioController().end()
    EventTracker.trackPageViewByName(AppState.getTrack(), "date_end_time")
    // HangUpFinishAction runs one second later with the same flag.
    AnimTimerUtil.postDelayed(HangUpFinishAction(this, hungUp), 1000)

    // Only a natural end, such as reaching an image node, records the terminal node event.
    if (!hungUp)
      AppState.getTrack().trackEvent("e_date_node_terminal", hashMapOf(
              "roleId" to (roleId ?: ""),
              "scriptId" to (playId ?: ""),
              "dateId" to (plotId ?: ""),
              "date_type" to "image"))
  }

  var pausedByUser = false
  var nodeAnimator: AnimatorSet? = null

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View {
    val viewBinding = PdfViewerBinding.inflate(inflater, container, false)
    binding = viewBinding
    return viewBinding.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Ends any running cross-fade, stops the timer and releases the audio controller; the lazy
    // controller is created here if it was never used.
    nodeAnimator?.end()
    subscription2?.unsubscribe()
    getAudioController().release()
  }

  override fun onResume() {
    super.onResume()
    // The metric is tagged audio only for audio plot data; anything else, including null plotData,
    // counts as video.
    AppState.getTrack().trackMetric(
        "p_date_view",
        hashMapOf(
            "date_type" to
                if (plotData?.plotNodeType == PlotNodeType.AudioPlot) "audio" else "video"
        )
    )
    // Resumes only audio that onPause paused, so audio that had already stopped stays stopped.
    if (pausedByUser) {
      pausedByUser = false
      getAudioController().resume()
    }
  }

  override fun onPause() {
    super.onPause()
    if (getAudioController().isPlaying()) {
      pausedByUser = true
      getAudioController().pause()
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // Arguments must be set; a fragment created without them throws here.
    val args = arguments!!
    plotData = args.getParcelable(KEY_PLOT_INFO)
    plotId = plotData?.plotId
    playId = plotData?.playId
    roleId = plotData?.roleId
    parentToken = plotData?.parentToken
    avatar = plotData?.avatar ?: ""
    avatarSmall = plotData?.avatarSmall ?: ""
    fromSource = args.getInt(KEY_FROM)
    characterId = args.getString(KEY_CHARACTER_ID) ?: ""
    // Results from sendUserInput reach ChatPlotDetailHandler only while the view lifecycle is
    // active.
    plotViewModel.plotDetail.observe(
        viewLifecycleOwner,
        ResultConsumerAdapter(
            ChatPlotDetailHandler(this), 3
        )
    )

    AppState.chatRepo.refreshEvents.observe(
        viewLifecycleOwner,
        CallbackObserver(ChatStatusHandler(this), 6))

    // The cancel and confirm callbacks of the activity-scoped view model are wired only when the
    // host is ChatAct.
    if (context is ChatAct) {
      ViewModelProvider(requireActivity()).get(ChatViewModel2::class.java)
          .also { vm ->
            vm.onCancel =
                CancelHandler(this)
            vm.onConfirm =
                ConfirmHandler(this)
          }
    }

    // Cleared first because onViewCreated runs again for each new view, and listInputs relies on
    // indexes 0 to 2 matching the three inputs.
    inputViews.clear()
    inputViews += (view.findViewById<PlotInputView>(R.id.plot_input_one)!!)
    inputViews += (view.findViewById<PlotInputView>(R.id.plot_input_two)!!)
    inputViews += (view.findViewById<PlotInputView>(R.id.plot_input_three)!!)
    rootLayout = view.findViewById(R.id.root)
    bgImage = view.findViewById(R.id.bg)
    avatarView = view.findViewById(R.id.avatar_view)
    durationText = view.findViewById(R.id.duration)
    rippleView = view.findViewById(R.id.ripple_svga)
    plotBackButton = view.findViewById(R.id.plot_back)
    view.findViewById<TextView>(R.id.user_name)?.apply {
      text = plotData?.userName ?: ""
    }

    MeowApplication.apiClient.displayRounded(bgImage, avatar, 2, 10)
    MeowApplication.apiClient.load(avatarView, avatarSmall, null)
    ViewHelper.setDebouncedClickListener(rootLayout, RootClickAction.INSTANCE,
        RootLongClickAction.INSTANCE)

    ViewHelper.setDebouncedClickListener(plotBackButton, ViewClickAction(this, 5), null)

    inputViews.forEach { view ->
      view.setSendPlotMessage(PlotSendHandler(this))
    }

    // Inputs are reset before the first node renders, so only that node's choices become visible.
    setInputsHidden(false)
    renderPlotNode(plotData)

    // Ticks once per second on the scheduler from SchedulerProvider. The subscription is kept so
    // hangUpAudio and onDestroyView can cancel it.
    subscription2 =
        rx.Observable.interval(1L, java.util.concurrent.TimeUnit.SECONDS).observeOn(SchedulerProvider.get())
            .subscribe(
                Action1ClickAdapter(
                    PlotTimerHandler(this), 4))

  }

  /**
   *  剧情交互请求后端完成，展示
   */
  fun sendUserInput(userInput: String, nodeId: String, inputText: String) {
    // Input is dropped while a node cross-fade is running, and the request is skipped when there
    // is no parent token.
    if (nodeAnimator?.isRunning == true) return
    parentToken?.let {
      plotViewModel.loadPlotDetail(
          viewLifecycleOwner,
          userInput,
          playId ?: "",
          nodeId,
          it,
          inputText,
          characterId,
          fromSource == 3
      )
    }
  }

  @JvmName("audio")
  fun getAudioController(): PlotAudioController {
    return audioController
  }

  /**
   * Built on first access, with its callbacks bound to this fragment.
   */
  val audioController by lazy {
    PlotAudioController(
        ShowPdfRippleAction(this),
        TokenReceivedLambda(this),
        TokenCallback(this)
    )
  }

  companion object {
    /**
     * Argument keys read in onViewCreated; callers must put the plot data, source and character id
     * under these keys.
     */
    const val KEY_PLOT_INFO = "plot_into_info"
    const val KEY_FROM = "plot_from"
    const val KEY_CHARACTER_ID = "plot_characterId"
  }

}
