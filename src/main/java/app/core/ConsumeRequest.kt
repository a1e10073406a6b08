package app.core

class ConsumeRequest(
    @JvmField var message: String = "",
    @JvmField var sceneToken: String = "",
    @JvmField var consumeType: String = "",
    @JvmField var next: String = ""
) : ConsumeInfo() {
    /**
     * The getters read the mutable fields, so later assignments change what ConsumeInfo callers
     * see.
     */
    override fun getConsumeType(): String = consumeType
    override fun getSceneToken(): String = sceneToken
}
