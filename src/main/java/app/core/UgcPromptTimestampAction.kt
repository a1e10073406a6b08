/*
 * When invoked, stores the current wall-clock time in milliseconds as the activity's last
 * interaction time.
 */
package app.core

import dramero.world.android.viewmodel.ugc.prompt.UGCCreatePromptAct

class   UgcPromptTimestampAction( val activity: UGCCreatePromptAct) : () -> Unit {
    override fun invoke() {
        this.activity.lastInteractionTime = System.currentTimeMillis()
    }
}
