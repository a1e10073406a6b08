/*
 * Shows a dialog whose window settings and content come from a Builder: title, message, header
 * image, two buttons with texts, actions and colors, content margins, gravity, animation and an
 * optional custom layout. Builder.show creates a fragment that holds the builder itself.
 * onCreateView inflates a shared layout, and onViewCreated casts it to CommonDlgFragView and
 * copies every builder value onto its views and the dialog window. A fragment made with
 * newInstance has no builder until show(activity) builds one around its layout resource and hands
 * the inflated layout to decorateView. Lifecycle events are emitted to lifecycleEvents on view
 * creation, resume and pause, and an action posted 500 ms after resume is cancelled on pause.
 */
package app.core;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.FragmentManager;

import com.dramero.common.android.app.LifecycleEvent;

import java.util.Objects;

import meow.world.hello.R;
import dramero.world.android.ui.common.CommonDlgFragView;

public class CommonDialogFragment extends BaseDialogFragment {
    public static final int DEFAULT_STYLE;
    public CommonDlgFragView dialogView;
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the fragment,
     * which is where the delayed resume action runs.
     */
    public final Handler handler = new Handler();
    /**
     * Null for a fragment built with the no-argument constructor until show(activity) builds one.
     * While it is null, onViewCreated centers the window and skips all content setup.
     */
    public Builder config;

    public static final class Builder {
        public CharSequence title;
        public CharSequence message;
        public Drawable imageDrawable;
        public OnViewInflatedListener inflateListener;
        public int layoutResId;
        public Runnable negativeAction;
        public Runnable positiveAction;
        public CharSequence positiveText;
        public CharSequence negativeText;
        public final Context context;
        public boolean dismissOnTouchOutsideDefault = true;
        public boolean cancelable = true;
        public boolean canceledOnTouchOutside = true;
        /**
         * -1 marks a color as unset, so the view keeps its own color. Opaque white is also -1, so
         * it cannot be chosen through these fields.
         */
        public int negativeTextColor = -1;
        public int positiveTextColor = -1;
        public int titleColor = -1;
        public int backgroundResId = -1;
        /**
         * 80 is Gravity.BOTTOM, so by default the dialog sits at the bottom of the screen.
         */
        public int gravity = 80;
        /**
         * A margin of -1 leaves the content layout's margin as it is. Zero and above are applied,
         * in pixels, in onViewCreated.
         */
        public int marginStart = -1;
        public int marginEnd = -1;
        public int marginBottom = -1;
        public int windowAnimation = R.style.Dialog_WindowAnimation;
        /**
         * -1.0f leaves the title text size unchanged.
         */
        public float textSize = -1.0f;

        public Builder(Context context) {
            this.context = context;
        }

        @SuppressLint("ResourceType")
        public final Builder setCustomLayout(int layoutResId, OnViewInflatedListener inflateListener) {
            // A negative id is ignored, and any layout and listener set earlier stay in place. An
            // id of 0 is stored, but onViewCreated inflates a layout only for ids above zero.
            if (layoutResId < 0) {
                return this;
            }
            this.layoutResId = layoutResId;
            this.inflateListener = inflateListener;
            return this;
        }

        public final Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public final Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public final Builder setTitleColor(int titleColor) {
            this.titleColor = titleColor;
            return this;
        }

        public final Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public final Builder setHeaderImage(Drawable imageDrawable) {
            this.imageDrawable = imageDrawable;
            return this;
        }

        public final Builder setNegativeText(CharSequence negativeText) {
            this.negativeText = negativeText;
            return this;
        }

        public final Builder setNegativeAction(Runnable negativeAction) {
            this.negativeAction = negativeAction;
            return this;
        }

        public final Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public final Builder setPositiveButton(int i5, Runnable runnable) {
            // The string is resolved at once from the builder's context, not when the dialog is
            // shown.
            this.positiveText = this.context.getString(i5);
            this.positiveAction = runnable;
            return this;
        }

        /**
         * The fragment is returned either way; it is shown only for an Activity that is not finishing.
         */
        public final CommonDialogFragment show(FragmentManager fragmentManager, String str) {
            // The fragment holds this same Builder object. Changes made to the builder before
            // onViewCreated runs still show up in the dialog.
            CommonDialogFragment commonDialogFragment = new CommonDialogFragment(this);
            Context context = this.context;
            if (context instanceof Activity && !((Activity) context).isFinishing()) {
                commonDialogFragment.show(fragmentManager, str);
            }
            return commonDialogFragment;
        }
    }

