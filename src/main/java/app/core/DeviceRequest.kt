package app.core

/** This device as it registers with the devtools (FDT) server. */
data class DeviceRequest(var macAddress: String? = null)
