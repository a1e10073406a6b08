/*
 * An activity that shows a draft passed in the "ugc_draft_data" extra, which start() packs.
 * onCreate inflates the layout, checks that every required view exists, builds the binding and
 * sets the content view. It then wires three buttons to action dispatchers, passes the extra to
 * viewModel.initDraft and fills the texts, avatar and tags from viewModel.draftData. A back press
 * goes through confirmExit, which offers to save or delete the draft when one exists. Each
 * onResume records a page view.
 */
package dramero.world.android.viewmodel.ugc.preview

import androidx.core.content.ContextCompat
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import app.core.ActivityUgcPreviewBinding
import app.core.AppState
import app.core.ActionDispatcher3
import app.core.ClickActionDispatcher
import app.core.EventTracker
import app.core.MeowApplication
import app.core.TabTextCustomizer
import app.core.UgcDraftDialogs
import app.core.UserCardClickAction
import app.core.ViewFinder
import app.core.ViewHelper
import androidx.lifecycle.ViewModelProvider
import android.content.Context
import android.content.Intent

import v.VDraweeView
import v.VImage
import v.VText
import v.VText_Tags

import dramero.world.android.network.datakt.StepType
import dramero.world.android.network.datakt.UgcDraftData
import dramero.world.android.viewmodel.app.DrameRoAct

import meow.world.hello.R

import app.core.UgcPreviewViewModel

class UgcPreviewAct : DrameRoAct() {

    companion object {
        /**
         * The draft may be null. The key must match the one read in onCreate.
         */
        fun start(ctx: Context, draft: UgcDraftData?) {
            ctx.startActivity(Intent(ctx, UgcPreviewAct::class.java).putExtra("ugc_draft_data", draft))
        }
    }

    /**
     * This is assigned in onCreate; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityUgcPreviewBinding
    /**
     * The view model is created on first access and is kept by the ViewModelProvider for this
     * activity.
     */
    val viewModel: UgcPreviewViewModel by lazy {
        ViewModelProvider(this).get(UgcPreviewViewModel::class.java)
    }

    override fun onInitView(savedInstanceState: Bundle?) {
        super.onInitView(savedInstanceState)
        // Resetting the flags shows the system bars normally, and both bars get the same dark
        // colour.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
        setStatusBarColor2(ContextCompat.getColor(this, R.color.common_color_03030e))
        window.navigationBarColor = ContextCompat.getColor(this, R.color.common_color_03030e)
    }

    /**
     * With a draft, the dialog's first callback saves it at the PREVIEW step and the second
     * deletes it. Both then finish the activity. Without a draft, the activity finishes at once.
     */
    fun confirmExit() {
        if (null != viewModel.draftData) {
            UgcDraftDialogs.showSaveDraftDialog(this, {
                viewModel.saveDraft(StepType.PREVIEW)
                finish()
            }, {
                viewModel.deleteDraft()
                finish()
            })
        } else {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view is inflated with no parent; setContentView attaches it at 179.
        val view = LayoutInflater.from(this).inflate(R.layout.activity_ugc_preview, null, false)

        // Every child is required; the first missing one fails with its resource name
        fun missing(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val backBtn = ViewFinder.findView(view, R.id.backBtn) as VText? ?: missing(R.id.backBtn)
        val chatBtn = ViewFinder.findView(view, R.id.chatBtn) as VText? ?: missing(R.id.chatBtn)
        val closeIv = ViewFinder.findView(view, R.id.closeIv) as VImage? ?: missing(R.id.closeIv)
        val greetingContent =
            ViewFinder.findView(view, R.id.greetingContent) as VText? ?: missing(R.id.greetingContent)
        // The title and page-name views are looked up only to check they exist; the binding does
        // not keep them.
        ViewFinder.findView(view, R.id.greetingTitle) as VText? ?: missing(R.id.greetingTitle)
        val introContent = ViewFinder.findView(view, R.id.introContent) as VText? ?: missing(R.id.introContent)
        ViewFinder.findView(view, R.id.introTitle) as VText? ?: missing(R.id.introTitle)
        val longDescContent =
            ViewFinder.findView(view, R.id.longDescContent) as VText? ?: missing(R.id.longDescContent)
        ViewFinder.findView(view, R.id.longDescTitle) as VText? ?: missing(R.id.longDescTitle)
        ViewFinder.findView(view, R.id.pageName) as VText? ?: missing(R.id.pageName)
        val ugcAvatar = ViewFinder.findView(view, R.id.ugcAvatar) as VDraweeView? ?: missing(R.id.ugcAvatar)
        val ugcJob = ViewFinder.findView(view, R.id.ugcJob) as VText? ?: missing(R.id.ugcJob)
        val ugcName = ViewFinder.findView(view, R.id.ugcName) as VText? ?: missing(R.id.ugcName)
        val ugcTags = ViewFinder.findView(view, R.id.ugcTags) as VText_Tags? ?: missing(R.id.ugcTags)

        // The layout root must be a LinearLayout, or this cast throws.
        val root = view as LinearLayout
        binding = ActivityUgcPreviewBinding(
            root, backBtn, chatBtn, closeIv, greetingContent, introContent,
            longDescContent, ugcAvatar, ugcJob, ugcName, ugcTags
        )
        setContentView(root)
        // Each button gets a debounced listener built from this activity and an integer code that
        // the dispatcher reads.
        ViewHelper.setDebouncedClickListener(
            binding.closeIv,
            ClickActionDispatcher(
                this@UgcPreviewAct,
                7
            ),
            null
        )
        ViewHelper.setDebouncedClickListener(binding.backBtn, UserCardClickAction(this@UgcPreviewAct, 6), null)
        ViewHelper.setDebouncedClickListener(
            binding.chatBtn,
            ActionDispatcher3(
                this@UgcPreviewAct,
                4
            ),
            null
        )

        // This is null when the activity starts without the extra. In that case the block below is
        // skipped only if initDraft leaves draftData null, and the views keep their layout text.
        val data: UgcDraftData? = intent.getParcelableExtra("ugc_draft_data")
        viewModel.initDraft(data)
        viewModel.draftData?.also {
            // orEmpty turns each missing field into "", so the loader and the text views never get
            // null.
            MeowApplication.imageLoader.load(binding.ugcAvatar, it.avatarSmall.orEmpty(), null)
            binding.longDescContent.text = it.systemPrompt.orEmpty()
            binding.introContent.text = it.introPrompt.orEmpty()
            binding.greetingContent.text = it.greetingPrompt.orEmpty()
            binding.ugcName.text = it.nickname.orEmpty()
            binding.ugcJob.text = it.job.orEmpty()
            // Without tags, the tag view keeps what the layout gives it.
            it.playTags?.also { tags ->
                binding.ugcTags.setTags(TabTextCustomizer(tags))
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // This fires on every resume, including returns from other screens, so one visit can log
        // several views.
        EventTracker.trackPageViewByName(AppState.instance.tracker(), "p_ugc_preview_view")
    }

    /**
     * super is not called, so back leaves the screen only through the finish calls in confirmExit.
     */
    override fun onBackPressed() {
        confirmExit()
    }
}
