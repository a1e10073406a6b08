/*
 * Looks up the host's alert content container view by id each time it is invoked.
 */
package app.core

import android.view.View
import meow.world.hello.R

class AlertContainerFinder(val host: AlertDialogHost) : Function0<View?> {
    override fun invoke(): View? {
        return host.findViewById(R.id.vAlertContentContainer) as View?
    }
}
