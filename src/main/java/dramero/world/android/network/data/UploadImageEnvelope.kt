/*
 * Wraps an upload's meta and image data; both are nullable and default to null.
 */
package dramero.world.android.network.data

import dramero.world.android.network.datakt.Meta

data class UploadImageEnvelope(
    var meta: Meta? = null,
    var data: UploadImage? = null
)
