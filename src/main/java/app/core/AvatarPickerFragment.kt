/*
 * Lets the user pick an avatar during sign-up, either from a grid of preset images or by uploading
 * a picked image. onCreateView builds the binding by hand from three required views. onViewCreated
 * then fills the grid and attaches the click handlers. uploadImages runs each picked item through
 * a chain of steps: complete any missing size, upload it, take the first returned media URL, and
 * send that URL for audit. The audit result goes to AvatarUpdateCallback. Any failure along the
 * way calls closeAct and shows the no-network toast.
 */
package app.core

import android.os.Bundle
import app.core.MiscHelpers.isResultSuccess
import androidx.activity.result.contract.ActivityResultContracts
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.util.ArrayList
import meow.world.hello.R
import dramero.world.android.mediapicker.CropRequest
import dramero.world.android.network.data.UploadImageEnvelope
import dramero.world.android.viewmodel.account.fragment.CommonContinueView
import v.VText

class AvatarPickerFragment : BaseSignUpFragment() {
    /**
     * Registered as a field initializer, so it exists before the fragment is started, which
     * registerForActivityResult requires; picked results are delivered to PictureSelectListener
     * with this fragment.
     */
    val pickImageLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), PictureSelectListener(this, 1))
    var mediaPicker = CropRequest(1001)
    /**
     * Assigned only in onCreateView and read in onViewCreated; touching it before onCreateView has
     * run throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragSignUpAvatarBinding
    override val spanCount = 3

    /**
     * Every entry in the list starts its own progress dialog and its own upload, so a list of two
     * items leads to two uploads and two audit requests.
     */
    fun uploadImages(mediaList: ArrayList<LocalMedia>) {

        for (data in mediaList) {
            val width = data.width
            val height = data.height
            // Only items reporting a zero width or height are measured again; a mime type that is
            // neither video nor image keeps its zero size.
            when {
                width == 0 || height == 0 -> {
                    when {
                        MediaTypeChecker.isVideo(data.mimeType) -> {
                            val size =
                                MediaMetadataReader.getVideoSize(requireContext(), data.path)
                            data.width = size.width
                            data.height = size.height
                        }
                        MediaTypeChecker.isImage(data.mimeType) -> {
                            val size =
                                MediaMetadataReader.getImageSize(requireContext(), data.path)
                            data.width = size.width
                            data.height = size.height
                        }
                    }
                }
            }

            getAct().showProgressDialogDefault(R.string.GENERAL_PLEASE_WAIT_DOTS)
            // The observer is tied to the fragment's lifecycle, while the later audit observer is
            // tied to the activity.
            AppState.imageUpload.uploadAvatar(data.cutPath)
                .observe(
                    this,
                    CallbackObserver({
                        val result = it as Result<*>
                        // Each of the three early exits (failed result, missing envelope, empty or
                        // absent first media URL) closes and shows the same toast, then returns
                        // from the callback without starting the audit.
                        if (!isResultSuccess(result)) {
                            closeAct()
                            ToastUtils.show(R.string.DRAMERO_NO_NETWORK_TOAST)
                            return@CallbackObserver
                        }
                        val response = result.getOrNull() as UploadImageEnvelope? ?: run {
                            closeAct()
                            ToastUtils.show(R.string.DRAMERO_NO_NETWORK_TOAST)
                            return@CallbackObserver
                        }
                        // Only the first media entry is used, and an empty URL counts as missing.
                        val headUrl = response.data?.media?.takeIf {
                            list -> list.isNotEmpty()
                        }?.get(0)?.url?.takeIf { url -> url.isNotEmpty() } ?: run {
                            closeAct()
                            ToastUtils.show(R.string.DRAMERO_NO_NETWORK_TOAST)
                            return@CallbackObserver
                        }

                        // AvatarUpdateCallback gets both this fragment and the uploaded URL, so it
                        // can apply the audited avatar.
                        AppState.ugcRepo.auditImage(headUrl).observe(
                            getAct(),
                            CallbackObserver(
                                AvatarUpdateCallback(
                                    this,
                                    headUrl,
                                ),
                                0,
                            ),
                        )
                    }, 0),
                )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view is inflated without being attached; the container is used only for layout
        // parameters.
        val rootView = inflater.inflate(R.layout.frag_sign_up_avatar, container, false)
        // resourceId always holds the ID currently being looked up, so the exception names the
        // first view that is missing. For example, a missing continue_btn reports that ID.
        var resourceId = R.id.avatar_desc
        if (ViewFinder.find(rootView, R.id.avatar_desc) as VText? != null) {
            resourceId = R.id.avatar_rv
            val avatarRv = ViewFinder.find(rootView, R.id.avatar_rv) as RecyclerView?
            if (avatarRv != null) {
                resourceId = R.id.continue_btn
                val continueBtn = ViewFinder.find(rootView, R.id.continue_btn) as CommonContinueView?
                if (continueBtn != null) {
                    // The root layout must be a ConstraintLayout; any other root throws
                    // ClassCastException here.
                    val layout = rootView as ConstraintLayout
                    this.binding = FragSignUpAvatarBinding(layout, avatarRv, continueBtn)
                    return layout
                }
            }
        }
        throw NullPointerException(
            "Missing required view with ID: ".plus(
                rootView.resources.getResourceName(resourceId),
            ),
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The button starts disabled, presumably until an avatar is chosen; the click handlers
        // decide when to enable it.
        binding.continueBtn.setButtonEnabled(false)

        val avatarAdapter = SignUpAvatarAdapter()
        binding.avatarRv.adapter = avatarAdapter
        binding.avatarRv.layoutManager = GridLayoutManager(requireContext(), 2)
        // This is the width left over after two 168 dp spans and one item spacing. For example,
        // with a 1080 px screen, 504 px per 168 dp and a 24 px spacing it is 1080 - 1008 - 24 =
        // 48. That gives a start margin of 24 and an end margin of 0.
        val avatarWidth =
            (ViewHelper.getScreenWidth() - 2 * DimenUtils.dp(168.0f)) - DimenUtils.itemSpacing
        val layoutParams =
            binding.avatarRv.layoutParams as? ConstraintLayout.LayoutParams
        layoutParams?.marginStart = avatarWidth / 2
        layoutParams?.marginEnd =
            (avatarWidth / 2) - DimenUtils.itemSpacing
        binding.avatarRv.layoutParams = layoutParams
        binding.avatarRv.addItemDecoration(GridSpacingDecoration(DimenUtils.itemSpacing))
        // The same preset list is passed to the adapter, the item click handler and the continue
        // button listener, so all three see the same entries.
        val mAvatarData = AvatarPresets.defaults()
        avatarAdapter.updateItems(mAvatarData)
        avatarAdapter.onItemClickListener =
            EventInsertOrClickHandler(mAvatarData, this, avatarAdapter)
        ViewHelper.setDebouncedClickListener(binding.continueBtn, AvatarClickListener(this, mAvatarData, 0), null)
        EventTracker.trackPageViewByName(AppState.track, "p_choose_avatar")
    }

    companion object {

    }
}
