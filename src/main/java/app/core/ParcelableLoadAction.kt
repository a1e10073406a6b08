/*
 * Reads one Parcelable through the request's reader, using its source and key, and posts the
 * result only when it is non-null.
 */
package app.core

import android.os.Parcelable

class ParcelableLoadAction(
    private val request: ParcelableRequest<Parcelable>,
    private val resultSink: ResultSink<Parcelable>
) {

    fun load() {
        val result = request.reader.read(request.source, request.key)

        if (result != null) {
            resultSink.post(result)
        }
    }
}
