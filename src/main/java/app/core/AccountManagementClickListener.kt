package app.core

import android.view.View
import androidx.fragment.app.DialogFragment
import com.dramero.common.android.app.Act
import dramero.world.android.viewmodel.me.accountmanager.AccountManagementView

/** The account sheet's cancel button: closes the sheet that SettingsAct opened. */
class AccountManagementClickListener(
    private val view: AccountManagementView,
    private val act: Act,
) : ActionCallback3<View?> {
    override fun call(v: View?) {
        (act.supportFragmentManager.findFragmentByTag("AccountManagementDlg") as? DialogFragment)?.dismiss()
    }
}
