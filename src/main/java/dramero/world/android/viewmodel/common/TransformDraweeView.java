/*
 * A VDraweeView subclass that only passes its inflation constructor through and adds no behaviour.
 */
package dramero.world.android.viewmodel.common;

import android.content.Context;
import android.util.AttributeSet;

import v.VDraweeView;

public class TransformDraweeView extends VDraweeView {
	public TransformDraweeView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

}
