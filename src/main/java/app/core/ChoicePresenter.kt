/*
 * Drives a step-by-step story screen: it reads a plot detail from its arguments, turns each detail
 * into a node and animates that node onto the screen. Text and aside nodes fade out any of the
 * three animated views that is visible, pop in a container and type its text out. Choice nodes
 * fill up to three answer views and fade their root in, and an image node posts a status and
 * tracks an event. Taps on the root or on an answer call sendMessage, which asks the view model
 * for the next detail. The view model's LiveData feeds showPlotNode again, so every step runs
 * through that one method, and the running animator set blocks new requests until a step has
 * finished animating.
 */
package app.core

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import meow.world.hello.R
import dramero.world.android.network.datakt.ChatPlotDetailData
import dramero.world.android.viewmodel.theater.PlotInputView
import dramero.world.android.viewmodel.theater.PlotTransitionAnimView

class ChoicePresenter : ActFragment() {

    /**
     * Scoped to this fragment through ViewModelProvider(this) and created on first use, which
     * happens in onViewCreated.
     */
    private val viewModel: PlotDetailViewModel by lazy {
        ViewModelProvider(this).get(PlotDetailViewModel::class.java)
    }
    private lateinit var binding: FragPptTheaterBinding
    /**
     * The node most recently rendered; showPlotNode reads it to decide whether a choice node first
     * fades out the visible views, then overwrites it.
     */
    private var lastNode: PlotNode2? = null
    // Animation state
    private var currentAnimatorSet: AnimatorSet? = null
    /**
     * Kept so onStop can end the typewriter; every animateTextReveal call with non-empty text
     * replaces it.
     */
    private var typewriterAnimator: ValueAnimator? = null
    private var bgTransitionView: PlotTransitionAnimView? = null
    private var roleTransitionView: PlotTransitionAnimView? = null
    // Data
    private var plotDetail: ChatPlotDetailData? = null
    private var dateId: String? = null
    private var scriptId: String? = null
    private var roleId: String? = null
    private var parentToken: String? = null
    /**
     * Read from "plot_from"; it goes to postStatus for image nodes and, compared with 3, becomes
     * the last argument of loadPlotDetail.
     */
    private var fromSource: Int = 1
    private var characterId: String = ""
    // Cached views
    private val inputViews = mutableListOf<PlotInputView>()
    /**
     * Holds the conversation, aside and input-root views, in that order; getVisibleViews picks the
     * visible ones so they can be faded out before the next node.
     */
    private var animatedViews = mutableListOf<View>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragPptTheaterBinding.inflate(layoutInflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        EventTracker.trackPageViewByName(AppState.track, "date_end_time")
    }

    override fun onResume() {
        super.onResume()
        AppState.track.trackMetric("p_date_view", hashMapOf("date_type" to "image"))
    }

    override fun onStop() {
        super.onStop()
        // end() jumps each animator to its final values and runs its end actions, so faded views
        // end up hidden and the typewriter shows its full text instead of stopping partway.
        currentAnimatorSet?.end()
        typewriterAnimator?.end()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = arguments!!
        plotDetail = args.getParcelable("plot_into_info")
        dateId = plotDetail?.plotId
        scriptId = plotDetail?.playId
        roleId = plotDetail?.roleId
        parentToken = plotDetail?.parentToken
        fromSource = args.getInt("plot_from")
        characterId = args.getString("plot_characterId") ?: ""

        // Each new detail from the view model renders the next node.
        viewModel.plotDetail.observe(viewLifecycleOwner) { detail ->
            showPlotNode(detail)
        }

        // showPlotNode sets this flag true for every non-choice node and false for choice nodes,
        // so the root takes taps to advance text while answers are the only way past a choice.
        viewModel.loading.observe(viewLifecycleOwner) { loading ->
            binding.rootLayout.isEnabled = loading
        }

        // Any event on refreshEvents closes the host activity.
        AppState.chatRepo.refreshEvents.observe(viewLifecycleOwner) {
            activity?.finish()
        }

        // Cleared first so a recreated view hierarchy does not leave views from the old one in the
        // lists.
        inputViews.clear()
        animatedViews.clear()
        inputViews.add(view.findViewById<PlotInputView>(R.id.plot_input_one)!!)
        inputViews.add(view.findViewById<PlotInputView>(R.id.plot_input_two)!!)
        inputViews.add(view.findViewById<PlotInputView>(R.id.plot_input_three)!!)
        bgTransitionView = view.findViewById(R.id.bgView)
        roleTransitionView = view.findViewById(R.id.roleView)
        animatedViews.add(view.findViewById<View>(R.id.conversation_view)!!)
        animatedViews.add(view.findViewById<View>(R.id.aside_view)!!)
        animatedViews.add(view.findViewById<View>(R.id.input_root)!!)

        // A root tap sends empty text, option and type, asking for the node that follows a text or
        // aside node.
        ViewHelper.setDebouncedClickListener(binding.rootLayout, { sendMessage("", "", "") }, null)
        ViewHelper.setDebouncedClickListener(binding.plotBack, { activity?.finish() }, null)
        for (inputView in inputViews) {
            // A chosen answer is sent as the text with its next node; the type stays empty.
            inputView.setSendPlotMessage { text, option ->
                sendMessage(text, option, "")
            }
        }
        // Answer views start hidden and empty before the first node is drawn.
        setInputsVisible(false)
        // The node passed in the arguments is shown directly, without waiting for the view model.
        showPlotNode(plotDetail)
    }

