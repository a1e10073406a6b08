/*
 * Handles each push message once per gid. A gid already in owner.pendingMessageIds is ignored;
 * otherwise it is recorded, the server clock is synced and the message goes to
 * owner.handlePushMessage.
 */
package app.core

import dramero.world.android.network.ApiCaller

class PushMessageHandler(private val owner: PushMessageCoordinator) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val msg = value as PushMessage
        if (!owner.pendingMessageIds.contains(msg.gid)) {
            owner.pendingMessageIds.add(msg.gid)
            // 保持消息ID列表不过大
            if (owner.pendingMessageIds.size > 50) {
                owner.pendingMessageIds = owner.pendingMessageIds.takeLast(30) as MutableList<String>
            }

            // 以下转字符串的结果均未使用
            owner.pendingMessageIds.toString()
            ApiCaller.serverClock.sync()

            msg.intent.toString()
            msg.value.toString()

            // 处理推送消息
            owner.handlePushMessage(msg)
        }
    }
}
