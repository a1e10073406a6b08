/*
 * Groups eight nullable counter and limit objects, one per field, each defaulting to null, so code
 * that reads any of them has to handle null when that part was never set.
 */
package dramero.world.android.network.datakt

data class Counter(
	var conversations: CounterConversations? = null,
	var messages: CounterMessages? = null,
	var likeLimit: CounterLikeLimit? = null,
	var superLikeLimit: CounterSuperlikeAndUndoLimit? = null,
	var boostLimit: CounterBoostLimit? = null,
	var cardLimit: CardLimit? = null,
	var rewardLikeLimit: RewardLikeLimit? = null,
	var together: TogetherCount? = null
)
