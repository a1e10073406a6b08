package app.core

import java.net.NetworkInterface
import java.util.concurrent.Callable

/**
 * The hardware address of a network interface of this device (the given name, else wlan0), as
 * "aa:bb:cc:dd:ee:ff"; "" when there is no such interface or it has no address.
 */
class MacAddressCallable(private val interfaceName: String?) : Callable<String> {
    override fun call(): String {
        val name = if (interfaceName.isNullOrEmpty()) "wlan0" else interfaceName
        val address = NetworkInterface.getByName(name)?.hardwareAddress ?: return ""
        return address.joinToString(":") { String.format("%02x", it) }
    }
}
