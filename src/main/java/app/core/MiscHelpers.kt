package app.core

import android.os.Parcel

/**
 * Validation runs before the lookup; its result is ignored.
 */
fun logAndGet(level: LogLevel, batchSize: Int, items: List<Any?>, index: Int): Any? =
    Scheduler.validateHandleIndex(level.name, batchSize, items).let { items[index] }

fun appendPair(builder: StringBuilder, first: Int, second: String): String =
    builder.append(first).append(second).toString()

fun newTrackedBuilder(guard: BuilderGuard, capacity: String): StringBuilder =
    GuardTracker.get().track(guard).let { StringBuilder(capacity) }

/**
 * The parcel is recycled after the binder is read, so don't reuse it.
 */
fun readBinderInterface(parcel: Parcel): VideoChatRequest? =
    VideoChatRequest.Stub.asInterface(parcel.readStrongBinder()).also { parcel.recycle() }

fun isResultSuccess(result: Result<Any?>): Boolean = result.isSuccess
