/*
 * Gives the character detail screen typed fields for every view of its layout, so no view is
 * searched for by id after binding. inflate builds the layout and hands its root to bind. bind
 * looks up each child in a fixed order, stops at the first one missing and throws an exception
 * naming it. Only when every view is found are they cast and stored. The profile image container
 * is wrapped in its own nested binding rather than kept as a plain view.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import meow.world.hello.R;
import v.VDraweeView;
import v.VText;
import v.VText_Tags;

/** Views of R.layout.act_character_detail: a character's page (CharacterDetailAct). */
public final class CharacterDetailBinding implements BindingContract {
    /**
     * Cast from the inflated root in bind, so the layout's root must be a FrameLayout.
     */
    public final FrameLayout root;
    public final VDraweeView bg;
    public final View closeIv;
    public final View moreIv;
    public final VText nickname;
    public final ImageView genderIcon;
    public final VText_Tags tagsView;
    public final VText createTime;
    public final VText likesText;
    public final VText roundsText;
    public final VText descText;
    public final View creatorContainer;
    public final VDraweeView creatorAvatar;
    public final VText creatorNameText;
    public final VText followersText;
    public final View followView;
    public final View ownerView;
    public final View emptyView;
    public final View characterLikeContainer;
    public final ImageView likeIcon;
    public final VText likeCount;
    public final View conversationContainer;
    /**
     * A nested binding, not a view: the image container's children are reached through it.
     */
    public final ChatBigImageBinding profileImgContainer;

    /**
     * Stores each argument as given; bind only ever passes views it has found, so bindings built
     * there have no null fields.
     */
    public CharacterDetailBinding(FrameLayout root, VDraweeView bg, View closeIv, View moreIv, VText nickname, ImageView genderIcon, VText_Tags tagsView, VText createTime, VText likesText, VText roundsText, VText descText, View creatorContainer, VDraweeView creatorAvatar, VText creatorNameText, VText followersText, View followView, View ownerView, View emptyView, View characterLikeContainer, ImageView likeIcon, VText likeCount, View conversationContainer, ChatBigImageBinding profileImgContainer) {
        this.root = root;
        this.bg = bg;
        this.closeIv = closeIv;
        this.moreIv = moreIv;
        this.nickname = nickname;
        this.genderIcon = genderIcon;
        this.tagsView = tagsView;
        this.createTime = createTime;
        this.likesText = likesText;
        this.roundsText = roundsText;
        this.descText = descText;
        this.creatorContainer = creatorContainer;
        this.creatorAvatar = creatorAvatar;
        this.creatorNameText = creatorNameText;
        this.followersText = followersText;
        this.followView = followView;
        this.ownerView = ownerView;
        this.emptyView = emptyView;
        this.characterLikeContainer = characterLikeContainer;
        this.likeIcon = likeIcon;
        this.likeCount = likeCount;
        this.conversationContainer = conversationContainer;
        this.profileImgContainer = profileImgContainer;
    }

    /**
     * With no parent, inflate cannot apply the root's layout params from the XML, and the root
     * stays unattached.
     */
    public static CharacterDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CharacterDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches here and the view is added by hand, so bind always gets the
        // layout's root rather than parent. parent must be non-null when attachToParent is true,
        // or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.act_character_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs on the same root whether or not it was attached, so the binding is identical
        // either way.
        return bind(root);
    }

    public static CharacterDetailBinding bind(View view) {
        // Holds the id being searched, so once the chain below stops it names the missing view.
        // The first lookup sets it, so 0 is never reported.
        int id = 0;
        View bgView;
        View closeIvView;
        View moreIvView;
        View nicknameView;
        View genderIconView;
        View tagsViewView;
        View createTimeView;
        View likesTextView;
        View roundsTextView;
        View descTextView;
        View creatorContainerView;
        View creatorAvatarView;
        View creatorNameTextView;
        View followersTextView;
        View followViewView;
        View ownerViewView;
        View emptyViewView;
        View characterLikeContainerView;
        View likeIconView;
        View likeCountView;
        View conversationContainerView;
        View profileImgContainerView;
        // Each lookup assigns id first, and && stops at the first null, so later views are never
        // searched. Example: if like_icon is missing, id holds R.id.like_icon, and the chain ends
        // after eighteen finds and one failure.
        if ((bgView = ViewFinder.findChildViewById(view, id = R.id.bg)) != null
                && (closeIvView = ViewFinder.findChildViewById(view, id = R.id.closeIv)) != null
                && (moreIvView = ViewFinder.findChildViewById(view, id = R.id.moreIv)) != null
                && (nicknameView = ViewFinder.findChildViewById(view, id = R.id.nickname)) != null
                && (genderIconView = ViewFinder.findChildViewById(view, id = R.id.gender_icon)) != null
                && (tagsViewView = ViewFinder.findChildViewById(view, id = R.id.tags_view)) != null
                && (createTimeView = ViewFinder.findChildViewById(view, id = R.id.create_time)) != null
                && (likesTextView = ViewFinder.findChildViewById(view, id = R.id.likes_text)) != null
                && (roundsTextView = ViewFinder.findChildViewById(view, id = R.id.rounds_text)) != null
                && (descTextView = ViewFinder.findChildViewById(view, id = R.id.desc_text)) != null
                && (creatorContainerView = ViewFinder.findChildViewById(view, id = R.id.creator_container)) != null
                && (creatorAvatarView = ViewFinder.findChildViewById(view, id = R.id.creator_avatar)) != null
                && (creatorNameTextView = ViewFinder.findChildViewById(view, id = R.id.creator_name_text)) != null
                && (followersTextView = ViewFinder.findChildViewById(view, id = R.id.followers_text)) != null
                && (followViewView = ViewFinder.findChildViewById(view, id = R.id.follow_view)) != null
                && (ownerViewView = ViewFinder.findChildViewById(view, id = R.id.owner_view)) != null
                && (emptyViewView = ViewFinder.findChildViewById(view, id = R.id.empty_view)) != null
                && (characterLikeContainerView = ViewFinder.findChildViewById(view, id = R.id.character_like_container)) != null
                && (likeIconView = ViewFinder.findChildViewById(view, id = R.id.like_icon)) != null
                && (likeCountView = ViewFinder.findChildViewById(view, id = R.id.like_count)) != null
                && (conversationContainerView = ViewFinder.findChildViewById(view, id = R.id.conversation_container)) != null
                && (profileImgContainerView = ViewFinder.findChildViewById(view, id = R.id.profile_img_container)) != null) {
            // Runs only after all twenty-two lookups succeed. A found view of the wrong type
            // throws ClassCastException at its cast.
            return new CharacterDetailBinding((FrameLayout) view, (VDraweeView) bgView, (View) closeIvView, (View) moreIvView, (VText) nicknameView, (ImageView) genderIconView, (VText_Tags) tagsViewView, (VText) createTimeView, (VText) likesTextView, (VText) roundsTextView, (VText) descTextView, (View) creatorContainerView, (VDraweeView) creatorAvatarView, (VText) creatorNameTextView, (VText) followersTextView, (View) followViewView, (View) ownerViewView, (View) emptyViewView, (View) characterLikeContainerView, (ImageView) likeIconView, (VText) likeCountView, (View) conversationContainerView, ChatBigImageBinding.bind(profileImgContainerView));
        }
        // Reached only when a lookup returned null. getResourceName renders id in
        // package:type/name form for the message.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
