/*
 * Exposes two shared predicates, chosen by `kind`. One tests whether a `View` argument is
 * non-null. The other tests whether a `RunningProcess`'s package name contains a fixed substring.
 * The private constructor limits the instances to these two constants.
 */
package app.core

import android.view.View

/**
 * 匹配谓词
 */
internal class MatchPredicate private constructor(private val kind: Int) :
    CallFunction {

    override fun call(arg: Any?): Any {
        return when (kind) {
            0 -> {
                // 检查视图是否非空
                val view = arg as View?
                view != null
            }
            else -> {
                // 检查进程包名
                val process = arg as RunningProcess
                process.packageName.contains("mobile.putong")
            }
        }
    }

    companion object {
        @JvmField
        val VIEW_NOT_NULL = MatchPredicate(0)

        @JvmField
        val PROCESS_FILTER = MatchPredicate(1)
    }
}
