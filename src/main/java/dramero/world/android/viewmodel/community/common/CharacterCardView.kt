/*
 * Character card with rounded corners; the whole view gets a debounced ClickHandler. The caller
 * sets character and tabName, and entrance maps tabName to one of two fixed strings.
 */
package dramero.world.android.viewmodel.community.common

import android.content.Context
import android.util.AttributeSet
import app.core.BaseBindingView
import app.core.BindingContract
import app.core.ClickHandler
import app.core.DimenUtils
import app.core.LayoutCharacterCardBinding
import app.core.StringResources
import app.core.setDebouncedClickListener
import app.core.setRoundedOutline
import meow.world.hello.R
import dramero.world.android.network.datakt.Character

class CharacterCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : BaseBindingView<BindingContract>(context,attrs) {
    companion object{
        val defaultType = 0;
    }

    val characterEntrance = "character"

    val likesEntrance = "likes"

    override fun createBinding(): BindingContract {
        return LayoutCharacterCardBinding.bind(this)
    }


    override fun onFinishInflate() {
        super.onFinishInflate()
        (binding as LayoutCharacterCardBinding).card.setRoundedOutline(
            0,
            0,
            DimenUtils.cardRadius
        )
        // The click listener is set on the whole view, not only on the inner card.
        setDebouncedClickListener(ClickHandler(this, 0), null)

    }

    var character: Character? = null
    var tabName: String? = null

    /**
     * Compares tabName with the localized chatbots tab title. Any other value, including null,
     * yields likesEntrance; for example, tabName null gives "likes".
     */
    val entrance: String get() {
        return if(tabName == StringResources.getString(R.string.MEOW_COMMUNITY_CHATBOTS_TAB_NAME)
        ){
            characterEntrance
        }else{
            likesEntrance
        }

    }
}
