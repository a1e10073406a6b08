/*
 * Builds a layer description from ShapeInfo in the constructor: rotation, integer bounds, an
 * affine matrix, an optional parsed clip path and converted shapes. Outside code can only read
 * these properties.
 */
package app.core

import android.graphics.Matrix

class ShapeLayer(info: ShapeInfo) {
    var rotation = info.rotation ?: 0f
        private set
    var bounds: Bounds = Bounds(0, 0, 0, 0)
        private set
    var matrix: Matrix = Matrix()
        private set
    var shapes: List<Shape> = emptyList()
        private set
    var text: PathDataParser? = null
        private set
    
    init {
        // Missing layout fields become 0, and toInt truncates fractions, so x 12.7 gives 12.
        info.layout?.let { bounds = Bounds(it.x?.toInt() ?: 0, it.y?.toInt() ?: 0, it.width?.toInt() ?: 0, it.height?.toInt() ?: 0) }
        // The affine values a to f fill a 3x3 matrix row by row with identity defaults. A missing
        // transform leaves the identity matrix.
        info.transform?.let { transform ->
            matrix.setValues(
                floatArrayOf(
                    transform.a ?: 1f, transform.c ?: 0f, transform.e ?: 0f,
                    transform.b ?: 0f, transform.d ?: 1f, transform.f ?: 0f,
                    0f, 0f, 1f
                )
            )
        }
        // A null or empty clip path leaves text null.
        info.clipPath?.let { str ->
            str?.takeIf { it.length > 0 }?.let {
                text = PathDataParser(it)
            }
        }
        shapes = info.shapes.map { shape: ShapeEntity ->
            Shape(shape)
        }
    }
}
