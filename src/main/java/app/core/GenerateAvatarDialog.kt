/*
 * Full-screen dialog that shows an image-generation task as a two-column grid and changes its list
 * and buttons as the task moves through the processing, finished and failed steps.
 * createCustomView inflates the layout and builds the binding. initViews wires clicks and item
 * listeners. show attaches the grid and starts observing viewModel.taskData() with AppState as
 * owner, and dismiss removes that observation and stops the adapter's timer. StepObserver handles
 * each task update: it reads the view model's current step, refreshes the adapter and sets the
 * buttons. launchCrop sends an image file to CropActivity through the launcher of the owning
 * activity.
 */
package app.core

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import com.dramero.common.android.app.Act
import java.io.File
import java.util.Timer
import kotlin.jvm.internal.Lambda
import meow.world.hello.R
import v.VButton
import v.VLinear
import v.VRecycler_Fixed
import v.VText
import dramero.world.android.mediapicker.CropActivity
import dramero.world.android.network.datakt.GenerateTaskData
import dramero.world.android.viewmodel.ugc.image.UgcCreateImageAct
import dramero.world.android.viewmodel.ugc.prompt.UGCCreatePromptAct
import app.core.ImageGenerateStatus as GenerateStep

class GenerateAvatarDialog(
    act: Act,
    val viewModel: GenerateViewModel,
    val completeCrop: ActionCallback3<in String>
) : FullScreenDialog(act, R.layout.layout_generate_avatar_dlg) {

    /**
     * Set only in createCustomView, so dismiss, show and StepObserver need that call to have run
     * first, or the lateinit access throws.
     */
    lateinit var binding: LayoutGenerateAvatarDlgBinding
    val ownerAct: Act get() = act
    /**
     * A single adapter lives as long as the dialog; StepObserver changes its status, task data,
     * selection and refresh timer.
     */
    val adapter = GenerateTaskAdapter()
    val stepObserver = StepObserver()

    /**
     * Undoes what show set up: it stops the adapter's refresh timer and removes the task-data
     * observers registered with AppState as owner.
     */
    override fun dismiss() {
        super.dismiss()
        adapter.cancelTimer()
        viewModel.taskData().removeObservers(AppState)
        // INVISIBLE hides the content but keeps its layout space, unlike GONE.
        binding.contentRoot.visibility = View.INVISIBLE
    }

    /**
     * Inflates the layout without a parent and looks up each required child by ID. If any lookup
     * fails, it throws a NullPointerException that names the missing resource, so a mismatched
     * layout fails here and not on a later access.
     */
    override fun createCustomView(): View {
        val inflated = LayoutInflater.from(ownerAct).inflate(R.layout.layout_generate_avatar_dlg, null, false)
        val bgView = ViewFinder.findChildViewById(inflated, R.id.bg)
        if (bgView == null) {
            throw NullPointerException("Missing required view with ID: ${inflated.resources.getResourceName(R.id.bg)}")
        }
        val bigImageView = ViewFinder.findChildViewById(inflated, R.id.bigImageContainer)
        if (bigImageView == null) {
            throw NullPointerException("Missing required view with ID: ${inflated.resources.getResourceName(R.id.bigImageContainer)}")
        }
        val bigImageBinding = ChatBigImageBinding.bind(bigImageView)
        val bottomAnim = ViewFinder.findChildViewById(inflated, R.id.bottom_anim)
        if (bottomAnim == null) {
            throw NullPointerException("Missing required view with ID: ${inflated.resources.getResourceName(R.id.bottom_anim)}")
        }
        // The as VLinear? cast throws ClassCastException if the view has a different type; the
        // null check only handles a missing view.
        val bottomRoot = ViewFinder.findChildViewById(inflated, R.id.bottom_root) as VLinear?
        if (bottomRoot == null) {
            throw NullPointerException("Missing required view with ID: ${inflated.resources.getResourceName(R.id.bottom_root)}")
        }
        val btnFirst = ViewFinder.findChildViewById(inflated, R.id.btn_first) as VButton?
        if (btnFirst == null) {
            throw NullPointerException("Missing required view with ID: ${inflated.resources.getResourceName(R.id.btn_first)}")
        }
        val btnSecond = ViewFinder.findChildViewById(inflated, R.id.btn_second) as VButton?
        if (btnSecond == null) {
            throw NullPointerException("Missing required view with ID: ${inflated.resources.getResourceName(R.id.btn_second)}")
        }
        val contentRoot = ViewFinder.findChildViewById(inflated, R.id.content_root) as LinearLayout?
        if (contentRoot == null) {
            throw NullPointerException("Missing required view with ID: ${inflated.resources.getResourceName(R.id.content_root)}")
        }
        val rvContent = ViewFinder.findChildViewById(inflated, R.id.rv_content) as VRecycler_Fixed?
        if (rvContent == null) {
            throw NullPointerException("Missing required view with ID: ${inflated.resources.getResourceName(R.id.rv_content)}")
        }
        val titleTv = ViewFinder.findChildViewById(inflated, R.id.title_tv) as VText?
        if (titleTv == null) {
            throw NullPointerException("Missing required view with ID: ${inflated.resources.getResourceName(R.id.title_tv)}")
        }
        // The root cast assumes the inflated layout's root is a FrameLayout.
        binding = LayoutGenerateAvatarDlgBinding(
            inflated as FrameLayout,
            bgView,
            bigImageBinding,
            bottomAnim,
            btnFirst,
            btnSecond,
            contentRoot,
            rvContent
        )
        return inflated
    }

    /**
     * Prepares the view model with the owning activity before any listener can fire. It routes
     * background and button taps to action classes with codes 4, 6 and 5, gives the content root
     * its own ContentClickBlocker listener, and attaches handlers for grid items and their
     * check_root children.
     */
    override fun initViews() {
        viewModel.prepare(ownerAct)
        ViewHelper.setDebouncedClickListener(binding.bg, ViewActionListener(this, 4), null)
        ViewHelper.setDebouncedClickListener(binding.contentRoot, ContentClickBlocker.INSTANCE, null)
        adapter.onItemClickListener = AvatarSelectListener(this)
        ViewHelper.setDebouncedClickListener(binding.btnFirst, ViewClickAction(this, 6), null)
        ViewHelper.setDebouncedClickListener(binding.btnSecond, ClickDispatcher2(this, 5), null)
        adapter.setOnItemChildClickListener(R.id.check_root, AvatarTaskClickHandler(this))
        // Back presses and outside touches do not cancel the dialog.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }

    /**
     * Does nothing when the file does not exist.
     */
    fun launchCrop(imageFile: File) {
        if (!imageFile.exists()) return

        val fileUri = Uri.fromFile(imageFile)
        val cropIntent = CropActivity.intentBuilder.createIntent(
            ownerAct,
            fileUri.toString(),
            0x2001,
            1,
            1
        )

        // Only UgcCreateImageAct and UGCCreatePromptAct launch cropping, and each stores a
        // ViewActionRunner in viewModel.cropAction before launching. Any other activity skips
        // cropping and reports an empty crop result at once.
        when (val act = ownerAct) {
            is UgcCreateImageAct -> {
                viewModel.cropAction = ViewActionRunner(this, 5)
                act.routeLauncher.launch(cropIntent)
            }
            is UGCCreatePromptAct -> {
                viewModel.cropAction = ViewActionRunner(this, 5)
                act.resultLauncher.launch(cropIntent)
            }
            else -> {
                viewModel.onCropResult("")
            }
        }
    }

    /**
     * On each show it animates the content in, reports analytics, sets up a 2-column grid with
     * DimenUtils spacing, and starts observing the task.
     */
    override fun show() {
        super.show()
        PopupAnimator.animateIn(binding.contentRoot, binding.bg, binding.bottomAnim)
        Analytics.report(8L, 7L)
        val gridManager = GridLayoutManager(context, 2)
        binding.rvContent.layoutManager = gridManager
        binding.rvContent.adapter = adapter
        binding.rvContent.addItemDecoration(GridSpacingDecoration(2, DimenUtils.itemSpacing))
        // AppState is the lifecycle owner here, not the dialog, so the observer stays registered
        // until dismiss removes it.
        viewModel.taskData().observe(AppState, CallbackDispatcher(stepObserver, 5))
    }

    /**
     * Ignores null values and the UNKNOWN step. For any other step it gives the adapter the step
     * and task, updates the list and timer for that step, tracks a page view with step.value, and
     * then restyles both buttons.
     */
    inner class StepObserver : Lambda<Unit>(1), (Any?) -> Unit {
        override fun invoke(value: Any?) {
            val task = value as GenerateTaskData? ?: return
            val ownerDialog = this@GenerateAvatarDialog
            // The step is read from the view model, not from the emitted value.
            val step = ownerDialog.viewModel.currentStep()
            if (step == GenerateStep.UNKNOWN) return

            ownerDialog.adapter.status = step
            ownerDialog.adapter.taskData = task

            when (step) {
                GenerateStep.PROCESSING -> {
                    // Processing clears the selection and replaces any earlier timer, so only one
                    // runs. GenerateProgressTask runs first after 1000 ms and then every 1000 ms.
                    ownerDialog.adapter.selectedPosition = -1
                    ownerDialog.adapter.updateItems(ownerDialog.adapter.getTaskList())
                    ownerDialog.adapter.cancelTimer()
                    ownerDialog.adapter.refreshTimer = Timer().apply {
                        scheduleAtFixedRate(GenerateProgressTask(ownerDialog.adapter), 1000L, 1000L)
                    }
                }
                GenerateStep.FINISHED -> {
                    ownerDialog.adapter.cancelTimer()
                    // A finished task shows its own images and falls back to the adapter's task
                    // list when images is null.
                    ownerDialog.adapter.updateItems(task.images ?: ownerDialog.adapter.getTaskList())
                }
                GenerateStep.FAILED -> {
                    // A failure clears the selection, stops the timer and redraws the adapter's
                    // task list.
                    ownerDialog.adapter.selectedPosition = -1
                    ownerDialog.adapter.cancelTimer()
                    ownerDialog.adapter.updateItems(ownerDialog.adapter.getTaskList())
                }
                else -> Unit
            }

            AppState.track.trackPageView("p_ugc_image_generate_pop", hashMapOf("value" to step.value))
            when (step) {
                GenerateStep.PROCESSING -> {
                    // While processing, btnFirst is set not visible and dimmed to 0.3. For
                    // AuditContentViewModel, btnSecond shows the generating text at 0.3; otherwise
                    // it shows the proceed-next text at full opacity.
                    ViewHelper.setVisible(ownerDialog.binding.btnFirst, false)
                    ownerDialog.binding.btnFirst.alpha = 0.3f
                    if (ownerDialog.viewModel is AuditContentViewModel) {
                        ownerDialog.binding.btnSecond.text = StringResources.getString(R.string.DRAMERO_BTN_GENERATING)
                        ownerDialog.binding.btnSecond.alpha = 0.3f
                    } else {
                        ownerDialog.binding.btnSecond.text = StringResources.getString(R.string.DRAMERO_CREATE_PROCCED_NEXT)
                        ownerDialog.binding.btnSecond.alpha = 1f
                    }
                }
                GenerateStep.FINISHED -> {
                    // The finished and failed steps set the same buttons: btnFirst visible, and
                    // btnSecond showing the regenerate text at full opacity.
                    ViewHelper.setVisible(ownerDialog.binding.btnFirst, true)
                    ownerDialog.binding.btnSecond.text = StringResources.getString(R.string.DRAMERO_BTN_REGENERATE)
                    ownerDialog.binding.btnSecond.alpha = 1f
                }
                GenerateStep.FAILED -> {
                    ViewHelper.setVisible(ownerDialog.binding.btnFirst, true)
                    ownerDialog.binding.btnSecond.text = StringResources.getString(R.string.DRAMERO_BTN_REGENERATE)
                    ownerDialog.binding.btnSecond.alpha = 1f
                }
                else -> Unit
            }
        }
    }

    companion object {
        const val DEFAULT_FLAG: Int = 0
    }
}
