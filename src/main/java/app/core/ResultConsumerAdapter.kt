/*
 * LiveData observer that treats its target by kind. Kinds 0 to 3 expect a one-argument function,
 * and every other kind expects an EditAvatarAct and a Result value.
 */
package app.core

import android.app.Activity
import androidx.lifecycle.Observer
import dramero.world.android.viewmodel.edit.EditAvatarAct

// Kinds 0..3 forward the value to a wrapped callback; any other kind closes the avatar editor once a result arrives
class ResultConsumerAdapter(private val target: Any?, private val kind: Int) : Any(),
    androidx.lifecycle.Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            3 -> {
                // The cast is unchecked, so a target of the wrong type only fails with
                // ClassCastException on the first delivered value.
                val f = target as Function1<Any?, kotlin.Unit>
                f(value)
            }

            2 -> {
                val f = target as Function1<Any?, kotlin.Unit>
                f(value)
            }

            1 -> {
                val f = target as Function1<Any?, kotlin.Unit>
                f(value)
            }

            0 -> {
                val f = target as Function1<Any?, kotlin.Unit>
                f(value)
            }

            else -> {
                val act = target as EditAvatarAct
                val result = value as Result<*>
                // A failed Result, or a success holding null, leaves the editor open. A non-null
                // success sets RESULT_OK before finish so the caller receives it.
                if (result.getOrNull() != null) {
                    act.setResult(Activity.RESULT_OK)
                    act.finish()
                }
            }
        }
    }

}
