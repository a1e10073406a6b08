/*
 * Returns the ChannelApi instance from a lazily created BeanRegistry, failing fast when no
 * definition is registered for it.
 */
package app.core

import java.util.Objects

object BeanProvider {
    private val appAsmContext by lazy { BeanRegistry() }
    @JvmStatic
    fun resolveBean(): Any {
        if (appAsmContext.beanDefinitions[ChannelApi::class.java] == null) {
            throw IllegalStateException("no bean definition found for ${ChannelApi::class.java.name}.")
        }
        // Reads under a class-level lock; requireNonNull throws if no instance is stored yet.
        synchronized(BeanRegistryLock::class.java) {
            return Objects.requireNonNull<Any>(appAsmContext.instanceMap[ChannelApi::class.java])
        }
    }
}
