/*
 * Holds the background tint of one View and applies it to the view's current background drawable
 * again each time it changes. There are three TintState slots: backgroundTint, taken from a
 * background resource id or the styled attribute; supportTint, set through the support setters;
 * and tmpTintInfo, a scratch object that holds the platform tint read back from the view. Every
 * setter ends in applySupportBackgroundTint, which decides which tint wins. loadFromAttributes
 * reads the view's styled background, tint list and tint mode, and is meant to run while the view
 * is being set up.
 */
package app.core;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import java.util.WeakHashMap;

public final class BackgroundTintHelper {
    public TintState backgroundTint;
    public TintState supportTint;
    public TintState tmpTintInfo;
    /**
     * -1 means no background resource has been recorded. clearBackgroundTint sets it back to -1.
     */
    public int backgroundResId = -1;

    public final View view;

    public final DrawableTintManager tintManager = DrawableTintManager.get();

    public BackgroundTintHelper(View view) {
        this.view = view;
    }

    public final void applySupportBackgroundTint() {
        Drawable background = this.view.getBackground();
        if (background != null) {
            boolean applied = false;
            // On API 21 the platform tint is applied here by hand; above it only when an internal tint is set
            if (Build.VERSION.SDK_INT > 21 ? this.backgroundTint != null : Build.VERSION.SDK_INT == 21) {
                // The scratch object is reused across calls and cleared field by field first, so a
                // tint list or mode read on an earlier call cannot carry over.
                if (this.tmpTintInfo == null) {
                    this.tmpTintInfo = new TintState();
                }
                TintState info = this.tmpTintInfo;
                info.tintList = null;
                info.hasTintList = false;
                info.tintMode = null;
                info.hasTintMode = false;
                WeakHashMap<View, ViewPropertyState> weakHashMap = ViewCompatHelper.viewPropertyStates;
                View view = this.view;
                ColorStateList tintList = ViewCompatHelper.impl.getBackgroundTintList(view);
                if (tintList != null) {
                    info.hasTintList = true;
                    info.tintList = tintList;
                }
                PorterDuff.Mode tintMode = ViewCompatHelper.impl.getBackgroundTintMode(this.view);
                if (tintMode != null) {
                    info.hasTintMode = true;
                    info.tintMode = tintMode;
                }
                // The platform tint wins and the method returns only when the view reports a tint
                // list or a tint mode. Otherwise control falls through to the support tint and
                // then the background tint. Example: on API 21, with no platform tint on the view
                // and supportTint set, supportTint is applied.
                if (info.hasTintList || info.hasTintMode) {
                    DrawableTintManager.tintDrawable(background, info, this.view.getDrawableState());
                    applied = true;
                }
                if (applied) {
                    return;
                }
            }
            // supportTint takes precedence over backgroundTint whenever both exist.
            if (this.supportTint != null) {
                DrawableTintManager.tintDrawable(background, this.supportTint, this.view.getDrawableState());
            } else if (this.backgroundTint != null) {
                DrawableTintManager.tintDrawable(background, this.backgroundTint, this.view.getDrawableState());
            }
        }
    }

