/*
 * Finishes the hosting activity with RESULT_OK and returns the received bundle as intent extras.
 * Nothing happens if the fragment has no activity.
 */
package app.core

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.facebook.FacebookException

internal class FacebookLoginCallback2(private val loginFragment: LoginFragment): DialogOwner.FacebookDialogCallback {
    override fun onCompleted(values: Bundle?, error: FacebookException?) {
        @Suppress("CanBeVal")
        var result = values
        // A null bundle is replaced with an empty one, so the !! on the next line cannot throw.
        if(result==null) result = Bundle()
        loginFragment.activity?.run { setResult(Activity.RESULT_OK, Intent().also { intent -> intent.putExtras(result!!) }); finish() }
    }
}
