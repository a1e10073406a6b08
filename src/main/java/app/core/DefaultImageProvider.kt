package app.core

/**
 * Gives the media kit the app's image loader.
 */
class DefaultImageProvider {
    fun loader(): ImageLoader = MeowApplication.imageLoader
}
