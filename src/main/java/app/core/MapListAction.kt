/*
 * Two-argument callback that ignores its string argument and passes the number and the stored
 * list, wrapped in a TestContentInfo, to HashUtils.execute.
 */
package app.core

import kotlin.jvm.internal.Lambda

class MapListAction(list: List<Map<String, Any?>>) : Lambda<Unit>(2), Function2<String?, Int?, Unit> {
    val completions: List<Map<String, Any?>> = list

    override fun invoke(str: String?, num: Int?) {
        HashUtils.execute(TestContentInfo(num, completions, 1))
    }
}
