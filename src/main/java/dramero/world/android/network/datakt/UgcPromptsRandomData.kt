package dramero.world.android.network.datakt

// 返回数据概要
data class UgcPromptsRandomData(
    var nickname: String? = "",
    var systemPrompt: String? = "",
    var introPrompt: String? = "",
    var greetingPrompt: String? = "",
)
