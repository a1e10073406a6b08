/*
 * Runs a bottom panel for picking tags. updateTags loads the candidate groups and the already
 * chosen tags into PlayTagAdapter, refreshes the counter and the clear button, reports an
 * analytics event, then slides the panel in. The adapter's selectedTags list is the shared state:
 * the confirm button passes it to chooseListener, and the clear button empties it. Both buttons
 * hide the panel and stop a running slide, and the slide is also cancelled on detach.
 */
package dramero.world.android.viewmodel.ugc.prompt.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.core.Analytics
import app.core.ChooseTagsBinding
import app.core.PlayTagAdapter
import app.core.ViewActionRunner
import app.core.ViewHelper
import kotlin.jvm.JvmOverloads
import dramero.world.android.network.datakt.ChatBotUgcCandidates
import dramero.world.android.network.datakt.PlayTag

/**
 * 描述：选择标签弹窗View
 */
class ChooseTagsView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {
    private val adapter by lazy { PlayTagAdapter() }
    lateinit var binding: ChooseTagsBinding
    var chooseListener: ((List<PlayTag>) -> Unit)? = null
    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = ChooseTagsBinding.bind(this)
        ViewHelper.setDebouncedClickListener(binding.confirmBtn, {
            chooseListener?.invoke(adapter.selectedTags)
            hideAndCancel()
        }, null)
        ViewHelper.setDebouncedClickListener(binding.clearBtn, { onClearClick(this) }, null)
        // Keeps the counter current when the adapter reports a new selection count, in the same
        // format as updateTags; for example, 3 chosen with maxSelection 5 shows (3/5).
        adapter.onCountChanged = { currentCount: Int ->
            binding.countTv.text =
                "(${currentCount}/" + adapter.maxSelection + ")"
        }
        binding.tagsRv.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.tagsRv.adapter = adapter
    }

    fun hideAndCancel() {
        ViewHelper.setVisible(this, false)
        // The panel is hidden first; a cancelled slide leaves translationY where it stopped, and
        // the next updateTags starts a new animator from 1000.
        if (animator?.isRunning == true) {
            animator?.cancel()
        }
    }

    fun updateTags(
        data: List<ChatBotUgcCandidates>,
        chooseTagsData: List<PlayTag>
    ) {
        // Replaces both lists instead of adding to them, so earlier selections and candidates are
        // dropped before the whole list is redrawn.
        adapter.selectedTags.clear()
        adapter.selectedTags.addAll(chooseTagsData)
        adapter.candidates.clear()
        adapter.candidates.addAll(data)
        adapter.notifyDataSetChanged()
        binding.countTv.text =
            "(${chooseTagsData.size}/${adapter.maxSelection})"
        // The clear button is enabled or dimmed to 30% only here, from the preselected tags;
        // onCountChanged updates only the counter text.
        if (chooseTagsData.isEmpty()) {
            binding.clearBtn.isEnabled = false
            binding.clearBtn.alpha = 0.3f
        } else {
            binding.clearBtn.isEnabled = true
            binding.clearBtn.alpha = 1f
        }
        Analytics.report(8L, 7L)

        // INVISIBLE still lays the panel out, so it has its size before the slide, and the
        // listener below shows it only once the animation starts.
        visibility = INVISIBLE
        // Slide the panel in once it is laid out
        post {
            // Moves the panel from 1000px below its resting place to 0 over 400ms; it is kept in
            // the field so hideAndCancel and onDetachedFromWindow can stop it.
            animator = ObjectAnimator.ofFloat(this, View.TRANSLATION_Y, 1000f, 0f).apply {
                setDuration(400)
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationStart(animation: Animator) {
                        setVisibility(View.VISIBLE)
                    }
                })
                start()
            }
        }
    }

    private var animator: ObjectAnimator? = null
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (animator?.isRunning == true) {
            animator?.cancel()
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0;

        /** The clear button: drops the chosen tags and closes the picker. */
        @JvmStatic
        fun onClearClick(view: ChooseTagsView) {
            view.adapter.selectedTags.clear()
            view.hideAndCancel()
        }

        /** Hands the chosen tags to the listener and closes the picker. */
        @JvmStatic
        fun loadTags(view: ChooseTagsView) {
            view.chooseListener?.invoke(view.adapter.selectedTags)
            view.hideAndCancel()
        }
    }
}