    public final void loadFromAttributes(AttributeSet attributeSet, int defStyleAttr) {
        // Index 0 is read as a background resource id, index 1 as a tint list, and index 2 as a
        // tint mode.
        TypedArrayWrapper values = TypedArrayWrapper.obtain(this.view.getContext(), attributeSet, ThemeAttrs.VIEW_BACKGROUND_TINT, defStyleAttr);
        View view = this.view;
        ViewCompatHelper.saveAttributeDataForStyleable(view, view.getContext(), ThemeAttrs.VIEW_BACKGROUND_TINT, attributeSet, values.typedArray, defStyleAttr);
        try {
            // The resource id is recorded even when it has no tint list. In that case
            // backgroundTint is left as it was.
            if (values.hasValue(0)) {
                this.backgroundResId = values.getResourceId(0, -1);
                ColorStateList tintList = this.tintManager.getTintList(this.view.getContext(), this.backgroundResId);
                if (tintList != null) {
                    setBackgroundTintList(tintList);
                }
            }
            if (values.hasValue(1)) {
                View view2 = this.view;
                ColorStateList colorStateList = values.getColorStateList(1);
                ViewCompatHelper.impl.setBackgroundTintList(view2, colorStateList);
                // On API 21 the background is set on the view again after a tint is assigned. A
                // stateful drawable first receives the view's current drawable state. This happens
                // only when a tint list or mode is now present, so the new tint takes effect.
                if (Build.VERSION.SDK_INT == 21) {
                    Drawable background = view2.getBackground();
                    boolean hasTint = (ViewCompatHelper.impl.getBackgroundTintList(view2) == null && ViewCompatHelper.impl.getBackgroundTintMode(view2) == null) ? false : true;
                    if (background != null && hasTint) {
                        if (background.isStateful()) {
                            background.setState(view2.getDrawableState());
                        }
                        ViewCompatHelper.backgroundImpl.setBackground(view2, background);
                    }
                }
            }
            if (values.hasValue(2)) {
                View view3 = this.view;
                // When the attribute gives no int, -1 is passed to parseTintMode, with null as its
                // fallback.
                PorterDuff.Mode parseTintMode = PorterDuffParser.parseTintMode(values.getInt(2, -1), null);
                ViewCompatHelper.impl.setBackgroundTintMode(view3, parseTintMode);
                if (Build.VERSION.SDK_INT == 21) {
                    Drawable background2 = view3.getBackground();
                    boolean hasTint2 = (ViewCompatHelper.impl.getBackgroundTintList(view3) == null && ViewCompatHelper.impl.getBackgroundTintMode(view3) == null) ? false : true;
                    if (background2 != null && hasTint2) {
                        if (background2.isStateful()) {
                            background2.setState(view3.getDrawableState());
                        }
                        ViewCompatHelper.backgroundImpl.setBackground(view3, background2);
                    }
                }
            }
        } finally {
            // Recycling in finally releases the typed values even if one of the steps above
            // throws.
            values.recycle();
        }
    }

    public final void clearBackgroundTint() {
        this.backgroundResId = -1;
        setBackgroundTintList(null);
        applySupportBackgroundTint();
    }

    public final void setBackgroundResId(int backgroundResId) {
        this.backgroundResId = backgroundResId;
        // If there is no tint manager, or the id has no tint list, setBackgroundTintList receives
        // null and backgroundTint is dropped.
        setBackgroundTintList(this.tintManager != null ? this.tintManager.getTintList(this.view.getContext(), backgroundResId) : null);
        applySupportBackgroundTint();
    }

    public final void setBackgroundTintList(ColorStateList colorStateList) {
        // A null list drops the whole backgroundTint object, tint mode included. A non-null list
        // reuses the existing object and leaves its tint mode as it was.
        if (colorStateList != null) {
            if (this.backgroundTint == null) {
                this.backgroundTint = new TintState();
            }
            this.backgroundTint.tintList = colorStateList;
            this.backgroundTint.hasTintList = true;
        } else {
            this.backgroundTint = null;
        }
        applySupportBackgroundTint();
    }

    /**
     * Unlike setBackgroundTintList, a null list here keeps supportTint alive with hasTintList set
     * to true. supportTint therefore still takes precedence over backgroundTint.
     */
    public final void setSupportBackgroundTintList(ColorStateList colorStateList) {
        if (this.supportTint == null) {
            this.supportTint = new TintState();
        }
        this.supportTint.tintList = colorStateList;
        this.supportTint.hasTintList = true;
        applySupportBackgroundTint();
    }

    public final void setSupportBackgroundTintMode(PorterDuff.Mode mode) {
        if (this.supportTint == null) {
            this.supportTint = new TintState();
        }
        this.supportTint.tintMode = mode;
        this.supportTint.hasTintMode = true;
        applySupportBackgroundTint();
    }

    /**
     * Returns null both when no support tint was ever set and when a null list was set explicitly.
     */
    public final ColorStateList getSupportBackgroundTintList() {
        if (this.supportTint != null) {
            return this.supportTint.tintList;
        }
        return null;
    }

    public final PorterDuff.Mode getSupportBackgroundTintMode() {
        if (this.supportTint != null) {
            return this.supportTint.tintMode;
        }
        return null;
    }
}
