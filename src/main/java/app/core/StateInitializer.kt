package app.core

/**
 * Ignores the given ValueStore and returns a new StateHolder on every call.
 */
object StateInitializer:(ValueStore) -> StateHolder{
    override fun invoke(p1: ValueStore): StateHolder {
        return StateHolder()
    }
}
