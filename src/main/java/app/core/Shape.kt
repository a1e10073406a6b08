/*
 * Holds a tensor shape with a zero-filled float buffer sized to the product of its dimensions,
 * e.g. [2, 3, 4] gives 24 floats; size and data are fixed at construction.
 */
package app.core

class Shape(var shape : IntArray) {
    var size = ShapeHelper.product(shape)
    var data = FloatArray(size)

    companion object ShapeHelper {
        @JvmStatic
        fun product(dims: IntArray): Int {
            if (dims.isEmpty()) {
                throw UnsupportedOperationException("Empty array can't be reduced.")
            }
            var product = dims[0]
            for (i in 1..dims.lastIndex) {
                product *= dims[i]
            }
            return product;
        }

    }

}
