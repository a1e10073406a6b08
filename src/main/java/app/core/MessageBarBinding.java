/*
 * Holds the thirteen views of the chat input bar as public final fields, each set once by the
 * constructor from the argument in the same position. Nothing here inflates or looks up a view;
 * whoever builds the binding must already have every view in hand.
 */
package app.core;

import android.view.View;
import android.widget.FrameLayout;

import dramero.world.android.viewmodel.messagebar.KeyboardFrameWithShadowOutside;
import v.VEditText;
import v.VFrame;
import v.VFrame_Anim;
import v.VImage;
import v.VLinear;

/** Views of R.layout.layout_message_bar_grey: the chat input bar. */
public final class MessageBarBinding implements BindingContract {
    public final VLinear bar;
    public final View barCover;
    public final FrameLayout blockBar;
    public final View changePlay;
    public final VEditText etText;
    public final VImage ivEmoticons;
    public final VImage ivInput;
    public final VImage ivSend;
    public final KeyboardFrameWithShadowOutside kfHiddenSlideOut;
    public final VFrame sendGift;
    public final VFrame_Anim vfaCenter;
    public final VFrame_Anim vfaRight;
    public final VLinear vlTextAndEmoticons;

    /**
     * Arguments bind by position only: VImage appears three times and VFrame_Anim and VLinear
     * twice each, so two same-typed arguments swapped at the call site still compile and bind the
     * wrong views.
     */
    public MessageBarBinding(VLinear bar, View barCover, FrameLayout blockBar, View changePlay, VEditText etText, VImage ivEmoticons, VImage ivInput, VImage ivSend, KeyboardFrameWithShadowOutside kfHiddenSlideOut, VFrame sendGift, VFrame_Anim vfaCenter, VFrame_Anim vfaRight, VLinear vlTextAndEmoticons) {
        this.bar = bar;
        this.barCover = barCover;
        this.blockBar = blockBar;
        this.changePlay = changePlay;
        this.etText = etText;
        this.ivEmoticons = ivEmoticons;
        this.ivInput = ivInput;
        this.ivSend = ivSend;
        this.kfHiddenSlideOut = kfHiddenSlideOut;
        this.sendGift = sendGift;
        this.vfaCenter = vfaCenter;
        this.vfaRight = vfaRight;
        this.vlTextAndEmoticons = vlTextAndEmoticons;
    }
}