    fun showPlotNode(detail: ChatPlotDetailData?) {
        // A null detail, or one that PlotUtils cannot turn into a node, returns here and leaves
        // lastNode unchanged.
        val data = detail ?: return
        val node = PlotUtils.toPlotNode(data) ?: return
        viewModel.loading.setValue(node !is PlotChoiceNode)
        when (node) {
            is PlotTextNode -> {
                updateTransitionViews(node.roleUrl ?: "", node.bgUrl ?: "")
                val visibleViews = getVisibleViews()
                animateTextReveal(visibleViews, binding.conversationView, binding.conversationText, node.text ?: "")
            }
            is PlotAsideNode -> {
                updateTransitionViews(node.roleUrl ?: "", node.bgUrl ?: "")
                val visibleViews = getVisibleViews()
                // For asides the same view is faded in and typed into.
                animateTextReveal(visibleViews, binding.asideView, binding.asideView, node.text ?: "")
            }
            is PlotChoiceNode -> {
                updateTransitionViews(node.roleUrl ?: "", node.bgUrl ?: "")
                val choices = node.choices
                // A null or empty choice list leaves the screen as it is, though lastNode still
                // becomes this node.
                if (!choices.isNullOrEmpty()) {
                    ViewHelper.setVisible(binding.inputRoot, false)
                    setInputsVisible(true)
                    // Capped at the three answer views: 5 choices bind the first 3, while 2
                    // choices bind views 0 and 1 and leave the third cleared and invisible.
                    val count = if (choices.size >= 3) 3 else choices.size
                    for (i in 0 until count) {
                        inputViews[i].bindNode(choices[i], choices[i].desc)
                    }
                    // Visible views are faded only when the previous node was also a choice node;
                    // otherwise the list is empty and the fade-out is a no-op.
                    val prevViews = if (lastNode is PlotChoiceNode) getVisibleViews() else mutableListOf()
                    val fadeOut = buildFadeOutAnimator(prevViews)
                    val fadeIn = if (binding.inputRoot == null) {
                        AnimatorUtils.noAnimator(0)
                    } else {
                        // The input root is made visible as the fade starts, then its alpha rises
                        // from 0 to 1 over 300 ms.
                        AnimatorUtils.ofFloat(binding.inputRoot, "alpha", 0L, 300L, AccelerateInterpolator(), 0.0f, 1.0f).also { animator ->
                            AnimatorUtils.addStartAction(animator) { ViewHelper.setVisible(binding.inputRoot, true) }
                        }
                    }
                    val set = AnimatorUtils.chain(fadeOut, fadeIn)
                    // Stored so sendMessage ignores taps until this set stops running.
                    currentAnimatorSet = set as AnimatorSet?
                    set.start()
                }
            }
            is PlotImageNode -> {
                // Image nodes play no animation; they report a status with fromSource and track
                // the node with the ids read in onViewCreated.
                AppState.chatRepo.postStatus(fromSource, true)
                val params = hashMapOf("roleId" to (roleId ?: ""), "scriptId" to (scriptId ?: ""), "dateId" to (dateId ?: ""), "date_type" to "image")
                AppState.track.trackEvent("e_date_node_terminal", params)
            }
        }
        lastNode = node
    }

