/*
 * Lists three prompt states, each paired with its lowercase string value.
 */
package dramero.world.android.network.datakt

enum class ChatBotPromptStatus(var value: String) {
    UNLOCKED("unlocked"),  //以解锁
    LOCKED("locked"),    //为解锁
    CURRENT("current")   //当前状态
}
