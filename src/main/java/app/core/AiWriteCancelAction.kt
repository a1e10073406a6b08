package app.core

/** The AI writer's cancel: the dialog closes and the form stays as it is. */
class AiWriteCancelAction : () -> Unit {
    override fun invoke() {
    }

    companion object {
        val instance = AiWriteCancelAction()
    }
}
