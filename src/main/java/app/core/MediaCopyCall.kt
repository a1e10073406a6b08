package app.core

/** Hears where a picked file was copied to: its cache path, or null when it was not copied. */
interface MediaCopyCall {
    fun onCopied(srcPath: String, path: String?)
}
