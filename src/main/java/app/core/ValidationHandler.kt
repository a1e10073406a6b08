package app.core

/**
 * One link of the UGC form's validation chain (ValidationChain): a field checks itself and, when
 * it passes, hands on to handler at the next index.
 */
interface ValidationHandler {
    fun validate(handler: ValidationHandler, index: Int): AuditState
}
