/*
 * A screen for picking an avatar from a two-column grid of presets. The same preset list is shared
 * by the adapter, the item click listener and the continue button listener. For picked media,
 * uploadImages fills in missing dimensions and uploads the cropped file. It then sends the
 * returned image url to an image audit whose result goes to AvatarUploadCallback. Each failure
 * along that path closes the progress dialog and shows the no-network toast.
 */
package dramero.world.android.viewmodel.edit

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import app.core.AppState
import app.core.AvatarClickListener
import app.core.AvatarItemClickListener
import app.core.AvatarPresets
import app.core.AvatarUploadCallback
import app.core.CallbackDispatcher
import app.core.DimenUtils
import app.core.DispatchingConsumer
import app.core.ChooseAvatarBinding as EditAvatarBinding
import app.core.EventTracker
import app.core.GridSpacingDecoration
import app.core.LocalMedia
import app.core.MediaMetadataReader
import app.core.MediaTypeChecker
import app.core.PictureSelectListener
import app.core.MiscHelpers
import app.core.SignUpAvatarAdapter
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult as StartActivityContract
import app.core.ToastUtils
import app.core.UserInfoObserver
import app.core.ViewClickHandler3
import app.core.ViewHelper
import meow.world.hello.R
import dramero.world.android.mediapicker.CropRequest
import dramero.world.android.network.data.UploadImageEnvelope
import dramero.world.android.network.datakt.SignUpAvatarData
import dramero.world.android.viewmodel.app.DrameRoAct

class EditAvatarAct : DrameRoAct() {

    override fun onInitView(savedInstanceState: Bundle?) {
        super.onInitView(savedInstanceState)
        // The layout flags let content extend under the status bar, which is then made
        // transparent, while the navigation bar takes the main color.
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        window.navigationBarColor = resources.getColor(R.color.common_main_color)
        setStatusBarColor2(Color.TRANSPARENT)
    }

    /**
     * Each item starts its own progress dialog and upload, and each observer is tied to this
     * activity's lifecycle.
     */
    fun uploadImages(uploadList: ArrayList<LocalMedia>) {
        for (media in uploadList) {
            // Dimensions are read only when either one is zero, and media that is neither image
            // nor video keeps its zeros.
            if (media.width == 0 || media.height == 0) {
                if (MediaTypeChecker.isImage(media.mimeType)) {
                    val size = MediaMetadataReader.getImageSize(this@EditAvatarAct, media.path)
                    media.width = size.width
                    media.height = size.height
                } else if (MediaTypeChecker.isVideo(media.mimeType)) {
                    val size = MediaMetadataReader.getVideoSize(this@EditAvatarAct, media.path)
                    media.width = size.width
                    media.height = size.height
                }
            }

            showProgressDialogDefault(R.string.GENERAL_PLEASE_WAIT_DOTS)
            // The upload sends cutPath, the cropped file, while the dimensions above are read from
            // path.
            AppState.imageUpload.uploadAvatar(media.cutPath).observe(this@EditAvatarAct, DispatchingConsumer(onUploaded@{ result: Result<UploadImageEnvelope> ->
                if (MiscHelpers.isResultSuccess(result)) {
                    val uploadEnv = result.getOrNull()
                    val mediaList = uploadEnv?.data?.media
                    // A missing or empty media list counts as a network failure, and the labeled
                    // return leaves only this lambda.
                    if (mediaList.isNullOrEmpty()) {
                        dismissProgressDialog()
                        ToastUtils.show(R.string.DRAMERO_NO_NETWORK_TOAST)
                        return@onUploaded
                    }
                    // Only the first returned entry's url is used as the image key.
                    val imageKey = mediaList[0].url
                    if (imageKey.isNullOrEmpty()) {
                        dismissProgressDialog()
                        ToastUtils.show(R.string.DRAMERO_NO_NETWORK_TOAST)
                        return@onUploaded
                    }
                    // On this path the progress dialog is left open and the audit result goes to
                    // AvatarUploadCallback with the same key.
                    AppState.ugcRepo.auditImage(imageKey).observe(this@EditAvatarAct, CallbackDispatcher(AvatarUploadCallback(this@EditAvatarAct, imageKey), 2))
                } else {
                    dismissProgressDialog()
                    ToastUtils.show(R.string.DRAMERO_NO_NETWORK_TOAST)
                }
            }, 0))
        }
    }

    val adapter = SignUpAvatarAdapter()
    var mediaPicker = CropRequest(1002)

    val spanCount = 3

    /**
     * Marks only the item at index as selected and returns true. If that item is already selected,
     * it returns false at that point, with earlier items already cleared and later ones untouched.
     * Example with three items where item 1 is selected and index is 1: item 0 is cleared, then it
     * returns false. With an out-of-range index every item is cleared and it returns true.
     */
    fun selectAvatar(index: Int, list: List<SignUpAvatarData>): Boolean {
        for ((i, sd) in list.withIndex()) {
            if (sd.isSelect && index == i) {
                return false
            }
            sd.isSelect = index == i
        }
        return true
    }

    /**
     * Registered as a field initializer, so registration happens before the activity is started,
     * as registerForActivityResult requires.
     */
    val avatarPicker = registerForActivityResult(StartActivityContract(), PictureSelectListener(this, 2))

    lateinit var binding: EditAvatarBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = EditAvatarBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.continueBtn.apply {
            setButtonEnabled(false)
            setDefaultTv(R.string.DRAMERO_CONFIRM)
        }
        ViewHelper.setDebouncedClickListener(binding.back, ViewClickHandler3(this, 1), null)
        binding.avatarRv.adapter = adapter
        binding.avatarRv.layoutManager = GridLayoutManager(this, 2)
        // Center the two 168dp avatar columns horizontally
        val gap = ViewHelper.getScreenWidth() - DimenUtils.dp(168f) * 2
        val spacing = DimenUtils.itemSpace
        // Integer arithmetic. With a gap of 72px and a spacing of 12, space = (72 - 12) / 2 = 30,
        // which gives a start margin of 30 and an end margin of 18.
        val space = (gap - spacing) / 2
        val lp = binding.avatarRv.layoutParams as? LinearLayout.LayoutParams
        lp?.marginStart = space
        lp?.marginEnd = space - spacing
        binding.avatarRv.layoutParams = lp
        binding.avatarRv.addItemDecoration(GridSpacingDecoration(spacing))

        // One list instance is passed to the adapter and both listeners, so a selection change
        // made through one is visible to the others.
        val list = AvatarPresets.getAvatarList()
        adapter.items = list
        adapter.onItemClickListener = AvatarItemClickListener(list, this)

        ViewHelper.setDebouncedClickListener(binding.continueBtn, AvatarClickListener(this, list, 1), null)
        // If userData() returns null, no user info observer is attached.
        AppState.authUser.userData()?.observe(this, UserInfoObserver(this, 1))
        EventTracker.trackPageViewByName(AppState.track, "p_choose_avatar")
    }

    companion object {}

}
