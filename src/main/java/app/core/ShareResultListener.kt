/*
 * Passes a dialog's result bundle and error unchanged to the fragment's handleResult.
 */
package app.core

import android.os.Bundle
import com.facebook.FacebookException

class ShareResultListener(val fragment: LoginFragment) : DialogOwner.FacebookDialogCallback {
  override fun onResult(result: Bundle?, error: FacebookException?) {
    fragment.handleResult(result, error)
  }
}
