/*
 * Forwards call-site questions to an optional ThreadGuardHook, passing the caller, the callee and
 * its class, method and descriptor.
 */
package com.mm.rifle.hooks.threadguard

object ThreadGuard {
    private val hook: ThreadGuardHook? = null

    @JvmStatic
    fun shouldHook(caller: String, callee: String, calleeClassName: String, calleeMethodName: String, calleeDescriptor: String): Boolean {
        return this.hook?.shouldHook(caller, callee, calleeClassName, calleeMethodName, calleeDescriptor) ?: false
    }

    @JvmStatic
    fun <T> hook(caller: String, callee: String, calleeClassName: String, calleeMethodName: String, calleeDescriptor: String, vararg args: Any?): T {
        // Call shouldHook first: with no hook, it returns false and this method throws
        // NotImplementedError.
        val hook = this.hook ?: throw NotImplementedError("Should not be called.")
        return hook.hook(caller, callee, calleeClassName, calleeMethodName, calleeDescriptor, *args)
    }
}
