/*
 * Implements several unrelated callback interfaces in one class. Each override casts the single
 * delegate to the type it needs, so an instance only works for the callbacks that match the object
 * it was built with; any other callback throws ClassCastException. The overrides share no state:
 * they execute a Retrofit call, invoke a reflected method, open character details on a list click,
 * hide the keyboard on scroll, reset a loader on refresh, clear dropped-event rows, and store a
 * double through a shared-preferences message.
 */
package app.core

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.view.View
import androidx.core.widget.NestedScrollView
import io.flutter.plugins.sharedpreferences.Messages
import java.lang.reflect.Method
import java.util.ArrayList
import v.VEditText
import dramero.world.android.network.datakt.Character
import dramero.world.android.viewmodel.community.detail.adapter.AuthorRelatedCharacterView
import dramero.world.android.viewmodel.community.detail.character.CharacterDetailAct
import dramero.world.android.viewmodel.ugc.image.UgcCreateImageAct

/**
 * Shared callback class; each implemented callback casts [delegate] to the type it works on.
 */
class DelegatingCallbackHandler(val delegate: Any) :
        ReflectiveCall.Handler,
        EventStore.DatabaseFunction,
        MessageChannel.MessageHandler<Any?>,
        ResultProvider,
        RefreshListener,
        RecyclerAdapter.OnItemClickListener<Character?>,
        NestedScrollView.OnScrollChangeListener {

    override fun getResult(): Any? {
        val call = delegate as retrofit2.Call<*>
        // Runs the request synchronously on the calling thread and blocks until the response
        // arrives.
        return call.execute()
    }

    override fun call(target: Any?, args: Any?): Any? {
        val method = delegate as Method
        // args must be an array of arguments or null; anything else throws at the cast.
        return ReflectionUtils.invokeMethod(false, method, target, args as Array<Any?>?)
    }

    override fun onItemClick(adapter: RecyclerAdapter<Character?, *>, view: View, position: Int) {
        val fragment = delegate as UgcCharacterListFragment
        val context: Context? = view.getContext()
        if (context != null) {
            ClickSound.play(context)
        }
        val listAdapter = fragment.listAdapter
        // position indexes the fragment's current adapter items, so it must match the list as it
        // is displayed.
        val character = listAdapter.items.get(position) as Character
        val botId = character.id
        // A character without an id is tracked with an empty botid.
        AppState.track.trackEvent("e_community_details_bots_show", hashMapOf("botid" to (botId ?: "")))
        val host = fragment.act()
        CharacterDetailAct.Launcher.startWithoutResult(host, character, "explore_type_more")
    }

    override fun onScrollChange(nsv: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        val activity = delegate as UgcCreateImageAct
        // The keyboard hides only past the scroll threshold and only while the prompt field has
        // focus, so scrolling with another field focused leaves it open.
        if (scrollY > DimenUtils.scrollThreshold && (activity.binding.editPrompt as VEditText).isFocused) {
            activity.hideKeyboard()
        }
    }

    override fun onRefresh(event: RefreshEvent) {
        val view = delegate as AuthorRelatedCharacterView
        val helper = view.helper
        // The loader is set to not-loading before the refresh action runs, and the action is given
        // false.
        helper.forwardValue(LoadState.LoadStateNotLoading(false))
        val action = view.refreshAndLoadMoreAction
        if (action != null) {
            action.invoke(false)
        }
    }

    override fun apply(t: Any?): Any? {
        val eventStore = delegate as EventStore
        val database = t as SQLiteDatabase
        // Both statements run on the database passed in. Every dropped-event row is deleted and
        // the upload time is set to the store's current clock time; the method then returns null.
        database.compileStatement("DELETE FROM log_event_dropped").execute()
        database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + eventStore.clock.getTime())
                .execute()
        return null
    }

    override fun onMessage(message: Any?, reply: MessageChannel.ReplyCallback<Any?>) {
        val api = delegate as Messages.a
        var result: ArrayList<Any?> = ArrayList()
        val args = message as ArrayList<Any?>
        val key = args.get(0) as String?
        val value = args.get(1) as Double?
        try {
            val plugin = api as io.flutter.plugins.sharedpreferences.SharedPreferencesPlugin
            // A null value throws here, and the catch turns that into an error reply.
            val valueString = java.lang.Double.toString(value!!)
            // The number is saved as a string behind a fixed prefix; for example, 1.5 is stored as
            // that prefix followed by "1.5". The reply carries the boolean from commit.
            result.add(0, plugin.a.edit().putString(key, "VGhpcyBpcyB0aGUgcHJlZml4IGZvciBEb3VibGUu$valueString").commit())
        } catch (e: Throwable) {
            // A failure replaces the result with the list built from the error, so a reply is sent
            // on both paths.
            result = Messages.a(e)
        }
        reply.onReply(result)
    }
}
