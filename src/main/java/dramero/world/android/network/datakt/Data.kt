/*
 * Bundles many optional lists and settings into one value; every property has a default, so an
 * instance can be built with any subset and the rest stay null.
 */
package dramero.world.android.network.datakt

import dramero.world.android.network.datakt.conversation.DrameRoPlay

/**
 * Only the last four properties are var and can be reassigned after construction; unhandledPlays
 * defaults to 0 rather than null, so reading it needs no null check.
 */
data class Data(
    val users: List<User>? = null,
    val relationships: List<Relationship>? = null,
    val devices: List<Device>? = null,
    val conversations: List<Conversation>? = null,
    val messages: List<Message>? = null,
    val media: List<Media>? = null,
    val summarizedPrivileges: List<Privilege>? = null,
    val merchandises: List<Merchandise>? = null,
    val nicknames: List<Nickname>? = null,
    val googlePlayOrders: List<GpOrder>? = null,
    val huaweiOrders: List<HwOrder>? = null,
    val userPicturePrompts: List<PicturePrompts>? = null,
    val userQuizQuestions: List<UserQuizQuestion>? = null,
    val cfgs: Cfgs? = null,
    val sensitiveWords: List<String>? = null,
    val tasks: List<Task>? = null,
    val sparkChatReportReasons: List<SparkChatReportReason>? = null,

    val togetherInfo: TogetherInfo? = null,
    val togetherRequests: List<TogetherRequest>? = null,
    val togetherTeamRequestResult: TogetherTeamRequestResult? = null,

    var unhandledPlays: Int = 0,
    var plays: List<DrameRoPlay>? = null,
    var nextScene: ChatScene? = null,
    var scenes: ChatHistoryScene? = null
)
