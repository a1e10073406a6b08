package app.core

import android.content.Intent

/**
 * An activity result that a screen hands on to the sign-in flows that started it.
 */
data class LoginBean(
    @JvmField val requestCode: Int,
    @JvmField val resultCode: Int,
    @JvmField val data: Intent?,
)
