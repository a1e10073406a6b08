/*
 * Lists step kinds, each tied to a string value, with a lookup from a string back to the kind.
 */
package dramero.world.android.network.datakt

enum class StepType(val value: String) {
    IMAGE("image"),
    PROMPT("prompt"),
    PREVIEW("preview"),
    ;

    companion object {
        /**
         * Any value other than prompt or preview, including unknown ones, yields IMAGE.
         */
        fun findType(value: String): StepType {
            return when (value) {
                PROMPT.value -> PROMPT
                PREVIEW.value -> PREVIEW
                else -> IMAGE
            }
        }
    }
}
