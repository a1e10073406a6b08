/*
 * When invoked, asks the author-detail screen's view model to report the shown creator, passing
 * the screen, the creator's public id and the screen's request code.
 */
package app.core

import dramero.world.android.viewmodel.community.detail.author.AuthorDetailAct

class AuthorReportAction(val activity: AuthorDetailAct) : Function0<Unit> {
    override fun invoke() {
        val companion = AuthorDetailAct.Companion
        val viewModel = activity.viewModel
        val act = activity

        val creator = activity.creator
        // Null when the screen has no creator loaded; it is passed on as null.
        val s = creator?.publicId
        val requestCode = activity.requestCode
        viewModel.report(act, s, requestCode)
    }
}
