package app.core

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

/**
 * The app's one Moshi instance. A class marked @JsonClass(generateAdapter = true) is read and
 * written by its `<Name>JsonAdapter` where the tree has one; other Kotlin classes go through
 * kotlin-reflect, so their declared defaults still apply.
 */
object MoshiProvider {

    @JvmStatic
    val moshi: Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()

    @JvmStatic
    fun <T> adapter(type: Class<T>): JsonAdapter<T> = moshi.adapter(type)
}
