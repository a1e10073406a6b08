/*
 * Builds and maintains the layered background of a MaterialButton from its stored shape, tint,
 * stroke, ripple, inset and elevation settings. updateInternalBackground builds the drawable tree
 * and sets it on the button. The getters then find the fill, surface-stroke and mask layers again
 * by index inside that tree, so they rely on the layer order built there. The setters either push
 * a new value into the existing layers or rebuild the whole tree while keeping the button's
 * padding.
 */
package app.core;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;

import com.google.android.material.button.MaterialButton;

import java.util.WeakHashMap;

import meow.world.hello.R;

public final class MaterialButtonHelper {
    /**
     * True for SDK 22 and lower; it selects the rebuild path in setShapeAppearanceModel2.
     */
    public static final boolean IS_BELOW_LOLLIPOP = (Build.VERSION.SDK_INT <= 22);
    /**
     * Because this is constant true, updateInternalBackground always builds the RippleDrawable
     * tree and getRippleDrawable always looks through the inset.
     */
    public static final boolean IS_LOLLIPOP = true;
    public final MaterialButton button;
    public int cornerRadius;
    public int elevation;
    public boolean checkable;
    public boolean checked = false;
    public ColorStateList backgroundTint;
    public PorterDuff.Mode backgroundTintMode;
    public ColorStateList strokeColor;
    public ColorStateList rippleColor;
    public int strokeWidth;
    public Drawable maskDrawable;
    public int insetLeft;
    public int insetRight;
    public int insetTop;
    public int insetBottom;
    public ShapeAppearanceModel shapeAppearanceModel;
    public boolean useSurfaceColor = false;
    public LayerDrawable layerDrawable;
    /**
     * While this is set, setInsets skips the rebuild and setShapeAppearanceModel2 updates the
     * layers in place.
     */
    public boolean updatingStroke = false;
    public MaterialButtonHelper(MaterialButton materialButton, ShapeAppearanceModel shapeAppearanceModel) {
        this.button = materialButton;
        this.shapeAppearanceModel = shapeAppearanceModel;
    }

    public final ShapeAppearanceHolder getMaterialShapeDrawable() {
        LayerDrawable layerDrawable = this.layerDrawable;
        // Returns the mask layer. In the ripple tree the RippleDrawable holds content at 0 and the
        // mask at 1, while the plain three-layer list keeps its mask at 2; fewer than two layers
        // means there is no mask.
        if (layerDrawable == null || layerDrawable.getNumberOfLayers() <= 1) {
            return null;
        }
        if (this.layerDrawable.getNumberOfLayers() > 2) {
            return (ShapeAppearanceHolder) this.layerDrawable.getDrawable(2);
        }
        return (ShapeAppearanceHolder) this.layerDrawable.getDrawable(1);
    }

    public final ShapeBackgroundDrawable getRippleDrawable(boolean wantCompatDrawable) {
        LayerDrawable layerDrawable = this.layerDrawable;
        if (layerDrawable == null || layerDrawable.getNumberOfLayers() <= 0) {
            return null;
        }
        if (IS_LOLLIPOP) {
            // Layer 0 is the InsetDrawable wrapping a two-layer list of surface stroke then fill,
            // so false picks the fill at index 1 and true picks the surface stroke at index 0.
            return (ShapeBackgroundDrawable) ((LayerDrawable) ((InsetDrawable) this.layerDrawable.getDrawable(0)).getDrawable()).getDrawable(!wantCompatDrawable ? 1 : 0);
        }
        return (ShapeBackgroundDrawable) this.layerDrawable.getDrawable(!wantCompatDrawable ? 1 : 0);
    }

    public final void setShapeAppearanceModel2(ShapeAppearanceModel shapeAppearanceModel) {
        this.shapeAppearanceModel = shapeAppearanceModel;
        // When the SDK is above 22, or a stroke update is in progress, the new model is pushed
        // into the existing layers; otherwise the background is rebuilt.
        if (!IS_BELOW_LOLLIPOP || this.updatingStroke) {
            if (getRippleDrawable(false) != null) {
                getRippleDrawable(false).setShapeAppearanceModel(shapeAppearanceModel);
            }
            if (getRippleDrawable(true) != null) {
                getRippleDrawable(true).setShapeAppearanceModel(shapeAppearanceModel);
            }
            if (getMaterialShapeDrawable() != null) {
                getMaterialShapeDrawable().setShapeAppearanceModel(shapeAppearanceModel);
                return;
            }
            return;
        }
        // Padding is read before the rebuild and written back after it, so replacing the
        // background leaves the button's padding unchanged.
        MaterialButton materialButton = this.button;
        WeakHashMap weakHashMap = ViewCompat.animatorMap;
        int paddingStart = ((ViewCompat.PaddingImpl) null).getPaddingStart(materialButton);
        int paddingTop = this.button.getPaddingTop();
        int paddingEnd = ((ViewCompat.PaddingImpl) null).getPaddingEnd(this.button);
        int paddingBottom = this.button.getPaddingBottom();
        updateInternalBackground();
        ((ViewCompat.PaddingImpl) null).setPaddingRelative(this.button, paddingStart, paddingTop, paddingEnd, paddingBottom);
    }

