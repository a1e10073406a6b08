/*
 * Runnable that rebuilds a tree's data only when the tree's MD5 hash differs from the hasher's
 * last hash, then passes the new build and hash to hasher.update. Because kind is fixed at 1, run
 * always takes the hashing branch.
 */
package app.core

import java.util.ArrayList

class DeferredTask2(val tree: String, treeHasher: TreeHasher) : Runnable {
    val kind = 1
    val target: Any = treeHasher

    override fun run() {
        when (this.kind) {
            0 -> {
                val pending = (this.target as TaskHolder).pending
                ArrayList<Any>(0)
                pending.dispatch()
            }

            else -> {
                val tree = this.tree
                val hasher = this.target as TreeHasher
                val companion = TreeHasher.Companion
                // No work is done while SafeCall blocks TreeHasher, and any exception inside goes
                // to SafeCall.handle instead of escaping run.
                if (!SafeCall.isBlocked(TreeHasher::class.java)) {
                    try {
                        val hash = HashUtils.hash("MD5", tree)
                        val requestContext = RequestContext.current()
                        // Only rebuild when the hash of the tree changed
                        if (hash == null || hash != hasher.lastHash) {
                            val factory = TreeHasher.Companion
                            val holder = AppContextHolder.INSTANCE
                            val appId = AppContextHolder.getAppId()
                            hasher.update(factory.build(tree, requestContext, appId), hash)
                        }
                    } catch (e: Throwable) {
                        SafeCall.handle(e, TreeHasher::class.java)
                    }
                }
            }
        }
    }
}
