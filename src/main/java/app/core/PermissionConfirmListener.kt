/*
 * Dialog click listener that completes the device login with the values captured at construction;
 * it ignores the button index, so any button wired to it completes the login.
 */
package app.core

import android.content.DialogInterface
import java.util.Date

class PermissionConfirmListener
constructor(
    val owner: DeviceLoginFragment,
    val userId: String,
    val permissions: DeviceLoginFragment.Permissions,
    val accessToken: String,
    val startDate: Date?,
    val endDate: Date?
) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface?, i: Int) {
        owner.completeLogin(
            userId,
            permissions,
            accessToken,
            startDate,
            endDate
        )
    }
}
