/*
 * Gathers one choice row's text, its three tag views and the diamond count, resolving them in bind
 * by id and throwing on the first id that finds nothing.
 */
package app.core;

import android.view.View;

import meow.world.hello.R;

import dramero.world.android.viewmodel.chat.ChatInputView;
import v.VText;

/** Views of R.layout.chat_input_view: one choice the user can send in the story chat, with its price tag. */
public final class ChatInputBinding implements BindingContract {
    public final ChatInputView root;
    public final VText text;
    /**
     * freeTag, diamondTag and adTag are kept as plain Views, and bind takes them from the lookup
     * without a cast.
     */
    public final View freeTag;
    public final View diamondTag;
    public final View adTag;
    public final VText diamondCount;

    public ChatInputBinding(ChatInputView root, VText text, View freeTag, View diamondTag, View adTag, VText diamondCount) {
        this.root = root;
        this.text = text;
        this.freeTag = freeTag;
        this.diamondTag = diamondTag;
        this.adTag = adTag;
        this.diamondCount = diamondCount;
    }

    public static ChatInputBinding bind(View view) {
        int id;
        VText text; View freeTag; View diamondTag; View adTag; VText diamondCount;
        // Lookups run text, freeTag, diamondTag, adTag, diamondCount; the id assigned in the
        // failing clause is the one the exception below reports.
        if ((text = (VText) ViewFinder.findChildViewById(view, id = R.id.text)) != null
                && (freeTag = ViewFinder.findChildViewById(view, id = R.id.freeTag)) != null
                && (diamondTag = ViewFinder.findChildViewById(view, id = R.id.diamondTag)) != null
                && (adTag = ViewFinder.findChildViewById(view, id = R.id.adTag)) != null
                && (diamondCount = (VText) ViewFinder.findChildViewById(view, id = R.id.diamondCount)) != null) {
            // Casting the root requires the bound view itself to be a ChatInputView.
            return new ChatInputBinding((ChatInputView) view, text, freeTag, diamondTag, adTag, diamondCount);
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
