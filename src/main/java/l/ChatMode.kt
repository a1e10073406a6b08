package l

/** How a bot chat row is shown: ONE_V_ONE is the user alone with one bot. */
enum class ChatMode {
    ONE_V_ONE
}
