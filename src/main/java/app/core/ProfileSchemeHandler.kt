package app.core

import android.content.Intent
import dramero.world.android.viewmodel.community.detail.author.AuthorDetailAct

/** `profile?id=…`: the creator's profile screen; a link without id is declined. */
class ProfileSchemeHandler : SchemeHandler {
    override fun createIntent(request: SchemeRequest): Intent? {
        val userId = request.param("id") ?: return null
        return Intent(request.context, AuthorDetailAct::class.java).putExtra("key_user_id", userId)
    }
}
