/*
 * Plain mutable record of a measured size, insets, a dirty flag, a start and end range, an
 * optional sizes array and a child list.
 */
package app.core;

import java.util.ArrayList;

public final class MeasureCache {
    public MeasureOwner owner;
    public int width;
    public int height;
    public boolean dirty;
    public int leftInset;
    public int topInset;
    public int rightInset;
    public int[] sizes = null;
    public int start = 0;
    public int end = 0;
    public final ArrayList children = new ArrayList();
}
