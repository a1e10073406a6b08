package dramero.world.android.network.datakt

//社区 spotlight 角色专区接口 数据
data class CommunityCharacterDetailData(
  var character: Character? = null
)
