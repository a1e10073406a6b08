/*
 * Fragment with an empty layout that opens the camera on first creation and closes itself when
 * capture is cancelled or permissions are refused. A captured item either finishes the selection
 * or closes the fragment, depending on whether getSelectedIndex returns 0.
 */
package app.core;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.util.Objects;

import meow.world.hello.R;

public class PictureSelectorFragment extends BaseFragment {
    public static final String TAG = PictureSelectorFragment.class.getSimpleName();

    @Override
    public final int getLayoutId() {
        return R.layout.ps_empty;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // A non-null bundle means the fragment was recreated from saved state, so the camera is
        // not opened a second time.
        if (bundle == null) {
            openCamera();
        }
    }

    @Override
    public final void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // Result code 0 is Activity.RESULT_CANCELED.
        if (i2 == 0) {
            closeFragment();
        }
    }

    @Override
    public final void onResult(MediaItem media) {
        if (getSelectedIndex(media, false) == 0) {
            finishSelection();
        } else {
            closeFragment();
        }
    }

    @Override
    public final void onPermissionsResult(String[] strArr) {
        beforePermissionCheck();
        // Throws NullPointerException before any permission check if config is null.
        Objects.requireNonNull(config);
        boolean hasCamera = PermissionChecker.isGranted(getContext(), new String[]{"android.permission.CAMERA"});
        // Below Q the storage permission is needed as well.
        if (!VersionUtils.isQ() ? hasCamera && PermissionChecker.isGranted(getContext(), new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}) : hasCamera) {
            openCamera();
        } else {
            // Camera denial is reported first. The storage toast shows only when the camera was
            // granted but storage was not, which can happen only below Q.
            if (!PermissionChecker.isGranted(getContext(), new String[]{"android.permission.CAMERA"})) {
                ToastUtils.showToast(getContext(), getString(R.string.ps_camera));
            } else if (!PermissionChecker.isGranted(getContext(), new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"})) {
                ToastUtils.showToast(getContext(), getString(R.string.ps_jurisdiction));
            }
            closeFragment();
        }
        // Runs on both branches, clearing the stored permission list after every result.
        PermissionConstants.PERMISSIONS = new String[0];
    }
}
