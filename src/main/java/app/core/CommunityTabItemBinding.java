/*
 * Binds a community tab item layout by finding its red-dot view and its title text view under the
 * given root, then holding all three as fields; bind fails fast when either child is missing.
 */
package app.core;

import android.view.View;
import android.widget.FrameLayout;

import meow.world.hello.R;

import v.VText;

import dramero.world.android.viewmodel.community.common.CommunityTabItemView;

public final class CommunityTabItemBinding implements BindingContract {
	public final FrameLayout root;
	public final View redDot;
	public final View title;

	public static CommunityTabItemBinding bind(View rootView) {
        // missingId always names the lookup that is about to run, so the exception reports the
        // first ID that was not found.
        int missingId = R.id.redDot;
        View redDot = ViewFinder.findById(rootView, R.id.redDot);
        if (redDot != null) {
            missingId = com.appsflyer.R.id.title;
            VText title = (VText) ViewFinder.findById(rootView, com.appsflyer.R.id.title);
            if (title != null) {
                // rootView must be a CommunityTabItemView, or this cast throws ClassCastException.
                return new CommunityTabItemBinding((CommunityTabItemView) rootView, redDot, title);
            }
        }
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}

    public CommunityTabItemBinding(FrameLayout rootView, View redDot, View title) {
        this.root = rootView;
        this.redDot = redDot;
        this.title = title;
    }
}
