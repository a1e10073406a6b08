/*
 * A callback that takes a token and a choice and sends them with the owner's current dateId, doing
 * nothing while dateId is null.
 */
package app.core

class ChoiceSubmitCallback(
    private val owner: PlotTheaterFragment2,
) : (String, String) -> Unit {
    override fun invoke(token: String, choice: String) {
        val dateIdLocal = owner.dateId
        if (dateIdLocal != null) {
            owner.sendMessage(dateIdLocal, token, choice)
        }
    }
}
