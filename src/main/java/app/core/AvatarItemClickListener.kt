/*
 * Handles a tap on an avatar in the edit-avatar list. The camera entry logs an upload event and
 * opens a picture selector configured on the activity; any other entry asks the activity to select
 * that avatar. When that selection succeeds, the list is redrawn and the continue button is
 * enabled. The avatars list must be indexed the same way as the adapter's positions.
 */
package app.core

import android.os.Build
import android.view.View
import meow.world.hello.R
import dramero.world.android.network.datakt.SignUpAvatarData
import dramero.world.android.viewmodel.account.fragment.CommonContinueView
import dramero.world.android.viewmodel.edit.EditAvatarAct

class AvatarItemClickListener(val avatars: List<SignUpAvatarData>, val activity: EditAvatarAct) :
    RecyclerAdapter.OnItemClickListener<Any?> {
    override fun onItemClick(adapter: RecyclerAdapter<Any?, *>, view: View, position: Int) {
        // The position indexes avatars directly, so the list must be the one the adapter shows or
        // the wrong entry is handled.
        if (avatars[position].isCameraData()) {
            AppState.track.trackEvent("e_meow_upload_avatar", "user_type", "regular")
            with(this.activity) {
                val toolbarCallBack = ToolbarConfig()
                toolbarCallBack.backIconRes = R.drawable.common_back_icon
                toolbarCallBack.enabled = true
                val animationCallBack = AnimationConfig()
                animationCallBack.enterAnim = R.anim.ps_anim_up_in
                animationCallBack.exitAnim = R.anim.ps_anim_down_out
                val selectionConfig = SelectionConfig()
                selectionConfig.toolbarConfig = toolbarCallBack
                selectionConfig.animationConfig = animationCallBack
                // Maximum file size in megabytes
                var maxFileSizeMb = 30
                // Devices below Android 11 get a 12 MB cap instead of 30 MB.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                    maxFileSizeMb = 12
                }
                val selectionModel = SelectionModel(PictureSelector(this@AvatarItemClickListener.activity))
                    .setSelectionConfig(selectionConfig)
                    .setEditorLauncher()
                    .setCropScaleView()
                    .setSize(maxFileSizeMb * 1048576L)
                    .setAnimationListener(AnimationListener())
                    .setSelectAnimListener(ItemListener())
                    .setOnRadioSelectListener(mediaPicker)
                    .setViewHolderAdapterListener(ViewHolderListener())
                    .setAdapterItemDecoration(SpaceItemDecoration())
                    .setAdapterItemLoadLimitListener(LoadMoreListener())
                    .setBottomPreviewConfig()
                    .setMediaSelectCountChangedListener(PoolListener)
                    .setCountAdaptSelectCallback()
                    .setBottomControlMaxSelectCount()
                    .setBottomControlCountTextColor()
                    .setBottomControlCountTextSize()
                    .setBottomControlCountBackgroundColor()
                    .setRecyclerAnimationMode()
                // spanCount decides how the built selection model is finished: 1 sets a done-text
                // colour, 2 attaches a result listener for the activity, and any other value
                // launches the selector for a result through avatarPicker.
                when (spanCount) {
                    1 -> selectionModel.setBottomControlBottomMenuDoneTextColor()
                    2 -> selectionModel.setResultListener(AvatarPickCallback(this@AvatarItemClickListener.activity))
                    else -> selectionModel.forResult(avatarPicker)
                }
            }
        } else {
            // Only a true result from selectAvatar triggers a full adapter refresh and enables the
            // continue button, so a rejected selection leaves both untouched.
            if (activity.selectAvatar(position, avatars)) {
                activity.adapter.notifyDataSetChanged()
                val continueView =
                    activity.binding.continueBtn as CommonContinueView
                continueView.setButtonEnabled(true)
            }
        }
    }
}