    public interface OnViewInflatedListener {
        void onViewInflated(View view, CommonDialogFragment commonDialogFragment);
    }

    static {
        DEFAULT_STYLE = 0;
    }

    /**
     * A fragment made this way has no config. This is also the constructor the framework uses when
     * it recreates the fragment, so a recreated fragment loses its builder.
     */
    public CommonDialogFragment() {
    }

    /**
     * A dialog that shows the given layout in its content area; the decorate view set on it fills
     * the layout in when it is shown.
     */
    public static CommonDialogFragment newInstance(int layoutRes, DialogBuildParams params) {
        CommonDialogFragment fragment = new CommonDialogFragment();
        fragment.layoutRes = layoutRes;
        fragment.buildParams = params;
        return fragment;
    }

    @Override
    public final void show(androidx.fragment.app.FragmentActivity activity) {
        // A builder is built at most once, and only when none exists and a positive layout
        // resource was given. Its listener fills the inflated layout through decorateView when
        // that view is set, and passes dismissDialog as the way to close the dialog.
        if (this.config == null && this.layoutRes > 0) {
            Builder builder = new Builder(activity).setCustomLayout(this.layoutRes, (view, dialog) -> {
                if (this.decorateView != null) {
                    this.decorateView.decorate(view, this::dismissDialog);
                }
            });
            if (this.buildParams != null) {
                // The animation style from the build parameters replaces the builder's default
                // window animation.
                builder.windowAnimation = this.buildParams.animStyle;
            }
            this.config = builder;
        }
        super.show(activity);
    }

    public CommonDialogFragment(Builder builder) {
        this.config = builder;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The layout is inflated without a parent. onViewCreated casts the root to
        // CommonDlgFragView, so the layout's root must be of that type.
        return LayoutInflater.from(requireContext()).inflate(R.layout.fragment_dialog_common, (ViewGroup) null);
    }

    @Override
    public final void onPause() {
        // Drops every pending message, including the action onResume posts 500 ms later, so that
        // action cannot run after this point.
        this.handler.removeCallbacksAndMessages(null);
        lifecycleEvents.emit(LifecycleEvent.PAUSED);
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        lifecycleEvents.emit(LifecycleEvent.RESUMED);
        // Removed again by removeCallbacksAndMessages in onPause if onPause runs first.
        this.handler.postDelayed(new ActionRunnable(this, 2), 500L);
    }

