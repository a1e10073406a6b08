package app.core

import android.annotation.SuppressLint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

class TargetCollector<T>(
    var target: TimeoutLiveData<T>,
    context: CoroutineContext
) : ValueCollector<T> {
    /**
     * Adding the main immediate dispatcher last replaces any dispatcher in the given context, so
     * emit always runs on main.
     */
    val context =
        context + Dispatchers.Main.immediate

    @SuppressLint("NullSafeMutableLiveData")
    override suspend fun emit(value: T) {
        // Wait on the target, then set the value within this collector's context.
        withContext(context) {
            // The value is set only after await returns.
            target.await()
            target.setValue(value)
        }
    }
}
