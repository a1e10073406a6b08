package app.core;

import android.app.Activity;
import android.content.Intent;

import androidx.core.app.NavUtils;

/**
 * Up navigation to the parent activity that the manifest declares.
 */
public final class NavHelper {
    private NavHelper() {
    }

    public static Intent getParentActivityIntent(Activity activity) {
        return NavUtils.getParentActivityIntent(activity);
    }
}
