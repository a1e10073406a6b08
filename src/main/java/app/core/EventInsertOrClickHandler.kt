/*
 * Handles a click on an avatar grid item by casting the three constructor values to the avatar
 * list, the picker fragment and its adapter. A regular avatar becomes the single selected entry,
 * which refreshes the grid and enables the continue button. The camera item instead logs a
 * tracking event, builds a picture selector with animation, toolbar and size settings, and
 * launches it in one of three ways.
 */
package app.core

import android.os.Build
import android.view.View
import meow.world.hello.R
import dramero.world.android.network.datakt.SignUpAvatarData

/**
 * The sign-up avatar grid's item click: the avatar list, AvatarPickerFragment, SignUpAvatarAdapter.
 * (Its other role, the transport event store's insert, is EventInsertTransaction.)
 */
class EventInsertOrClickHandler(
        private val first: Any,
        private val second: Any,
        private val third: Any
) : RecyclerAdapter.OnItemClickListener<Any?> {

    override fun onItemClick(adapter: RecyclerAdapter<Any?, *>, v: View, position: Int) {
        @Suppress("UNCHECKED_CAST")
        val mList = first as MutableList<SignUpAvatarData>
        val fragment = second as AvatarPickerFragment
        val avatarAdapter = third as SignUpAvatarAdapter
        with(fragment) {
            // position must be a valid index into mList, or this throws.
            val signUpAvatarData: SignUpAvatarData = mList[position]
            if (!signUpAvatarData.isCameraData()) {
                var isCurrentSelect: Boolean = false
                // Items before position are cleared and position is marked, but if the clicked
                // item is already selected the loop stops there. Example: with item 1 selected, a
                // click on 3 clears 0 to 2 and marks 3; a click on 1 clears 0 and stops.
                var i = 0
                val len = mList.size
                while (i < len) {
                    val wrapper = mList[i]
                    if (wrapper.isSelect && position == i) {
                        isCurrentSelect = true
                        break
                    }
                    wrapper.isSelect = i == position
                    i++
                }
                // A click on the avatar that is already selected skips the refresh and leaves the
                // button unchanged.
                if (!isCurrentSelect) {
                    avatarAdapter.notifyDataSetChanged()
                    binding.continueBtn.setButtonEnabled(true)
                }
                // Returning here keeps a regular avatar click from opening the picker.
                return
            }
            AppState.track.trackEvent(
                    "e_meow_upload_avatar",
                    "user_type", "new"
            )
            // 选择
            val selectorStyle = SelectionConfig()
            // 动画
            val selectMainStyle = AnimationConfig()
            selectMainStyle.enterAnim = R.anim.ps_anim_up_in
            selectMainStyle.exitAnim = R.anim.ps_anim_down_out
            selectorStyle.animationConfig = selectMainStyle
            // 导航栏标题
            val titleBarStyle = ToolbarConfig()
            titleBarStyle.backIconRes = R.drawable.common_back_icon
            titleBarStyle.enabled = true

            selectorStyle.toolbarConfig = titleBarStyle
            // Limit in megabytes: 12 below Android 11, otherwise 30, converted to bytes below,
            // e.g. 30 * 1024 * 1024 = 31457280.
            val maxSize: Int = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) 12 else 30
            SelectionModel(PictureSelector(this))
                    .setSelectionConfig(selectorStyle)
                    .setEditorLauncher()
                    .setCropScaleView()
                    .setSize(maxSize * 1024L * 1024)
                    .setImageEngine(ImageLoaderImpl)
                    .setSelectAnimListener(ItemListener())
                    .setOnRadioSelectListener(mediaPicker)
                    .setNativeLoader(NativeLoader())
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
                    .apply {
                        // Exactly one launch path runs: 1 starts directly, 2 registers a
                        // PickerCallback for the fragment, and any other value goes through
                        // pickImageLauncher.
                        when (spanCount) {
                            1 -> run {
                                this.start()
                            }
                            2 -> run {
                                this.setResultListener(PickerCallback(fragment))
                            }
                            else -> {
                                this.forResult(pickImageLauncher)
                            }
                        }
                    }
        }
    }
}