    @Override
    public final void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (!(dialog == null || dialog.getWindow() == null)) {
            getDialog().getWindow().setWindowAnimations(0);
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        lifecycleEvents.emit(LifecycleEvent.VIEW_CREATED);
        this.dialogView = (CommonDlgFragView) view;
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, with height that fits the
            // content.
            window.setLayout(-1, -2);
            WindowManager.LayoutParams attributes = getDialog().getWindow().getAttributes();
            Builder builder = this.config;
            // Without a builder, the default dialog window animation style is used.
            attributes.windowAnimations = builder == null ? R.style.Dialog_WindowAnimation : builder.windowAnimation;
            window.setAttributes(attributes);
            window.setBackgroundDrawableResource(17170445);
            window.setNavigationBarColor(getResources().getColor(R.color.common_color_35354A));
            Builder builder2 = this.config;
            if (builder2 != null) {
                window.setGravity(builder2.gravity);
                // Cancel behavior is changed only when a builder exists. Otherwise the dialog
                // keeps its defaults.
                getDialog().setCancelable(this.config.cancelable);
                getDialog().setCanceledOnTouchOutside(this.config.canceledOnTouchOutside);
            } else {
                // 17 is Gravity.CENTER, used when no builder is present.
                window.setGravity(17);
            }
        }
        Builder builder3 = this.config;
        if (builder3 != null) {
            // Visibility 8 is GONE and 0 is VISIBLE. Each optional text is removed from layout
            // when it is null or empty, so it takes no space.
            if (TextUtils.isEmpty(builder3.title)) {
                this.dialogView.titleText.setVisibility(8);
            } else {
                this.dialogView.titleText.setText(this.config.title);
                this.dialogView.titleText.setVisibility(0);
                if (this.config.titleColor != -1) {
                    this.dialogView.titleText.setTextColor(this.config.titleColor);
                }
            }
            if (TextUtils.isEmpty(this.config.message)) {
                this.dialogView.subtitleText.setVisibility(8);
            } else {
                this.dialogView.subtitleText.setText(this.config.message);
                this.dialogView.subtitleText.setVisibility(0);
            }
            if (this.config.imageDrawable != null) {
                this.dialogView.iconView.setVisibility(0);
                this.dialogView.iconView.setBackground(this.config.imageDrawable);
            } else {
                this.dialogView.iconView.setVisibility(8);
            }
            // The positive text goes on the left button and the negative text on the right button.
            if (TextUtils.isEmpty(this.config.positiveText)) {
                this.dialogView.leftButton.setVisibility(8);
            } else {
                this.dialogView.leftButton.setText(this.config.positiveText);
                this.dialogView.leftButton.setVisibility(0);
            }
            if (TextUtils.isEmpty(this.config.negativeText)) {
                this.dialogView.rightButton.setVisibility(8);
            } else {
                this.dialogView.rightButton.setText(this.config.negativeText);
                this.dialogView.rightButton.setVisibility(0);
            }
            if (this.config.positiveTextColor != -1) {
                this.dialogView.leftButton.setTextColor(this.config.positiveTextColor);
            }
            int n = this.config.negativeTextColor;
            if (n != -1) {
                this.dialogView.rightButton.setTextColor(n);
            }
            int layoutResId = this.config.layoutResId;
            // The custom layout replaces the content stub, and the listener receives the inflated
            // root along with this fragment so it can wire up that root's views.
            if (layoutResId > 0) {
                this.dialogView.contentStub.setLayoutResource(layoutResId);
                View inflate = this.dialogView.contentStub.inflate();
                OnViewInflatedListener onViewInflatedListener = this.config.inflateListener;
                if (onViewInflatedListener != null) {
                    onViewInflatedListener.onViewInflated(inflate, this);
                }
            }
            // Both button listeners below are given this fragment, and the left button gets the
            // form without an extra argument while the right one gets the form built with 2.
            Objects.requireNonNull(this.config);
            int marginStart = this.config.marginStart;
            // Each margin is written only when the layout params support margins. setLayoutParams
            // runs in every case so the view lays itself out again. Example: marginStart 16 gives
            // the content a start margin of 16 px.
            if (marginStart >= 0) {
                View contentLayout = this.dialogView.contentLayout;
                ViewGroup.LayoutParams layoutParams = contentLayout.getLayoutParams();
                if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                    ((ViewGroup.MarginLayoutParams) layoutParams).setMarginStart(marginStart);
                }
                contentLayout.setLayoutParams(layoutParams);
            }
            int marginEnd = this.config.marginEnd;
            if (marginEnd >= 0) {
                View contentLayout = this.dialogView.contentLayout;
                ViewGroup.LayoutParams layoutParams = contentLayout.getLayoutParams();
                if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                    ((ViewGroup.MarginLayoutParams) layoutParams).setMarginEnd(marginEnd);
                }
                contentLayout.setLayoutParams(layoutParams);
            }
            int marginBottom = this.config.marginBottom;
            if (marginBottom >= 0) {
                View contentLayout = this.dialogView.contentLayout;
                ViewGroup.LayoutParams layoutParams = contentLayout.getLayoutParams();
                if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                    ((ViewGroup.MarginLayoutParams) layoutParams).bottomMargin = marginBottom;
                }
                contentLayout.setLayoutParams(layoutParams);
            }
            int backgroundResId = this.config.backgroundResId;
            // The background resource is applied only to the left (positive) button.
            if (backgroundResId > 0) {
                this.dialogView.leftButton.setBackgroundResource(backgroundResId);
            }
            float textSize = this.config.textSize;
            if (textSize != -1.0f) {
                // TextView.setTextSize(float) treats the value as scaled pixels (sp).
                this.dialogView.titleText.setTextSize(textSize);
            }
            this.dialogView.leftButton.setOnClickListener(new PositiveButtonClickListener(this));
            this.dialogView.rightButton.setOnClickListener(new PositiveButtonClickListener(this, 2));
        }
    }
}
