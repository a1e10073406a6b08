/*
 * Wraps one object in target and exposes it through whichever callback interface matches it: a
 * value observer, a view class filter, the key event channel's reply or the messaging registration
 * continuation. Each method reads target as its own type and works only for that type.
 */
package app.core

import android.os.Bundle
import android.util.Log
import android.view.View
import com.steelkiwi.cropiwa.CropIwaView
import java.io.IOException
import org.json.JSONException
import org.json.JSONObject
import dramero.world.android.viewmodel.botchat.BotChatAct

/**
 * Internals that shared the class MultiCallback (the Flutter key event channel's reply, the
 * Firebase messaging registration result, a view class matcher, a value observer); nothing in the
 * app calls them.
 *
 * Each override casts target to a different type, so an instance works only through the interface
 * matching what it was built with.
 */
class MultiCallbackInternals(private val target : Any): PigeonHandler, CropIwaView.d, CallbackHandler,
    ResultListener, sl.e, ViewTypeFilter.Matcher {
    override   fun onChanged(t: Any?) {
        (target as Function1< y4, Unit>).invoke(t as y4)
    }

    /**
     * True when the view is an instance of any listed class; an empty array matches nothing.
     */
    override fun matchesAnyClass(view: View): Boolean {
         return (target as Array<Class<*>>).any{it.isInstance(view)}
    }

    /**
     * A null reply counts as not handled. So does a reply whose handled field is missing or not a
     * boolean: getBoolean throws JSONException, which is logged.
     */
    override  fun d(message: Any?) {
           (((target as KeyEventBridge.ResponseHandler) as KeyEventResponse).callback as KeyboardDispatcher.EventCallback).onHandled(when (message) {
               null  -> false
               else -> try {
                   (message as JSONObject).getBoolean("handled")
               } catch (e: JSONException) {
                   Log.e("KeyEventChannel", "Unable to unpack JSON message: " + e)
                   false
               }
           })
    }

    /**
     * Reads the registration bundle in order: registration_id, else unregistered, else error. An
     * error of RST throws INSTANCE_ID_RESET, any other error text becomes the exception message,
     * and a missing bundle or missing error throws SERVICE_NOT_AVAILABLE.
     */
    override fun then(task: Observable<*>): Any? {
        return (target as RegistrationRpc).run<Unit>{
          val bundle = task.getResult(IOException::class.java ) as Bundle?
            when {
                bundle == null -> throw IOException("SERVICE_NOT_AVAILABLE")
                else -> {
                    var registrationId = bundle.getString("registration_id")
                    when{
                        registrationId == null  -> {
                            registrationId = bundle.getString("unregistered")
                            when{
                                registrationId == null->{
                                    val error = bundle.getString("error")
                                    when{
                                        ("RST" == error)-> throw IOException("INSTANCE_ID_RESET")
                                        error != null->throw IOException(error)
                                        else->{
                                            Log.w("FirebaseMessaging", "Unexpected response: $bundle", Throwable())
                                            throw IOException("SERVICE_NOT_AVAILABLE")
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Returns from then itself, with whichever of the two ids was found.
                    return registrationId
                }
            }
        }
    }
}
