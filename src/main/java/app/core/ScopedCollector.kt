package app.core

// Suspend block that hands its argument on to the owner's handler.
class ScopedCollector(private val owner: CoroutineTask<Any?, Any?>) : suspend (TaskScope) -> Unit {
    /**
     * Forwards the scope unchanged to owner.execute.
     */
    override suspend fun invoke(scope: TaskScope) {
        owner.execute(scope)
    }
}
