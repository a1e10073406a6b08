/*
 * Adapts a lambda to ResultCallback8; every tag value, unknown ones included, passes the result
 * unchanged to onChanged.
 */
package app.core

class ObserverWrapper4(
    private val onChanged: (Any?) -> Unit,
    private val tag: Int
) : ResultCallback8 {
    override fun accept(oResult: Any?) {
        when (tag) {
            0 -> onChanged(oResult)
            1 -> onChanged(oResult)
            2 -> onChanged(oResult)
            3 -> onChanged(oResult)
            else -> onChanged(oResult)
        }
    }
}
