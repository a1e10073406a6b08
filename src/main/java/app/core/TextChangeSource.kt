package app.core

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import rx.Observable
import rx.Subscriber
import rx.subscriptions.Subscriptions

/**
 * Emits a text view's text on every change (and its current text first when emitCurrent is set),
 * until the subscriber unsubscribes.
 */
class TextChangeSource(private val view: TextView, private val emitCurrent: Boolean) : Observable.OnSubscribe<CharSequence> {
    override fun call(subscriber: Subscriber<in CharSequence>) {
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (!subscriber.isUnsubscribed) subscriber.onNext(s)
            }
            override fun afterTextChanged(s: Editable) = Unit
        }
        view.addTextChangedListener(watcher)
        subscriber.add(Subscriptions.create { view.removeTextChangedListener(watcher) })
        if (emitCurrent) subscriber.onNext(view.text)
    }
}
