package app.core

class CharacterCardItem(
    var avatarUrl : String,
    var imageUrl : String,
    override var sceneToken : String,
    override var consumeType : String,
    override var actualConsumeType : String,
    var timestamp : Long,
    var diamondNum : Long = 0
) : ConsumeInfo() {

    /**
     * Empty strings, zero timestamp, and an actual consume type of "free".
     */
    constructor() : this(
        "",
        "",
        "",
        "",
        "free",
        0
    )

}
