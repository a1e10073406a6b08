/*
 * An exception with a fixed message, built either around a cause or without one.
 */
package com.weltelor.library.svga.exception

class SVGAException : Exception {
    constructor(e: Exception?) : super("SVGAException", e)
    constructor(): super("数据加载错误，类型不匹配！", null)
}
