package app.core

class CharacterCardItem(
    var avatarUrl : String,
    var imageUrl : String,
    override var sceneToken : String,
    override var consumeType : String,
    override var actualConsumeType : String,
    var timestamp : Long
) : ConsumeInfo() {

    /** The diamonds that reveal the picture, which the item keeps in timestamp. */
    val diamondNum: Long
        get() = timestamp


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
