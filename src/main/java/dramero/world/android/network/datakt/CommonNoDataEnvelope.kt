package dramero.world.android.network.datakt

//无data的common网络请求特殊返回使用
data class CommonNoDataEnvelope(
    var meta: Meta? = null,
    var pagination: Pagination? = null,
    var timestamp: Long? = 0
)
