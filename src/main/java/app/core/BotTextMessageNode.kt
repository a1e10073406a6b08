package app.core

/** The bot chat adapter's name for a chat message row. */
typealias BotTextMessageNode = ChatMessageItem
