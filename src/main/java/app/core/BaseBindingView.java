package app.core;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A frame whose subclass binds the views of its layout in createBinding. The binding is made on
 * first use, which must come after the children are inflated.
 */
public abstract class BaseBindingView<T extends BindingContract> extends FrameLayout implements BindingProvider<T> {
    private T binding;

    public BaseBindingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final T getBinding() {
        if (binding == null) {
            binding = createBinding();
        }
        return binding;
    }
}
