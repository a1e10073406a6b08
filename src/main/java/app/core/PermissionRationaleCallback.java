/*
 * Callback that receives a fragment, the requested permissions and their PermissionCall.
 */
package app.core;

import androidx.fragment.app.Fragment;

public interface PermissionRationaleCallback {
  void onPermissionResult(Fragment fragment, String[] permissions, PermissionCall permissionCall);
}
