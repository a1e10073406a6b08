/*
 * Lets a no-argument callback stand where a function taking one nullable value is expected; each
 * call runs the callback once.
 */
package app.core

/**
 * 把无参回调包装成单参数函数，传入的参数被忽略
 */
class UnitCallbackWrapper(val callback: () -> Unit) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        callback()
    }
}
