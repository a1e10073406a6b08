/*
 * Holds chat view state as a set of public MutableState holders plus two optional callbacks. The
 * class has no methods, so readers and writers share these holders directly and must agree among
 * themselves on when each one is set.
 */
package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import dramero.world.android.network.datakt.ChatAuthor;

/**
 * 聊天状态的水源处
 */
public final class ChatViewModel2 extends app.core.BaseViewModel {
    /**
     * Starts at false, like hasPrePage; fields built with the no-argument constructor begin with
     * whatever default MutableState gives.
     */
    public final MutableState<Boolean> boolState = new MutableState(false);
    public final MutableState<ChatAuthor> authorState = new MutableState();
    public final MutableState<PlotNode> detailState = new MutableState();
    public final MutableState<TimelineTree> timelineState = new MutableState();
    public final MutableState<ConsumeRecord> infoState = new MutableState();
    public final MutableState<SceneNodeBundle> eventState = new MutableState();
    public final MutableState<Boolean> flagState = new MutableState();

    public final MutableState<Long> timeState = new MutableState();
    public final MutableState<Boolean> toggleState = new MutableState();
    /** The story's terminal scene, kept once it arrives. */
    public final MutableState<ConsumeParams> statusState = new MutableState();
    /** Whether older messages can be loaded, and the request to load them. */
    public final MutableState<Boolean> hasPrePage = new MutableState(false);
    public final MutableState<Boolean> loadPrePage = new MutableState();

    /**
     * Kotlin no-argument callbacks that stay null until a caller assigns them, so whoever invokes
     * them has to check for null first.
     */
    public Function0<Unit> onConfirm;
    public Function0<Unit> onCancel;

    public ChatViewModel2() {
        // created but never stored
        new MutableState<>();
    }
}
