/*
 * Binds the views of a dialog layout to public fields once inflation ends, finding each one by its
 * child position instead of by id.
 */
package dramero.world.android.ui.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;

import v.VButton;
import v.VDraweeView;
import v.VText;

public class CommonDlgFragView extends LinearLayout {
	public LinearLayout contentLayout;
	public VText titleText;
	public VDraweeView iconView;
	public VText subtitleText;
	public ViewStub contentStub;
	public VButton leftButton, rightButton;

	public CommonDlgFragView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public final void onFinishInflate() {
		super.onFinishInflate();
		// The layout must keep this order: child 0 holds the title, icon, subtitle and content
		// stub, then a group whose first two children are the left and right buttons. Moving or
		// wrapping any child breaks these casts.
		contentLayout = (LinearLayout) getChildAt(0);
		titleText = (VText) ((ViewGroup) getChildAt(0)).getChildAt(0);
		iconView = (VDraweeView) ((ViewGroup) getChildAt(0)).getChildAt(1);
		subtitleText = (VText) ((ViewGroup) getChildAt(0)).getChildAt(2);
		contentStub = (ViewStub) ((ViewGroup) getChildAt(0)).getChildAt(3);
		leftButton = (VButton) ((ViewGroup) ((ViewGroup) getChildAt(0)).getChildAt(4)).getChildAt(0);
		rightButton = (VButton) ((ViewGroup) ((ViewGroup) getChildAt(0)).getChildAt(4)).getChildAt(1);
	}
}
