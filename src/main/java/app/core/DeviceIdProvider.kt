/*
 * Each call builds a fresh KeyedValue keyed by the fixed device-id prefix plus the current account
 * value, with a null second argument.
 */
package app.core

class DeviceIdProvider(private val session: DeviceInfoProvider) : Function0<Any> {
    override fun invoke(): Any {
        return KeyedValue(
            "reigistered_device_id".newBuilderWith()
                .append(session.repo.account.f())
                .toString(),
            null,
        )
    }
}
