/*
 * Shows a profile screen with avatar and nickname rows, which can be opened through
 * EditProfileLauncher or the companion start. The result launcher is registered when the activity
 * is constructed, before onCreate runs. onCreate inflates the layout and checks its required child
 * views in a fixed order, failing with the first missing id. On success it sets the content view,
 * adds debounced clicks to the avatar row, nickname row and back button, and observes user data.
 * Some views are checked only for presence and are not kept in the binding.
 */
package dramero.world.android.viewmodel.edit

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout

import app.core.AppState
import app.core.ClickHandler2
import app.core.DataCallback
import app.core.EditProfileBinding
import app.core.ProfileResultCallback
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult as StartActivityContract
import app.core.ViewClickAction3
import app.core.ViewClickHandler
import app.core.ViewFinder
import app.core.ViewHelper

import meow.world.hello.R

import v.VDraweeView
import v.VImage
import v.VStatusBarOffsetSpace
import v.VText

import dramero.world.android.viewmodel.app.DrameRoAct

class EditProfileAct : DrameRoAct() {
    class EditProfileLauncher {
        fun start(act : Context) {
            // Builds an explicit intent that targets EditProfileAct and starts it from the given
            // context.
            val intent = Intent(act, EditProfileAct::class.java)
            act.startActivity(intent)
        }
    }

    lateinit var binding: EditProfileBinding
    /**
     * Registration happens in a field initializer, before the lifecycle reaches STARTED, as
     * AndroidX requires; ProfileResultCallback receives the returned results.
     */
    val resultLauncher =
        registerForActivityResult(StartActivityContract(), ProfileResultCallback( this))

    override fun onInitView(bundle: Bundle?) {
        super.onInitView(bundle)
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        window.navigationBarColor = resources.getColor(R.color.common_main_color)
        setStatusBarColor2(0)
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        val view = layoutInflater.inflate(R.layout.activity_edit_profile, null, false)
        // Bind the layout's views by hand; a missing view ends in the exception below.
        var id = R.id.arrow
        // arrow, avatar_arrow, avatar_item_name, nickname_item_name and status_bar are only tested
        // for presence and are not kept.
        if ((ViewFinder.findChildViewById(view, R.id.arrow) as VImage?) != null) {
            id = R.id.avatar_arrow
            if ((ViewFinder.findChildViewById(view, R.id.avatar_arrow) as VImage?) != null) {
                id = R.id.avatar_container
                val avatarContainer = ViewFinder.findChildViewById(view, R.id.avatar_container) as LinearLayout?
                if (avatarContainer != null) {
                    id = R.id.avatar_dv
                    val avatarDv = ViewFinder.findChildViewById(view, R.id.avatar_dv) as VDraweeView?
                    if (avatarDv != null) {
                        id = R.id.avatar_item_name
                        if ((ViewFinder.findChildViewById(view, R.id.avatar_item_name) as VText?) != null) {
                            id = R.id.back
                            val back = ViewFinder.findChildViewById(view, R.id.back) as VImage?
                            if (back != null) {
                                id = R.id.nickname
                                val nickname = ViewFinder.findChildViewById(view, R.id.nickname) as VText?
                                if (nickname != null) {
                                    id = R.id.nickname_container
                                    val nicknameContainer =
                                        ViewFinder.findChildViewById(view, R.id.nickname_container) as LinearLayout?
                                    if (nicknameContainer != null) {
                                        id = R.id.nickname_item_name
                                        if ((ViewFinder.findChildViewById(view, R.id.nickname_item_name) as VText?) != null) {
                                            id = R.id.status_bar
                                            if ((ViewFinder.findChildViewById(view, R.id.status_bar) as VStatusBarOffsetSpace?)
                                                != null) {
                                                // The binding keeps just six views: the root, the
                                                // two row containers, the avatar, back and the
                                                // nickname text.
                                                val root = view as LinearLayout
                                                binding = EditProfileBinding(
                                                    root, avatarContainer, avatarDv, back, nickname, nicknameContainer
                                                )
                                                setContentView(root)
                                                // All three click listeners use code 3 and are
                                                // debounced by ViewHelper.
                                                ViewHelper.setDebouncedClickListener(binding.avatarContainer, ViewClickAction3(this, 3), null)
                                                ViewHelper.setDebouncedClickListener(binding.nicknameContainer, ClickHandler2(this, 3), null)
                                                ViewHelper.setDebouncedClickListener(binding.back, ViewClickHandler(this, 3), null)
                                                // If userData() is null, no observer is attached;
                                                // otherwise DataCallback receives the updates with
                                                // this activity as owner.
                                                AppState.authUser.userData()?.observe(this, DataCallback(this, 1))
                                                // Returning here skips the exception below.
                                                return
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id holds the first missing view's id at this point, and getResourceName turns it into a
        // readable name.
        val message = "Missing required view with ID: " + view.resources.getResourceName(id)
        throw NullPointerException(message)
    }

    companion object {
        @JvmField
        val LAUNCHER = EditProfileLauncher()

        /** Opens the profile editor, as LAUNCHER does. */
        @JvmStatic
        fun start(act: Context) = LAUNCHER.start(act)
    }
}
