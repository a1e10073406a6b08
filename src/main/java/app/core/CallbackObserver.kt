package app.core

class CallbackObserver(
        private val onNext: (Any?) -> Unit,
        private val actionId: Int
) : Consumer<Any?> {
    override fun accept(t: Any?) {
        // Every actionId, including unknown ones, passes the value to onNext unchanged.
        when (actionId) {
            0 -> run {
                onNext(t)
            }
            1 -> run {
                onNext(t)
            }
            else -> {
                onNext(t)
            }
        }
    }
}
