/*
 * Acts as a provider whose output depends on the kind code. Kind 1 reads an event clock from a
 * wrapped provider and builds a scheduling config with a delay for each priority. Every other kind
 * casts the target to ConfigModule and returns the RemoteConfigManager singleton. The secondary
 * constructors fix the kind at 3 or 0, so only the two-argument constructor can select the
 * scheduling branch.
 */
package app.core

import com.google.firebase.perf.config.RemoteConfigManager
import java.util.Arrays
import java.util.Collections
import java.util.Objects

class ConfigProvider : Provider<Any> {
    @JvmField
    val kind: Int

    @JvmField
    val target: Any

    constructor(target: Any, kind: Int) {
        this.kind = kind
        this.target = target
    }

    constructor(repo: AppState) {
        kind = 3

        target = repo
    }

    constructor() {
        kind = 0
        target = HashMap<Any, Any>()
    }

    override fun get(): Any {

        return when (kind) {

            1 -> {
                // For kind 1 the target must be a Provider whose value is an EventClock, and a
                // null clock fails the requireNonNull check below.
                val clock = (target as Provider<*>).get() as EventClock?
                val configs = HashMap<EventPriority, SchedulingConfig.PriorityConfig>()
                val defaultBuilder = SchedulingConfig.PriorityConfig.builder()
                // Delays are in milliseconds: 30000 is 30 seconds for DEFAULT, 1000 is 1 second
                // for HIGHEST and 86400000 is 24 hours for VERY_LOW.
                defaultBuilder.setDelay(30000L)
                defaultBuilder.withDefaults()
                configs[EventPriority.DEFAULT] = defaultBuilder.build()
                val highestBuilder = SchedulingConfig.PriorityConfig.builder()
                highestBuilder.setDelay(1000L)
                highestBuilder.withDefaults()
                configs[EventPriority.HIGHEST] = highestBuilder.build()
                val veryLowBuilder = SchedulingConfig.PriorityConfig.builder()
                veryLowBuilder.setDelay(86400000L)
                veryLowBuilder.withDefaults()
                val flags = arrayOf(SchedulingConfig.Flag.DEVICE_IDLE)
                val flagSet: Set<SchedulingConfig.Flag> = Collections.unmodifiableSet(HashSet(Arrays.asList(*flags)))
                // Flags are set through the concrete builder type, which is how VERY_LOW gets
                // DEVICE_IDLE explicitly.
                val veryLowImpl = veryLowBuilder as PriorityConfigImpl.Builder
                Objects.requireNonNull(flagSet, "Null flags")
                veryLowImpl.flags = flagSet
                configs[EventPriority.VERY_LOW] = veryLowImpl.build()
                Objects.requireNonNull(clock, "missing required property: clock")
                // Three priorities are configured here, so this throws if EventPriority has more
                // than three values.
                if (configs.keys.size < EventPriority.values().size) {
                    throw IllegalStateException("Not all priorities have been configured")
                }
                HashMap<Any, Any>()
                SchedulingConfigImpl(clock, configs)
            }

            // every other kind provides the remote config manager
            else -> {
                Objects.requireNonNull(target as ConfigModule)
                val instance = RemoteConfigManager.getInstance()
                Objects.requireNonNull(instance, "Cannot return null from a non-@Nullable @Provides method")
                instance
            }
        }

    }

    companion object {
        @Volatile
        @JvmField
        var cachedInstance: ConfigProvider? = null
    }

}
