/*
 * Wraps a LayerDrawable and, on each bounds change, sizes every layer to its intrinsic size. It
 * then places the layer by its item's gravity inside the bounds shrunk by that item's insets.
 * inflateItems fills items from XML item elements in document order. It must run first and yield
 * an entry for each layer, because onBoundsChange reads items by layer index.
 */
package app.core;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.view.Gravity;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * LayerDrawable wrapper that positions each layer using per-item insets and gravity.
 */
@SuppressLint("RestrictedApi")
public final class InsetLayerDrawable extends LayerDrawableWrapper {
    public InsetItem[] items;
    /**
     * Receives each layer's placement from Gravity.apply and is reused for every layer. Reuse
     * works because setBounds copies the coordinates.
     */
    public Rect drawRect = new Rect();
    public Rect insetRect = new Rect();

    public InsetLayerDrawable(LayerDrawable layerDrawable) {
        super(layerDrawable);
    }

    @Override
    public final void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);

        Rect parentRect = drawRect;
        int numItems = getLayerCount();
        for (int i = 0; i < numItems; i++) {
            Drawable dr = getLayer(i);
            // Read before the null check, so items must cover every layer index, even for layers
            // that are null.
            InsetItem item = items[i];
            if (dr != null) {
                int topInset = item.top;
                int bottomInset = item.bottom;
                int leftInset = item.left;
                int rightInset = item.right;

                Rect insetRect = this.insetRect;
                // Bounds (0,0,100,100) with insets left 10, top 5, right 10 and bottom 5 give
                // (10,5,90,95). A 20x20 layer with center gravity then lands at (40,40,60,60).
                insetRect.set(bounds.left + leftInset, bounds.top + topInset,
                        bounds.right - rightInset, bounds.bottom - bottomInset);

                int w = dr.getIntrinsicWidth();
                int h = dr.getIntrinsicHeight();
                int gravity = item.gravity;

                Gravity.apply(gravity, w, h, insetRect, parentRect);

                dr.setBounds(parentRect);
            }
        }
    }

    public final void inflateItems(Resources res, final XmlPullParser parser,
            final AttributeSet attrs, int maxItems) throws XmlPullParserException, IOException {
        int depth;
        int type;
        TypedArray a;

        items = new InsetItem[maxItems];

        // Only item start tags exactly two levels below the starting depth are used. The loop ends
        // at the first end tag shallower than that, or at the end of the document.
        final int innerDepth = parser.getDepth() + 2;
        int currentItem = 0;
        while ((type = parser.next()) != XmlPullParser.END_DOCUMENT &&
                ((depth = parser.getDepth()) >= innerDepth || type != XmlPullParser.END_TAG)) {
            if (type != XmlPullParser.START_TAG) {
                continue;
            }

            if (depth > innerDepth || !parser.getName().equals("item")) {
                continue;
            }

            InsetItem item = new InsetItem();
            // Values come from attrs, so each item is read correctly only if attrs tracks the
            // parser's current tag.
            a = res.obtainAttributes(attrs, StyleableAttrs.INSET_ITEM);
            final int indexCount = a.getIndexCount();
            for (int i = 0; i < indexCount; i++) {
                final int attr = a.getIndex(i);

                if (attr == 6) {
                    a.getDimensionPixelSize(attr, 0);
                } else if (attr == 2) {
                    a.getDimensionPixelSize(attr, 0);
                } else if (attr == 1) {
                    // The attribute indices are positions in StyleableAttrs.INSET_ITEM, so
                    // reordering that array remaps these fields.
                    item.gravity = a.getInt(attr, 0);
                } else if (attr == 3) {
                    item.left = a.getDimensionPixelOffset(attr, 0);
                } else if (attr == 5) {
                    item.top = a.getDimensionPixelOffset(attr, 0);
                } else if (attr == 4) {
                    item.right = a.getDimensionPixelOffset(attr, 0);
                } else if (attr == 0) {
                    item.bottom = a.getDimensionPixelOffset(attr, 0);
                }
            }
            a.recycle();

            // More item elements than maxItems make this store throw
            // ArrayIndexOutOfBoundsException.
            items[currentItem] = item;
            currentItem++;
        }
    }

    /**
     * Insets are pixel offsets and gravity holds Gravity flags; each stays 0 when its attribute is
     * absent.
     */
    public static final class InsetItem {
        public int left;
        public int top;
        public int right;
        public int bottom;
        public int gravity;
    }
}
