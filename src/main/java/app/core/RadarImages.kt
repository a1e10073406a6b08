package app.core

import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable

/** The radar's pictures: the layers of one layer-list drawable, drawn one by one by RadarRippleLight. */
class RadarImages private constructor(private val layers: LayerDrawable) {
    fun size(): Int = layers.numberOfLayers

    fun getDrawable(index: Int): Drawable = layers.getDrawable(index)

    fun setBounds(left: Int, top: Int, right: Int, bottom: Int) = layers.setBounds(left, top, right, bottom)

    companion object {
        @JvmStatic
        fun load(resources: Resources, id: Int): RadarImages =
            RadarImages(resources.getDrawable(id, null).mutate() as LayerDrawable)
    }
}