    public final void setInsets(int newInsetTop, int newInsetBottom) {
        MaterialButton materialButton = this.button;
        WeakHashMap weakHashMap = ViewCompat.animatorMap;
        int paddingStart = ((ViewCompat.PaddingImpl) null).getPaddingStart(materialButton);
        int paddingTop = this.button.getPaddingTop();
        int paddingEnd = ((ViewCompat.PaddingImpl) null).getPaddingEnd(this.button);
        int paddingBottom = this.button.getPaddingBottom();
        // Padding shifts by how much each inset changed: top padding 10 with the top inset moving
        // from 4 to 6 becomes 12.
        int oldInsetTop = this.insetTop;
        int oldInsetBottom = this.insetBottom;
        this.insetBottom = newInsetBottom;
        this.insetTop = newInsetTop;
        // The background is not rebuilt while a stroke update is in progress.
        if (!this.updatingStroke) {
            updateInternalBackground();
        }
        ((ViewCompat.PaddingImpl) null).setPaddingRelative(this.button, paddingStart, (paddingTop + newInsetTop) - oldInsetTop, paddingEnd, (paddingBottom + newInsetBottom) - oldInsetBottom);
    }

    public final void updateInternalBackground() {
        Drawable drawable;
        MaterialButton materialButton = this.button;
        // The fill layer takes the background tint, the optional tint mode, and the stroke width
        // and color.
        ShapeBackgroundDrawable backgroundDrawable = new ShapeBackgroundDrawable(this.shapeAppearanceModel);
        backgroundDrawable.initElevationOverlay(this.button.getContext());
        backgroundDrawable.setTintList(this.backgroundTint);
        PorterDuff.Mode mode = this.backgroundTintMode;
        if (mode != null) {
            backgroundDrawable.setTintMode(mode);
        }
        backgroundDrawable.setStroke(this.strokeWidth, this.strokeColor);
        // The surface-stroke layer's tint of 0 leaves its fill transparent.
        ShapeBackgroundDrawable surfaceStrokeDrawable = new ShapeBackgroundDrawable(this.shapeAppearanceModel);
        surfaceStrokeDrawable.setTint(0);
        // Its stroke uses the theme's colorSurface only when useSurfaceColor is set, and color 0
        // otherwise.
        surfaceStrokeDrawable.setStrokeWithColor(this.strokeWidth, this.useSurfaceColor ? AppHelper2.resolveViewThemeAttr(this.button, R.attr.colorSurface) : 0);
        if (IS_LOLLIPOP) {
            this.maskDrawable = new ShapeBackgroundDrawable(this.shapeAppearanceModel);
            // The mask is tinted opaque white (-1); a ripple mask is used for its shape, not its
            // color.
            this.maskDrawable.setTint(-1);
            ColorStateList sanitizedRippleColor = RippleColorHelper.sanitize(this.rippleColor);
            // The inset applies to the stroke and fill layers, and the RippleDrawable itself is
            // kept as layerDrawable, which the getters index into.
            RippleDrawable rippleDrawable = new RippleDrawable(sanitizedRippleColor, new InsetDrawable(new LayerDrawable(new Drawable[]{surfaceStrokeDrawable, backgroundDrawable}), this.insetLeft, this.insetTop, this.insetRight, this.insetBottom), this.maskDrawable);
            drawable = rippleDrawable;
            this.layerDrawable = rippleDrawable;
        } else {
            // On this path the mask is a CompatRippleDrawable tinted with the ripple color and
            // sits on top of the two shape layers, and the inset wraps all three.
            this.maskDrawable = new CompatRippleDrawable(this.shapeAppearanceModel);
            this.maskDrawable.setTintList(RippleColorHelper.sanitize(this.rippleColor));
            this.layerDrawable = new LayerDrawable(new Drawable[]{surfaceStrokeDrawable, backgroundDrawable, this.maskDrawable});
            drawable = new InsetDrawable(this.layerDrawable, this.insetLeft, this.insetTop, this.insetRight, this.insetBottom);
        }
        materialButton.setInternalBackground(drawable);
        // Elevation is applied to the fill layer after the tree has been set on the button.
        ShapeBackgroundDrawable rippleDrawable = getRippleDrawable(false);
        if (rippleDrawable != null) {
            rippleDrawable.setShadowElevation(this.elevation);
        }
    }

    public final void updateStroke() {
        ShapeBackgroundDrawable rippleDrawable = getRippleDrawable(false);
        ShapeBackgroundDrawable rippleDrawable2 = getRippleDrawable(true);
        // With no fill layer, neither stroke is updated; the surface stroke is refreshed only
        // together with the fill.
        if (rippleDrawable != null) {
            rippleDrawable.setStroke(this.strokeWidth, this.strokeColor);
            if (rippleDrawable2 != null) {
                rippleDrawable2.setStrokeWithColor(this.strokeWidth, this.useSurfaceColor ? AppHelper2.resolveViewThemeAttr(this.button, R.attr.colorSurface) : 0);
            }
        }
    }
}
