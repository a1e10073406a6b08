package dramero.world.android.network.datakt

//签到活动活动信息
data class CheckInInfo(
    var activityType: String?=null,
    var activityId: String?=null
)
