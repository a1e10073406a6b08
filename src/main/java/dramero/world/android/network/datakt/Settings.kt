/*
 * Holds a user's settings as nullable fields, where null marks a field as absent. clone builds a
 * separate copy, and subtract compares two instances field by field. It returns a Settings
 * carrying only the fields of this one that differ, or null when none do.
 */
package dramero.world.android.network.datakt

import app.core.CollectionUtils
import java.io.Serializable
import dramero.world.android.network.data.Converter

data class Settings(

    var phoneNumber: PhoneNumber? = null,

    var lookingFor: String? = null,

    var searchRadius: SearchRadius? = null,

    var searchAge: SearchAge? = null,

    var autoAdjustSuggestRadius: Boolean? = null,

    var birthdate: String? = null,

    var appLanguage: String? = null,

    var hideContacts: Boolean? = null,

    var contacts: List<String>? = null,

    var hideAreas: Boolean? = null,

    var invisibleLocations: List<HideLocation>? = null,

    var intent: String? = null,

    var sparkChat: SparkChatSetting? = null

) : Serializable {

    // Deep copy; phone number and spark chat are left unset.
    fun clone(): Settings {

        // Radius, age and each hidden location are copied through their own clone. Contacts gets a
        // new list holding the same strings.
        return Settings(

            lookingFor = lookingFor,

            searchRadius = searchRadius?.clone(),

            searchAge = searchAge?.clone(),

            autoAdjustSuggestRadius = autoAdjustSuggestRadius,

            appLanguage = appLanguage,

            hideContacts = hideContacts,

            birthdate = birthdate,

            contacts = CollectionUtils.mapList(contacts) { it },

            hideAreas = hideAreas,

            invisibleLocations = CollectionUtils.mapList(invisibleLocations) { it.clone() },

            intent = intent

        )

    }

    /**
     * Birthdate and spark chat are never compared, so they never appear in the result. With a null
     * other, every non-null field of this is copied over.
     */
    fun subtract(other: Settings?): Settings? {

        val diff = Settings()

        if (phoneNumber != other?.phoneNumber)
            diff.phoneNumber = phoneNumber

        if (lookingFor != other?.lookingFor)
            diff.lookingFor = lookingFor

        // This runs only when this has a radius, so a radius cleared to null is not reported. The
        // nested subtract decides what counts as changed.
        searchRadius?.let {

            diff.searchRadius =
                it.subtract(other?.searchRadius)

        }

        searchAge?.let {

            diff.searchAge =
                it.subtract(other?.searchAge)

        }

        if (autoAdjustSuggestRadius != other?.autoAdjustSuggestRadius)
            diff.autoAdjustSuggestRadius =
                autoAdjustSuggestRadius

        if (appLanguage != other?.appLanguage)
            diff.appLanguage = appLanguage

        if (hideContacts != other?.hideContacts)
            diff.hideContacts = hideContacts

        if (contacts != other?.contacts)
            diff.contacts = contacts

        if (hideAreas != other?.hideAreas)
            diff.hideAreas = hideAreas

        if (invisibleLocations != other?.invisibleLocations)
            diff.invisibleLocations =
                invisibleLocations

        if (intent != other?.intent)
            diff.intent = intent

        // Uses data-class equality against an all-null Settings. For example, if only lookingFor
        // differs, diff is not empty and is returned.
        return diff.takeIf {
            it != Settings()
        }

    }

    /**
     * Declared in the body, so it takes no part in equals or in the empty check above.
     */
    val birthday: Double
        get() =
            Converter.apiDateStringToDate(birthdate)

}
