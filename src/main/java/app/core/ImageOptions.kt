package app.core

/** How an image is fetched as a Bitmap (see ImageLoader.load); DEFAULT decodes it as it is. */
class ImageOptions {
    companion object {
        @JvmField
        val DEFAULT = ImageOptions()
    }
}
