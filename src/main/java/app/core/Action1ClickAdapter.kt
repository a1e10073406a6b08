package app.core

import rx.functions.Action1

/** Hands each value of an rx stream to a function; kind only tells the callers apart. */
class Action1ClickAdapter(private val target: (Any?) -> Unit, private val kind: Int) : Action1<Any?> {
    override fun call(value: Any?) {
        target(value)
    }
}
