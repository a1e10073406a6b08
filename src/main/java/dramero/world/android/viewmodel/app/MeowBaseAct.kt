/*
 * A base activity that, once created, feeds push messages to an ActionDispatcher for as long as
 * its lifecycle allows.
 */
package dramero.world.android.viewmodel.app

import android.os.Bundle
import app.core.ActionDispatcher
import app.core.AppState
import app.core.BaseActBinding
import app.core.NotificationMessage

open class MeowBaseAct : DrameRoAct() {

    companion object {
        /**
         * Static, so one value is shared by all instances.
         */
        @JvmField
        var categoryHolder : NotificationMessage? = null
    }

    lateinit var binding: BaseActBinding

    /** The push alert that this activity shows, if any. */
    var alertHolder: app.core.PushAlertHolder? = null

    /**
     * Rejects every category unless a subclass overrides it.
     */
    open fun isCategoryAllowed(category: NotificationMessage.NotificationType): Boolean {
        return false
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        AppState.push.messages.observe(this, ActionDispatcher(this, 0))
    }

}