    fun animateTextReveal(hideViews: List<View>, textContainer: View?, textView: TextView, fullText: String) {
        // Cleared first so old text does not show while the container reappears.
        textView.setText("")
        val fadeOut = buildFadeOutAnimator(hideViews)
        val reveal = if (textContainer == null) {
            AnimatorUtils.noAnimator(0)
        } else {
            // Alpha rises from 0 to 1 while scale overshoots from 0.8 to 1.05 and settles at 1.0,
            // all over 300 ms; the container becomes visible when the set starts.
            AnimatorUtils.playTogether(
                AnimatorUtils.ofFloat(textContainer, "alpha", 0L, 300L, AccelerateInterpolator(), 0.0f, 1.0f),
                AnimatorUtils.ofFloat(textContainer, "scaleX", 0L, 300L, AccelerateInterpolator(), 0.8f, 1.05f, 1.0f),
                AnimatorUtils.ofFloat(textContainer, "scaleY", 0L, 300L, AccelerateInterpolator(), 0.8f, 1.05f, 1.0f)
            ).also { set ->
                AnimatorUtils.addStartAction(set) { ViewHelper.setVisible(textContainer, true) }
            }
        }
        // Empty text gets a zero-length no-op so the chain below keeps the same shape.
        val typewriter = if (fullText.isEmpty()) {
            AnimatorUtils.noAnimator(0)
        } else {
            val builder = StringBuilder()
            var lastIndex = -1
            // Animates the index of the last character to show. For "Hello" it runs 0..4 over 500
            // ms: a frame at 2 appends "Hel", and a later frame at 4 appends "lo". Skipped or
            // repeated frames lose nothing, because everything after lastIndex up to the new
            // position is appended.
            ValueAnimator.ofInt(0, fullText.length - 1).also { animator ->
                typewriterAnimator = animator
                animator.addUpdateListener { animation ->
                    val position = animation.animatedValue as Int
                    if (position > lastIndex) {
                        builder.append(fullText, lastIndex + 1, position + 1)
                        lastIndex = position
                        textView.text = builder.toString()
                    }
                }
                animator.duration = 500L
            }
        }
        // Runs in order: fade out the old views, then reveal the container, then type the text.
        val set = AnimatorUtils.chain(fadeOut, AnimatorUtils.chain(reveal, typewriter))
        currentAnimatorSet = set as AnimatorSet?
        set.start()
    }

    fun buildFadeOutAnimator(views: List<View>): Animator {
        // Here view is the fragment's root view. If it is gone, or there is nothing to fade, a
        // zero-length no-op is returned; inside the loop view means each target.
        if (view == null || views.isEmpty()) return AnimatorUtils.noAnimator(0)
        val list = mutableListOf<Animator>().also { animators ->
            for (view in views) {
                AnimatorUtils.ofFloat(view, "alpha", 0L, 300L, AccelerateInterpolator(), 1.0f, 0.0f).also { anim ->
                    AnimatorUtils.addEndAction(anim) { ViewHelper.setVisible(view, false) }
                    animators.add(anim)
                }
            }
        }
        return AnimatorUtils.playTogether(*list.toTypedArray())
    }

    fun getVisibleViews(): List<View> =
        animatedViews.filterTo(mutableListOf()) { it.visibility == View.VISIBLE }

    fun sendMessage(text: String, option: String, type: String) {
        // Taps are ignored while a step is animating, and also when no parentToken came with the
        // arguments.
        if (currentAnimatorSet?.isRunning == true) return
        val token = parentToken
        if (token == null) return
        // A fromSource of 3 sets the final flag.
        viewModel.loadPlotDetail(viewLifecycleOwner, text, scriptId ?: "", option, token, type, characterId, fromSource == 3)
    }

    fun updateTransitionViews(role: String, bg: String) {
        // Missing URLs arrive here as empty strings from showPlotNode.
        bgTransitionView?.showImage(bg)
        roleTransitionView?.showImage(role)
    }

    fun setInputsVisible(visible: Boolean) {
        for (view in inputViews) {
            // Neither branch shows the views: true marks them INVISIBLE, and false goes through
            // ViewHelper.setVisible. Both then clear the text field, node and text, so a view that
            // gets no new choice keeps nothing from the last step.
            if (visible) {
                view.visibility = View.INVISIBLE
            } else {
                ViewHelper.setVisible(view, false)
            }
            (view.binding as PlotInputBinding).inputText.setText("")
            view.nodeInfo = null
            view.plotText = null
        }
    }

    companion object {

    }
}
