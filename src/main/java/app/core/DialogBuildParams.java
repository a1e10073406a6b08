/*
 * A Builder starts with the Dialog_WindowAnimation style, may be given another, and build copies
 * that style into a params object whose field cannot change afterwards.
 */
package app.core;

/**
 * How a dialog made by CommonDialogFragment.newInstance looks: its window animation.
 */
public final class DialogBuildParams {
    public final int animStyle;

    private DialogBuildParams(Builder builder) {
        this.animStyle = builder.animStyle;
    }

    public static final class Builder {
        private int animStyle = meow.world.hello.R.style.Dialog_WindowAnimation;

        public static Builder newBuilder() {
            return new Builder();
        }

        /**
         * Returns the same builder, so calls chain before build.
         */
        public Builder animStyle(int animStyle) {
            this.animStyle = animStyle;
            return this;
        }

        public DialogBuildParams build() {
            return new DialogBuildParams(this);
        }
    }
}
