/*
 * Binds a voice message row to its avatar, audio image, two SVGAnimationView players, their
 * containers and the ad, diamond and blur views. bind checks all nine children in declaration
 * order and builds the binding only when every one is present; otherwise it throws naming the
 * first missing id.
 */
package app.core;

import android.view.View;
import android.widget.ImageView;

import meow.world.hello.R;

import com.weltelor.library.svga.SVGAnimationView;
import dramero.world.android.viewmodel.chat.adapter.ChatLeftItemAudioView;
import v.VDraweeView;

/** Views of R.layout.chat_left_item_audio_view: a character's voice message in the story chat, with its unlock buttons. */
public final class ChatLeftAudioBinding implements BindingContract {
    public final ChatLeftItemAudioView root;
    public final View adView;
    public final View audioContainer;
    public final ImageView audioImage;
    public final SVGAnimationView audioSvgaPlayer;
    public final VDraweeView avatar;
    public final View blurContainer;
    public final View diamondView;
    public final View svgaContainer;
    public final SVGAnimationView svgaPlayer;

    /**
     * Fields are final and set only here, so a binding keeps the views it was built with for its
     * whole life.
     */
    public ChatLeftAudioBinding(ChatLeftItemAudioView root, View adView, View audioContainer, ImageView audioImage, SVGAnimationView audioSvgaPlayer, VDraweeView avatar, View blurContainer, View diamondView, View svgaContainer, SVGAnimationView svgaPlayer) {
        this.root = root;
        this.adView = adView;
        this.audioContainer = audioContainer;
        this.audioImage = audioImage;
        this.audioSvgaPlayer = audioSvgaPlayer;
        this.avatar = avatar;
        this.blurContainer = blurContainer;
        this.diamondView = diamondView;
        this.svgaContainer = svgaContainer;
        this.svgaPlayer = svgaPlayer;
    }

    public static ChatLeftAudioBinding bind(View view) {
        int id;
        View adView; View audioContainer; ImageView audioImage; SVGAnimationView audioSvgaPlayer; VDraweeView avatar; View blurContainer; View diamondView; View svgaContainer; SVGAnimationView svgaPlayer;
        // adView is tried first and svgaPlayer last; the chain stops at the first null, leaving id
        // set to that child's id. The casts to ImageView, SVGAnimationView and VDraweeView throw
        // ClassCastException if the found view has another class.
        if ((adView = (View) ViewFinder.findChildViewById(view, id = R.id.adView)) != null
                && (audioContainer = (View) ViewFinder.findChildViewById(view, id = R.id.audioContainer)) != null
                && (audioImage = (ImageView) ViewFinder.findChildViewById(view, id = R.id.audioImage)) != null
                && (audioSvgaPlayer = (SVGAnimationView) ViewFinder.findChildViewById(view, id = R.id.audioSvgaPlayer)) != null
                && (avatar = (VDraweeView) ViewFinder.findChildViewById(view, id = R.id.avatar)) != null
                && (blurContainer = (View) ViewFinder.findChildViewById(view, id = R.id.blurContainer)) != null
                && (diamondView = (View) ViewFinder.findChildViewById(view, id = R.id.diamondView)) != null
                && (svgaContainer = (View) ViewFinder.findChildViewById(view, id = R.id.svgaContainer)) != null
                && (svgaPlayer = (SVGAnimationView) ViewFinder.findChildViewById(view, id = R.id.svgaPlayer)) != null) {
            // The root is cast to ChatLeftItemAudioView only after all children were found, so a
            // wrong root type surfaces here rather than before the lookups.
            return new ChatLeftAudioBinding((ChatLeftItemAudioView) view, adView, audioContainer, audioImage, audioSvgaPlayer, avatar, blurContainer, diamondView, svgaContainer, svgaPlayer);
        }
        // If only blurContainer were absent, the five earlier lookups would succeed, the chain
        // would stop there, and the message would name the blurContainer resource.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
