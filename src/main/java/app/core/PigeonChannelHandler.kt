/*
 * Acts as a message handler that stores a string list in shared preferences and replies with the
 * result. It also acts as a BiFunction whose kind picks between invoking a reflected Method and
 * calling a two-argument function.
 */
package app.core

import io.flutter.plugins.sharedpreferences.Messages
import java.lang.reflect.Method
import app.core.sl

class PigeonChannelHandler(
    private val target: Any,
    private val kind: Int,
) : sl.d, BiFunction<Any?, Any?, Any?> {

    override fun b(message: Any?, reply: sl.e) {
        val api = target as Messages.a
        // The reply holds the commit result at index 0 or the error list built from the exception,
        // and is sent in both cases.
        var wrapped = ArrayList<Any?>()
        @Suppress("UNCHECKED_CAST")
        val args = message as ArrayList<Any?>
        val keyArg = args[0] as String
        @Suppress("UNCHECKED_CAST")
        val valueArg = args[1] as List<String>
        try {
            val plugin = api as io.flutter.plugins.sharedpreferences.SharedPreferencesPlugin
            // The list is stored as one string, a fixed prefix followed by the encoder's output,
            // written synchronously by commit.
            wrapped.add(
                0,
                plugin.a.edit()
                    .putString(
                        keyArg,
                        "VGhpcyBpcyB0aGUgcHJlZml4IGZvciBhIGxpc3Qu" +
                            (plugin.b as io.flutter.plugins.sharedpreferences.SharedPreferencesListEncoder).a(valueArg)
                    )
                    .commit()
            )
        } catch (exception: Throwable) {
            wrapped = Messages.a(exception)
        }
        reply.d(wrapped)
    }

    override fun apply(t: Any?, u: Any?): Any? {
        return when (kind) {
            1 -> {
                val method = target as Method
                @Suppress("UNCHECKED_CAST")
                val args = u as Array<Any?>
                // t is the receiver and u the argument array; other kinds call the stored function
                // with t and u.
                ReflectionInvoker.invokeMethod(false, method, t, args)
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val fn = target as (Any?, Any?) -> Pair<*, *>
                DiamondBalanceHelper.instance
                fn(t, u)
            }
        }
    }
}
