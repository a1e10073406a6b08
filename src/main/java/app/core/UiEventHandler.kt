/*
 * Implements four callback interfaces and casts the stored context to a different type in each: an
 * Act for dialog inflation, a Messages.a for channel messages, a PlotAudioController for selection
 * changes and a RelationRecyclerView for refresh. Each method works only when the handler was
 * built with the matching object; any other object throws ClassCastException.
 */
package app.core

import android.graphics.Paint
import android.view.View
import com.dramero.common.android.app.Act
import io.flutter.plugins.sharedpreferences.Messages
import java.util.ArrayList
import meow.world.hello.R
import v.VText
import dramero.world.android.viewmodel.community.relation.adapter.RelationRecyclerView

class UiEventHandler(private val context: Any) : MessageChannel.MessageHandler<Any>,
    CommonDialogFragment.OnViewInflatedListener, CallbackHandler, SelectionChangeListener {
    override fun onViewInflated(view: View, dialog: CommonDialogFragment) {
        val act = context as Act
        // findViewById returns null when the layout has no such view, and ?.run then skips the
        // setup.
        val terms = view.findViewById<VText>(R.id.terms)
        terms?.run {
            // The assignment sets the paint's flags to UNDERLINE_TEXT_FLAG alone, so any flags set
            // before are cleared.
            paint.flags = Paint.UNDERLINE_TEXT_FLAG
            ViewHelper.setDebouncedClickListener(
                this,
                IntroClickAction(
                    act,
                    1
                ),
                null
            )
        }
        val privacyText = view.findViewById<VText>(R.id.privacy)
        privacyText?.run {
            paint.flags = Paint.UNDERLINE_TEXT_FLAG
            ViewHelper.setDebouncedClickListener(
                this,
                ViewClickAction3(
                    act,
                    1
                ),
                null
            )
        }
    }

    override fun onMessage(message: Any?, reply: MessageChannel.ReplyCallback<Any>) {
        val api = context as Messages.a

        var wrapList = ArrayList<Any?>()
        // The message must be a list with a file-name string at index 0 and a key string at index
        // 1; a shorter list or another type throws here, outside the try, and no reply is sent.
        val args = message as ArrayList<Any?>
        val fileNameArg = args[0] as String
        val keyArg = args[1] as String
        try {
            // The value returned by c goes to index 0; any Throwable replaces the whole list with
            // Messages.a(wrapError).
            wrapList.add(0, (api as io.flutter.plugins.sharedpreferences.SharedPreferencesPlugin).c(fileNameArg, keyArg))
        } catch (wrapError: Throwable) {
            wrapList = Messages.a(wrapError)
        }

        val helper = reply
        // Every path that reaches here replies exactly once, with either the value list or the
        // error list.
        helper.onReply(wrapList)
    }

    override fun onSelectionChanged(oldValue: Any?, newValue: Any?) {
        val thisRef = context as PlotAudioController

        val oldIndex = oldValue as Int
        val newIndex = newValue as Int

        // The !! throws NullPointerException when no player is set, before stop is called.
        val player = thisRef.player!!
        player.stop()

        // onTitleChanged is invoked only when currentItem, its title and the callback are all
        // non-null.
        thisRef.currentItem?.title?.let { title ->
            thisRef.onTitleChanged?.invoke(title)
        }
    }

    override fun onRefresh(event: RefreshEvent) {
        val act = context as RelationRecyclerView
        val s = RelationRecyclerView.DEFAULT_VALUE
        val helper = act.helper
        // A not-loading state is forwarded first, then refreshAndLoadMoreAction runs with false if
        // it is set.
        helper.forwardValue(LoadState.LoadStateNotLoading(false))
        act.refreshAndLoadMoreAction?.let { it(false) }
    }
}
