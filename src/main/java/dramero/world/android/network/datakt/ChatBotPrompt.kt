package dramero.world.android.network.datakt

/**
 * 角色prompt
 */
data class ChatBotPrompt(var intro: String? = "",  //生平概述
                              var level: Int? = 0, //等级
                              var status: String? = "", //状态
                              var greeting: String? = "") //打招呼
