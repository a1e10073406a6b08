/*
 * Stand-in for the picture-selector library's selection builder (not served): it collects the
 * settings of one image pick and starts PictureSelectorActivity, which lets the user pick an image
 * through Android's own picker, crops it with the given crop launcher and hands the result on. The
 * setters without a value stand for list and bottom bar styling that the system picker draws
 * itself.
 */
package app.core

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher

class SelectionModel(private val selector: PictureSelector) {
    private val config = MediaPickerConfig()

    fun setSelectionConfig(selectionConfig: SelectionConfig): SelectionModel = apply { config.selectionConfig = selectionConfig }

    fun setEditorLauncher(): SelectionModel = this

    fun setCropScaleView(): SelectionModel = this

    /** The largest file in bytes. */
    fun setSize(maxBytes: Long): SelectionModel = apply { config.maxFileSize = maxBytes }

    fun setAnimationListener(listener: AnimationListener): SelectionModel = apply { config.animationListener = listener }

    /** The image engine for thumbnails; the system picker that the stand-in opens draws its own. */
    fun setImageEngine(engine: ImageLoaderApi): SelectionModel = apply { config.imageEngine = engine }

    fun setSelectAnimListener(listener: ItemListener): SelectionModel = apply { config.itemListener = listener }

    /** The crop step that the picked image goes through. */
    fun setOnRadioSelectListener(cropLauncher: CropLauncher): SelectionModel = apply { config.cropLauncher = cropLauncher }

    fun setViewHolderAdapterListener(listener: ViewHolderListener): SelectionModel = apply { config.viewHolderListener = listener }

    /** The copy of a picked file into the app's storage; the stand-in copies into its cache itself. */
    fun setNativeLoader(loader: NativeLibraryLoader): SelectionModel = apply { config.fileLoader = loader }

    fun setAdapterItemDecoration(checker: MediaLimitChecker): SelectionModel = apply { config.limitChecker = checker }

    fun setAdapterItemLoadLimitListener(host: RefreshHost): SelectionModel = apply { config.loadMoreHost = host }

    fun setBottomPreviewConfig(): SelectionModel = this

    fun setMediaSelectCountChangedListener(listener: PoolListener): SelectionModel = apply { config.countListener = listener }

    fun setCountAdaptSelectCallback(): SelectionModel = this

    fun setBottomControlMaxSelectCount(): SelectionModel = this

    fun setBottomControlCountTextColor(): SelectionModel = this

    fun setBottomControlCountTextSize(): SelectionModel = this

    fun setBottomControlCountBackgroundColor(): SelectionModel = this

    fun setRecyclerAnimationMode(): SelectionModel = this

    fun setBottomControlBottomMenuDoneTextColor(): SelectionModel = this

    /** Starts the pick with no one waiting for its result. */
    fun start() {
        MediaPickerConfig.current = config
        selector.start(Intent(selector.context, PictureSelectorActivity::class.java))
    }

    /** Starts the pick; the callback gets the picked media, or onCancel. */
    fun setResultListener(callback: CommonOnResultCallback<LocalMedia>) {
        config.resultCallback = callback
        MediaPickerConfig.current = config
        selector.start(Intent(selector.context, PictureSelectorActivity::class.java))
    }

    /** Starts the pick through the launcher, whose result carries the media (MediaSelection). */
    fun forResult(launcher: ActivityResultLauncher<Intent>) {
        MediaPickerConfig.current = config
        launcher.launch(Intent(selector.context, PictureSelectorActivity::class.java))
    }
}
