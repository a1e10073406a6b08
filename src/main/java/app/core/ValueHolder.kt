/*
 * Wraps a single untyped value, and each method casts it to the type that method needs. addItem
 * and drawPathSegments need a list of TrimSegment, then needs an AppSetIdFallback, and provide
 * needs a Context. Calling a method on a holder built with another kind of value throws
 * ClassCastException.
 */
package app.core

import android.content.Context
import android.graphics.Path
import com.google.android.gms.common.api.ApiException

class ValueHolder(v: Any?) : Provider2, CodecRanker, PigeonHandler {

    var value: Any? = v

    constructor() : this(ArrayList<Any>())
    constructor(repo: AppState) : this(repo as Any)
    constructor(handle: ServiceHandle) : this(handle as Any)

    fun addItem(segment: TrimSegment) {
        (value as MutableList<Any?>).add(segment)
    }

    fun drawPathSegments(path: Path) {
        val segmentCount = (value as List<*>).size
        // Walks the segments from last to first and skips null or hidden ones. Start 25, end 75
        // and offset 90 are passed as 0.25, 0.75 and 0.25.
        for (i in segmentCount - 1 downTo 0) {
            val segment = (value as List<*>)[i] as TrimSegment?
            if (segment != null && !segment.hidden) {
                PathTrimmer.applyTrim(path, segment.start.value() / 100f, segment.end.value() / 100f, segment.offset.value() / 360f)
            }
        }
    }

    override fun then(task: BackgroundTask<*>): Any {
        val fallbackSource = value as AppSetIdFallback
        var result: Any = task
        // Tasks that succeeded or were canceled come back unchanged, as do failures that are not
        // ApiException or whose code is unlisted.
        if (!task.succeeded() && !task.canceled()) {
            val e = task.failure()
            if (e is ApiException) {
                val code = e.statusCode
                when (code) {
                    // These status codes are answered by the fallback source
                    43001, 43002, 43003, 0x11 -> result = fallbackSource.client.requestInfo()
                    // A failed task is returned in place of the original task.
                    43000 -> result = TaskResults.failed(Exception("Failed to get app set ID due to an internal error. Please try again later."))
                    0x0f -> result = TaskResults.failed(Exception("The operation to get app set ID timed out. Please try again later."))
                }
            }
        }
        return result
    }

    override fun provide(): Any {
        val context = value as Context
        return AppSetClient(context)
    }

    override fun accept(o: Any) {
        val result = o as ServiceResult
    }
}
