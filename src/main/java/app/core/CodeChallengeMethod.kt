/*
 * Two code-challenge methods, each carrying its exact string value.
 */
package app.core

enum class CodeChallengeMethod(val value:String = "S256") {
    S256("S256"),
    PLAIN("plain")
}
