package app.core

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import dramero.world.android.network.data.UploadImageEnvelope
import dramero.world.android.network.datakt.GenerateImageRequest
import dramero.world.android.network.datakt.GenerateTaskData
import dramero.world.android.network.datakt.StepType
import dramero.world.android.network.datakt.UgcDraftData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * What the UGC image and prompt pages share: the draft being created (kept in the user's draft
 * store, AppState.ugcRepo) and the avatar generation task that GenerateAvatarDialog shows.
 */
abstract class GenerateViewModel : BaseViewModel() {
    var draftData: UgcDraftData? = null

    /** The draft under the name that the pages' handlers use. */
    var draft: UgcDraftData?
        get() = draftData
        set(value) {
            draftData = value
        }

    private val task = MutableState<GenerateTaskData>()
    private val status = MutableState(ImageGenerateStatus.UNKNOWN)
    private var polling = false

    /** Handed the cropped image (CropActivity's "image_uri") when the crop page returns. */
    var cropAction: ActionCallback3<Any?>? = null

    /** The draft handed to the page, else the one kept in the draft store. */
    open fun initDraft(data: UgcDraftData?) {
        draftData = data ?: AppState.ugcRepo.listener?.get() as UgcDraftData?
    }

    /** Stores the draft as left at step. */
    fun saveDraft(step: StepType) {
        draftData?.let {
            it.step = step.value
            AppState.ugcRepo.saveDraft(it)
        }
    }

    fun markStep(step: StepType) = saveDraft(step)

    /** Stores the draft at step and tells the step's observers again, so they show the draft's new avatar. */
    fun switchStep(step: StepType) {
        saveDraft(step)
        status.emit(currentStep())
    }

    fun setStep(step: StepType) = saveDraft(step)

    /** Drops the page's draft and the stored one. */
    fun deleteDraft() {
        draftData = null
        AppState.ugcRepo.saveDraft(null)
    }

    fun discardDraft() = deleteDraft()

    fun taskData(): LiveData<GenerateTaskData> = task

    fun generateStatus(): LiveData<ImageGenerateStatus> = status

    fun avatarStepLiveData(): LiveData<ImageGenerateStatus> = status

    fun currentStep(): ImageGenerateStatus = status.value ?: ImageGenerateStatus.UNKNOWN

    val currentState: ImageGenerateStatus get() = currentStep()

    fun currentState(): ImageGenerateStatus = currentStep()

    val generateState: ImageGenerateStatus get() = currentStep()

    /** Follows the draft's generation task, if it has one, while owner lives. */
    fun bindLifecycle(owner: LifecycleOwner, query: Boolean) {
        if (query) queryTask()
    }

    fun prepare(act: LifecycleOwner) = bindLifecycle(act, true)

    fun setup(owner: LifecycleOwner, query: Boolean) = bindLifecycle(owner, query)

    /** Polls the draft's task every 2 s until it is no longer processing. */
    fun queryTask() {
        val taskId = draftData?.taskId
        if (taskId.isNullOrEmpty() || polling) return
        polling = true
        viewModelScope.launch {
            while (true) {
                val data = try {
                    withContext(Dispatchers.IO) { FetchGenerateImageTask(taskId).run() }.getOrNull() as GenerateTaskData?
                } catch (e: Exception) {
                    null
                }
                val step = if (data == null) ImageGenerateStatus.FAILED else ImageGenerateStatus.of(data.status)
                status.emit(step)
                if (data != null) task.emit(data)
                if (step != ImageGenerateStatus.PROCESSING) break
                delay(2000L)
            }
            polling = false
        }
    }

    /** A generation needs a prompt that the audit did not reject, or a reference image. */
    fun isReadyToGenerate(): Boolean {
        val draft = draftData ?: return false
        return (!draft.imagePrompt.isNullOrEmpty() && draft.imagePromptStatus != AuditResult.REJECT.name) ||
            !draft.referenceImage.isNullOrEmpty()
    }

    fun canRegenerate(): Boolean = currentStep() != ImageGenerateStatus.PROCESSING && isReadyToGenerate()

    /**
     * Starts a generation task from the draft and follows it; callback gets the new task's id, or
     * an empty string when the task could not be started.
     */
    fun startGenerate(owner: LifecycleOwner, callback: ActionCallback3<Any?>) {
        val draft = draftData ?: return
        status.emit(ImageGenerateStatus.PROCESSING)
        viewModelScope.launch {
            val data = try {
                withContext(Dispatchers.IO) {
                    UgcRepository.apiCaller.executeCall(
                        UgcRepository.requestBuilder.generateImage(
                            "/v1/ugc/prompt/generate-image",
                            GenerateImageRequest(
                                draft.gender, draft.imagePrompt, draft.imageStyle, draft.referenceFace,
                                draft.referencePose, draft.referenceImage, draft.taskId,
                            ),
                        )
                    ).data
                }
            } catch (e: Exception) {
                null
            }
            val taskId = data?.taskId
            if (taskId.isNullOrEmpty()) {
                status.emit(ImageGenerateStatus.FAILED)
                callback.call("")
                return@launch
            }
            draft.taskId = taskId
            draft.taskPrompt = data.prompt
            callback.call(taskId)
            queryTask()
        }
    }

    fun regenerate(owner: LifecycleOwner, callback: ActionCallback3<Any?>) = startGenerate(owner, callback)

    fun onCropResult(uri: String) {
        cropAction?.call(uri)
    }

    /**
     * The crop page's launcher: the cropped image is uploaded and its address goes to
     * onCropResult; a cancelled crop or a failed upload hands on an empty string.
     */
    fun registerCropLauncher(act: ComponentActivity): ActivityResultLauncher<Intent> =
        act.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val uri = if (result.resultCode == Activity.RESULT_OK) result.data?.getStringExtra("image_uri") else null
            val path = uri?.let { Uri.parse(it).path }
            if (path.isNullOrEmpty()) {
                onCropResult("")
            } else {
                AppState.imageUpload.uploadAvatar(path).observe(act, CallbackObserver({ upload: Result<UploadImageEnvelope> ->
                    onCropResult(upload.getOrNull()?.data?.media?.firstOrNull()?.url ?: "")
                }, 0))
            }
        }

    fun registerResult(act: ComponentActivity) = registerCropLauncher(act)

    fun registerImageLauncher(act: ComponentActivity) = registerCropLauncher(act)
}
