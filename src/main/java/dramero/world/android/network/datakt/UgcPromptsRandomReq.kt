package dramero.world.android.network.datakt

/**
 * @Description: 获取随机 prompts 请求参数
 **/
data class UgcPromptsRandomReq(var gender: String? = "")
