package app.core

import java.util.ArrayList

/** Hears how a media pick ended: with the picked media, or cancelled. */
interface CommonOnResultCallback<T> {
    fun onResult(result: ArrayList<T>)

    fun onCancel()
}
