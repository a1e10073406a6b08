/*
 * An open Exception subtype that carries only an optional message.
 */
package talvetra.com.mklibrary.core.fdt

open class FDTException(message: String?) : Exception(message) {
}
