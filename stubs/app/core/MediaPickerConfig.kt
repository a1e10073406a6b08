/*
 * Stand-in for the picture-selector library's selection settings (not served): what SelectionModel
 * collected for one pick, read by PictureSelectorActivity while the pick runs. Like the library,
 * it holds the pick being run in one place (current), since the crop launcher and the result
 * callback cannot travel in an intent.
 */
package app.core

class MediaPickerConfig {
    var selectionConfig: SelectionConfig? = null

    /** The largest file, in bytes, that may be picked; 0 allows any size. */
    var maxFileSize: Long = 0L

    /** Crops the picked image (its result goes to cutPath); without one the image goes uncropped. */
    var cropLauncher: CropLauncher? = null

    /** Hears the picked media, or the cancel, when the picker was not started for a result. */
    var resultCallback: CommonOnResultCallback<LocalMedia>? = null

    var limitChecker: MediaLimitChecker? = null
    var animationListener: AnimationListener? = null
    var itemListener: ItemListener? = null
    var viewHolderListener: ViewHolderListener? = null
    var imageEngine: ImageLoaderApi? = null
    var fileLoader: NativeLibraryLoader? = null
    var loadMoreHost: RefreshHost? = null
    var countListener: PoolListener? = null

    companion object {
        /** The pick that PictureSelectorActivity runs. */
        @JvmStatic
        var current: MediaPickerConfig? = null
    }
}
