package dramero.world.android.network.datakt.converter

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import dramero.world.android.network.datakt.Picture

class VideoListConverter {

    /**
     * A null list is written as the JSON text null.
     */
    fun objToStr(`object`: List<Picture?>?): String {
        val jsonStr: String = Gson().toJson(`object`)
        return jsonStr
    }

    fun strToObj(jsonStr: String?): List<Picture>? {
        // The anonymous TypeToken subclass keeps the element type that erasure would drop. A null
        // column, or the text null, reads back as a null list.
        val type: Type = object : TypeToken<List<Picture>>() {}.type
        val `object`: List<Picture>? = Gson().fromJson(jsonStr, type)
        return `object`
    }

}
