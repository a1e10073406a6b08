package app.core

import android.os.Parcel

/*
 * Helpers of SDK internals (a script evaluator's argument check, a guarded builder, an AIDL
 * binder read) that shared the file MiscHelpers.kt; nothing in the app calls them.
 */

/**
 * Validation runs before the lookup; its result is ignored.
 */
fun logAndGet(level: LogLevel, batchSize: Int, items: List<Any?>, index: Int): Any? =
    Scheduler.validateHandleIndex(level.name, batchSize, items).let { items[index] }

fun newTrackedBuilder(guard: BuilderGuard, capacity: String): StringBuilder =
    GuardTracker.get().track(guard).let { StringBuilder(capacity) }

/**
 * The parcel is recycled after the binder is read, so don't reuse it.
 */
fun readBinderInterface(parcel: Parcel): VideoChatRequest? =
    VideoChatRequest.Stub.asInterface(parcel.readStrongBinder()).also { parcel.recycle() }
