/*
 * Extension predicates that read a ChatBotIntimacyResourcePack's change markers to tell what kind
 * of change it reports; none of them modify the pack.
 */
package dramero.world.android.network.datakt

// 是否是刚到约会等级
fun ChatBotIntimacyResourcePack.isDateUpgrade(): Boolean {
    // Nullable flags are compared with == true so null counts as false, and a null direction
    // becomes an empty string before it is matched against the UPGRADE value.
    return levelChanged == true &&
            ChatBotIntimacyLevelChangeDirection.UPGRADE.value == (levelChangeDirection
                ?: "") && plotTriggered == true
}

// 是否是问候等级
fun ChatBotIntimacyResourcePack.isGreetingUpgrade(): Boolean {
    return levelChanged == true &&
            ChatBotIntimacyLevelChangeDirection.UPGRADE.value == (levelChangeDirection
                ?: "") && promptTriggered == true
}

// 是否是问候等级和约会等级
fun ChatBotIntimacyResourcePack.isGreetingAndDateUpgrade(): Boolean {
    // Returns the same result as isDateUpgrade and isGreetingUpgrade both being true.
    return levelChanged == true &&
            ChatBotIntimacyLevelChangeDirection.UPGRADE.value == (levelChangeDirection
                ?: "") && promptTriggered == true && plotTriggered == true
}

fun ChatBotIntimacyResourcePack.unlockPlot(): Boolean {
    // Unlike isDateUpgrade, this ignores whether the level changed or in which direction.
    return plotTriggered == true
}

// 是否刚解锁
fun ChatBotIntimacyResourcePack.isUnBlockStatus(): Boolean {
    // If the relationship changed to any value other than NORMAL or BLOCKED, both this and
    // isBlockStatus return false.
    return relationshipChanged == true
            && ChatBotIntimacyRelationShip.NORMAL.value == (relationship ?: "")
}

// 是否刚冻结
fun ChatBotIntimacyResourcePack.isBlockStatus(): Boolean {
    return relationshipChanged == true
            && ChatBotIntimacyRelationShip.BLOCKED.value == (relationship ?: "")
}

// 是否刚升级
fun ChatBotIntimacyResourcePack.isUpgrade(): Boolean {
    return levelChanged == true
            && ChatBotIntimacyLevelChangeDirection.UPGRADE.value == (levelChangeDirection ?: "")
}
