/*
 * Holds the views of the character prompt form, found once by id so the activity can reach them
 * without further lookups. The inflate methods inflate act_ugc_create_prompt, optionally add it to
 * a parent, then call bind, which looks up every view and fails on the first one absent. The tag
 * picker is kept as the binding its ChooseTagsView exposes rather than as the view, so its inner
 * views are reached through that binding. A view with the expected id but of another class fails
 * at its cast, not with the missing-view message.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import dramero.world.android.viewmodel.ugc.prompt.component.ChatBotUGCEditComponent;
import dramero.world.android.viewmodel.ugc.prompt.component.ChatBotUGCImageComponent;
import dramero.world.android.viewmodel.ugc.prompt.component.ChatBotUGCJobComponent;
import dramero.world.android.viewmodel.ugc.prompt.component.ChatBotUGCNameComponent;
import dramero.world.android.viewmodel.ugc.prompt.component.ChatBotUGCTagComponent;
import dramero.world.android.viewmodel.ugc.prompt.widget.ChooseTagsView;
import meow.world.hello.R;
import v.VImage;
import v.VScroll;
import v.VText;

/** Views of act_ugc_create_prompt (UGCCreatePromptAct); chooseTags is the included tag picker. */
public final class UGCPromptBinding implements BindingContract {
    /**
     * The inflated layout's own root, which bind receives as rootView and casts to FrameLayout.
     */
    public final FrameLayout root;
    public final VText aiWriterTv;
    public final ChatBotUGCImageComponent avatarCmp;
    public final VImage closeIv;
    public final LinearLayout container;
    public final ChatBotUGCEditComponent greetingCmp;
    public final LinearLayout helpContainer;
    public final ChatBotUGCEditComponent introCmp;
    public final ChatBotUGCJobComponent jobCmp;
    public final ChatBotUGCEditComponent longDescriptionCmp;
    public final ChatBotUGCNameComponent nameCmp;
    public final VScroll scrollView;
    public final VText submitBtn;
    public final ChatBotUGCTagComponent tagCmp;
    /**
     * The binding that the included ChooseTagsView returns from getBinding, not the view itself.
     */
    public final ChooseTagsBinding chooseTags;

    /**
     * Stores the views as given, without checks; bind is the path that verifies each one exists.
     */
    public UGCPromptBinding(FrameLayout root, VText aiWriterTv, ChatBotUGCImageComponent avatarCmp, VImage closeIv, LinearLayout container, ChatBotUGCEditComponent greetingCmp, LinearLayout helpContainer, ChatBotUGCEditComponent introCmp, ChatBotUGCJobComponent jobCmp, ChatBotUGCEditComponent longDescriptionCmp, ChatBotUGCNameComponent nameCmp, VScroll scrollView, VText submitBtn, ChatBotUGCTagComponent tagCmp, ChooseTagsBinding chooseTags) {
        this.root = root;
        this.aiWriterTv = aiWriterTv;
        this.avatarCmp = avatarCmp;
        this.closeIv = closeIv;
        this.container = container;
        this.greetingCmp = greetingCmp;
        this.helpContainer = helpContainer;
        this.introCmp = introCmp;
        this.jobCmp = jobCmp;
        this.longDescriptionCmp = longDescriptionCmp;
        this.nameCmp = nameCmp;
        this.scrollView = scrollView;
        this.submitBtn = submitBtn;
        this.tagCmp = tagCmp;
        this.chooseTags = chooseTags;
    }

    /** Every view is required: the first one missing is named in the exception. */
    public static UGCPromptBinding bind(View rootView) {
        // The checks run in field order, so when several views are absent only the first in this
        // order is named. Each result is cast to the declared class before the null check.
        VText aiWriterTv = (VText) rootView.findViewById(R.id.aiWriterTv);
        if (aiWriterTv == null) throw missing(rootView, R.id.aiWriterTv);
        ChatBotUGCImageComponent avatarCmp = (ChatBotUGCImageComponent) rootView.findViewById(R.id.avatarCmp);
        if (avatarCmp == null) throw missing(rootView, R.id.avatarCmp);
        VImage closeIv = (VImage) rootView.findViewById(R.id.closeIv);
        if (closeIv == null) throw missing(rootView, R.id.closeIv);
        LinearLayout container = (LinearLayout) rootView.findViewById(R.id.container);
        if (container == null) throw missing(rootView, R.id.container);
        ChatBotUGCEditComponent greetingCmp = (ChatBotUGCEditComponent) rootView.findViewById(R.id.greetingCmp);
        if (greetingCmp == null) throw missing(rootView, R.id.greetingCmp);
        LinearLayout helpContainer = (LinearLayout) rootView.findViewById(R.id.helpContainer);
        if (helpContainer == null) throw missing(rootView, R.id.helpContainer);
        ChatBotUGCEditComponent introCmp = (ChatBotUGCEditComponent) rootView.findViewById(R.id.introCmp);
        if (introCmp == null) throw missing(rootView, R.id.introCmp);
        ChatBotUGCJobComponent jobCmp = (ChatBotUGCJobComponent) rootView.findViewById(R.id.jobCmp);
        if (jobCmp == null) throw missing(rootView, R.id.jobCmp);
        ChatBotUGCEditComponent longDescriptionCmp = (ChatBotUGCEditComponent) rootView.findViewById(R.id.longDescriptionCmp);
        if (longDescriptionCmp == null) throw missing(rootView, R.id.longDescriptionCmp);
        ChatBotUGCNameComponent nameCmp = (ChatBotUGCNameComponent) rootView.findViewById(R.id.nameCmp);
        if (nameCmp == null) throw missing(rootView, R.id.nameCmp);
        VScroll scrollView = (VScroll) rootView.findViewById(R.id.scrollView);
        if (scrollView == null) throw missing(rootView, R.id.scrollView);
        VText submitBtn = (VText) rootView.findViewById(R.id.submitBtn);
        if (submitBtn == null) throw missing(rootView, R.id.submitBtn);
        ChatBotUGCTagComponent tagCmp = (ChatBotUGCTagComponent) rootView.findViewById(R.id.tagCmp);
        if (tagCmp == null) throw missing(rootView, R.id.tagCmp);
        // Looked up as the view so its own binding can be taken at construction below.
        ChooseTagsView chooseTags = (ChooseTagsView) rootView.findViewById(R.id.chooseTags);
        if (chooseTags == null) throw missing(rootView, R.id.chooseTags);
        // rootView must itself be a FrameLayout; any other root fails this cast after every lookup
        // has passed.
        return new UGCPromptBinding((FrameLayout) rootView, aiWriterTv, avatarCmp, closeIv, container, greetingCmp, helpContainer, introCmp, jobCmp, longDescriptionCmp, nameCmp, scrollView, submitBtn, tagCmp, chooseTags.getBinding());
    }

    public static UGCPromptBinding inflate(LayoutInflater inflater) {
        // With no parent, layout attributes on the root that need a parent, such as its layout
        // parameters, are not applied.
        return inflate(inflater, null, false);
    }

    public static UGCPromptBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent is passed so the root gets layout parameters from it, but attaching is done
        // separately; attachToParent true with a null parent throws NullPointerException at
        // addView.
        View view = inflater.inflate(R.layout.act_ugc_create_prompt, parent, false);
        if (attachToParent) parent.addView(view);
        // Binding runs after attaching, so a missing view throws with the view already added to
        // parent.
        return bind(view);
    }

    private static NullPointerException missing(View rootView, int id) {
        // getResourceName gives the full package:type/entry name, making the message point at the
        // exact id; it throws NotFoundException if the id is unknown to these resources.
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
