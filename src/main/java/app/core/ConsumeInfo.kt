/*
 * Open holder whose mutable fields default to false and empty strings.
 */
package app.core

open class ConsumeInfo {
    open var enabled: Boolean = false
    open var consumeType: String = ""
    open var sceneToken: String = ""
    open var actualConsumeType: String = ""
}
