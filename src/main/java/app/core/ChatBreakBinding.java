/*
 * Collects the break view and its eleven child views in final fields. bind is the only place that
 * builds it: it looks each child up by id in field order and throws on the first one that is
 * absent.
 */
package app.core;

import android.view.View;

import meow.world.hello.R;

import dramero.world.android.viewmodel.chat.ChatBreakView;
import v.VText;

/** Views of R.layout.chat_break_view: the story's break with its countdown and its ways to go on at once. */
public final class ChatBreakBinding implements BindingContract {
    /**
     * The view handed to bind, cast to ChatBreakView; every other field is looked up under it.
     */
    public final ChatBreakView root;
    public final View adButton;
    public final View diamondButton;
    public final VText hourOnes;
    public final VText hourTens;
    public final VText minuteOnes;
    public final VText minuteTens;
    public final VText secondOnes;
    public final VText secondTens;
    public final VText subTitleText;
    public final VText durationText;
    public final View expandableView;

    /**
     * Stores each argument as given, with no null checks of its own; bind calls it only after all
     * eleven lookups succeed.
     */
    public ChatBreakBinding(ChatBreakView root, View adButton, View diamondButton, VText hourOnes, VText hourTens, VText minuteOnes, VText minuteTens, VText secondOnes, VText secondTens, VText subTitleText, VText durationText, View expandableView) {
        this.root = root;
        this.adButton = adButton;
        this.diamondButton = diamondButton;
        this.hourOnes = hourOnes;
        this.hourTens = hourTens;
        this.minuteOnes = minuteOnes;
        this.minuteTens = minuteTens;
        this.secondOnes = secondOnes;
        this.secondTens = secondTens;
        this.subTitleText = subTitleText;
        this.durationText = durationText;
        this.expandableView = expandableView;
    }

    public static ChatBreakBinding bind(View view) {
        int id;
        View adButton; View diamondButton; VText hourOnes; VText hourTens; VText minuteOnes; VText minuteTens; VText secondOnes; VText secondTens; VText subTitleText; VText durationText; View expandableView;
        // Each clause assigns id before its lookup, so when one lookup returns null the && chain
        // stops with id naming that child. A view found under the right id but of another class
        // fails its cast with ClassCastException instead.
        if ((adButton = (View) ViewFinder.findChildViewById(view, id = R.id.adButton)) != null
                && (diamondButton = (View) ViewFinder.findChildViewById(view, id = R.id.diamondButton)) != null
                && (hourOnes = (VText) ViewFinder.findChildViewById(view, id = R.id.hourOnes)) != null
                && (hourTens = (VText) ViewFinder.findChildViewById(view, id = R.id.hourTens)) != null
                && (minuteOnes = (VText) ViewFinder.findChildViewById(view, id = R.id.minuteOnes)) != null
                && (minuteTens = (VText) ViewFinder.findChildViewById(view, id = R.id.minuteTens)) != null
                && (secondOnes = (VText) ViewFinder.findChildViewById(view, id = R.id.secondOnes)) != null
                && (secondTens = (VText) ViewFinder.findChildViewById(view, id = R.id.secondTens)) != null
                && (subTitleText = (VText) ViewFinder.findChildViewById(view, id = R.id.subTitleText)) != null
                && (durationText = (VText) ViewFinder.findChildViewById(view, id = R.id.durationText)) != null
                && (expandableView = ViewFinder.findChildViewById(view, id = R.id.expandableView)) != null) {
            // The root is cast as well, so binding a view that is not a ChatBreakView throws here.
            return new ChatBreakBinding((ChatBreakView) view, adButton, diamondButton, hourOnes, hourTens, minuteOnes, minuteTens, secondOnes, secondTens, subTitleText, durationText, expandableView);
        }
        // The first clause always assigns id, so it is set by now; if only hourTens were absent,
        // the message would name the hourTens resource.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
