package app.core

/** The pixel size of an image or video; 0 where it could not be read. */
class MediaSize(@JvmField val width: Int, @JvmField val height: Int)
