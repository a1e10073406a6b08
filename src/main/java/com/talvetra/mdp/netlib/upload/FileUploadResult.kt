/*
 * Holds the URL a file upload returns, which may be null.
 */
package com.talvetra.mdp.netlib.upload

import androidx.annotation.Keep

@Keep
data class FileUploadResult(val url: String?) {
    override fun toString() = "FileUploadResult(url=$url)"
}
