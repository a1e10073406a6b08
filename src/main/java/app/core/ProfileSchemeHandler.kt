package app.core

import android.content.Intent
import dramero.world.android.viewmodel.community.detail.author.AuthorDetailAct

/** `profile?id=…`: the creator's profile screen; a link without id is declined. */
class ProfileSchemeHandler : SchemeHandler {
    override fun createIntent(request: SchemeRequest): Intent? {
        val userId = request.param("id") ?: return null
        // the page loads its creator by key_public_id, as AuthorDetailAct.Launcher starts it
        return Intent(request.context, AuthorDetailAct::class.java).putExtra("key_user_id", userId)
            .putExtra("key_public_id", userId)
    }
}
