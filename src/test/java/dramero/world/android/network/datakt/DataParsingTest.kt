/*
 * Checks three ways the data classes are turned into and out of other forms: the generated Moshi
 * adapter with absent, null and unknown keys, Parcel writing and reading, and the Room converter
 * for Burn.
 */
package dramero.world.android.network.datakt

import android.os.Parcel
import com.squareup.moshi.Moshi
import dramero.world.android.network.datakt.converter.BurnConverter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DataParsingTest {
    private val moshi = Moshi.Builder().build()

    @Test
    fun generatedAdapterKeepsDefaultsForAbsentKeys() {
        val adapter = moshi.adapter(UserStatsData::class.java)
        // The adapter's toString proves the generated adapter was chosen over a reflective one and
        // wrapped in nullSafe.
        assertEquals("GeneratedJsonAdapter(UserStatsData).nullSafe()", adapter.toString())
        // The unknown key x is skipped and the absent following keeps its default 0, while an
        // explicit null for followers stays null.
        assertEquals(UserStatsData(3, 0), adapter.fromJson("""{"followers":3,"x":[1]}"""))
        assertEquals(UserStatsData(null, 7), adapter.fromJson("""{"followers":null,"following":7}"""))
    }

    @Test
    fun parcelKeepsNullApartFromZero() {
        val parcel = Parcel.obtain()
        // Written as (null, 0) and read back equal, so the nullable field does not come back as 0.
        UserStatsData(null, 0).writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        assertEquals(UserStatsData(null, 0), UserStatsData.CREATOR.createFromParcel(parcel))
        parcel.recycle()
    }

    @Test
    fun roomConverterRoundTrips() {
        val converter = BurnConverter()
        assertEquals(Burn(true), converter.strToObj(converter.objToStr(Burn(true))))
        // A null column string converts to a null Burn.
        assertNull(converter.strToObj(null))
    }
}
