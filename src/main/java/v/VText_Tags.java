/*
 * A text view showing text built by a caller-supplied tag factory, rebuilt whenever the width
 * available for text changes. setTags renders once with width 0 and then, if that result is
 * non-empty and a width is known, again at that width. onLayout recomputes the width and, when it
 * differs, rebuilds the text through a posted runnable rather than during the layout pass.
 */
package v;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;

import app.core.DispatchRunnable6;
import java.util.function.BiFunction;

public class VText_Tags extends VText {

    public static final int DEFAULT_TAG_FLAGS;
    
    static {
        DEFAULT_TAG_FLAGS = 0;
    }
    
    public int tagWidth = 0;
    /**
     * Called as (available width, true) for a fitted rebuild and as (0, false) for the first
     * render; null means no tags.
     */
    public BiFunction<Integer, Boolean, SpannableStringBuilder> tagFactory = null;

    public VText_Tags(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        
        // skip while the view has no width yet
        boolean updateTagLayout = getWidth() != 0;
        
        int newTagWidth = 0;
        if (updateTagLayout) {
            // Width left for text: e.g. 400 wide with 16 padding on each side, 8 drawable padding
            // and a 24 px left drawable gives 400 - 32 - 8 - 24 = 336. Indices 0 and 2 are the
            // left and right drawables.
            newTagWidth = getWidth() - getPaddingRight() - getPaddingLeft();
            
            // Compound Padding Layer
            newTagWidth -= getCompoundDrawablePadding();
            // Compound Width Layer
            Drawable[] compoundDrawables = getCompoundDrawables();
            if (compoundDrawables != null) {
                if (compoundDrawables.length > 0 && compoundDrawables[0] != null) {
                    newTagWidth -= compoundDrawables[0].getIntrinsicWidth();
                }
                if (compoundDrawables.length > 2 && compoundDrawables[2] != null) {
                    newTagWidth -= compoundDrawables[2].getIntrinsicWidth();
                }
            }
        }
        
        if (updateTagLayout) {
            // Rebuilding only on a change means a relayout caused by the new text at the same
            // width does not rebuild again.
            if (tagWidth != newTagWidth) {
                tagWidth = newTagWidth;
                updateTagLayout = true;
            } else {
                updateTagLayout = false;
            }
        }
        
        if (updateTagLayout) {
            updateTagText(true);
        }
    }
    
    public final void updateTagText(boolean isTagLayoutOnLayoutChange) {
        if (tagFactory == null) {
            return;
        }
        // Nothing is rebuilt until a layout has produced a positive width.
        if (tagWidth <= 0) {
            return;
        }
        SpannableStringBuilder tagsTextBuilder = tagFactory.apply(tagWidth, true);
        if (isTagLayoutOnLayoutChange) {
            post(new DispatchRunnable6(this, tagsTextBuilder, 2));
        } else {
            setText(tagsTextBuilder);
        }
    }
    
    public void setTags(BiFunction<Integer, Boolean, SpannableStringBuilder> factory) {
        this.tagFactory = factory;
        
        if (factory == null) {
            setText(null);
        } else {
            SpannableStringBuilder tagsTextBuilder = factory.apply(0, false);
            setText(tagsTextBuilder);
            if (TextUtils.isEmpty(tagsTextBuilder)) {
                // An empty first render drops the factory, so later layouts never call it.
                tagFactory = null;
            } else {
                updateTagText(false);
            }
        }
    }

    public int getTagWidth() {
        return tagWidth;
    }
}
