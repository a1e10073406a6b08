/*
 * Holds a nullable list of prompts, which defaults to an empty ArrayList.
 */
package dramero.world.android.network.datakt

import java.util.ArrayList

data class ChatBotPromptRespData(var prompts: List<ChatBotPrompt>? = ArrayList())
