/*
 * Reacts to a list update on the prompt screen: with the keyboard shown it only hides it, and with
 * the tag chooser visible it does nothing. Otherwise it requests tags on the IO dispatcher and
 * observes the result with TagsLoadedAction and IgnoreErrorCallback, tied to the activity's
 * lifecycle.
 */
package app.core

import android.view.View
import kotlin.jvm.internal.Lambda
import dramero.world.android.viewmodel.ugc.prompt.UGCCreatePromptAct

class UGCPromptObserver(val activity: UGCCreatePromptAct) : Lambda<Unit>(1),
    Function1<List<*>, Unit> {
    override fun invoke(tagsInfo: List<*>) {
        if (activity.keyboardVisible) {
            activity.hideKeyboard2()
            return
        }

        /**
         * 选择Tag的PopWindow不可见的时候
         */
        if (activity.chooseTagsView?.visibility == View.VISIBLE) return

        val viewModel = activity.viewModel
        val callback = TagsLoadedAction(activity)
        val errorCb = IgnoreErrorCallback
        val liveData = LiveDataBuilder.create(
            IoDispatcher2.IO,
            TagsRequestBlock(null),
        )
        val consumer = CallbackObserver(ResultHandler2(callback, errorCb), 2)
        liveData.observe(activity, consumer)
    }
}
