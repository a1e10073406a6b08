/*
 * Holds the views of the creator page layout, found once by id so callers skip repeated lookups.
 * inflate builds the layout and hands its root to bind, which looks up each required child in a
 * fixed order, wraps the follow-status and large-image containers in their own bindings, and
 * throws naming the first id it cannot find.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import meow.world.hello.R;
import v.VDraweeView;
import v.VText;

/** Views of R.layout.act_author_detail: a creator's page (AuthorDetailAct). */
public final class AuthorDetailBinding implements BindingContract {
    public final FrameLayout root;
    public final View closeIv;
    public final View moreIv;
    public final VDraweeView authorAvatar;
    public final VText nicknameText;
    public final VText authorPubId;
    public final View followersContainer;
    public final VText followersText;
    public final View followingContainer;
    public final VText followingText;
    /**
     * Not a view but the nested binding built from the follow_status_view child.
     */
    public final FollowStatusBinding followStatusView;
    public final TabLayout tabLayout;
    public final ViewPager2 viewPager;
    /**
     * Also a nested binding, built from the profile_img_container child.
     */
    public final ChatBigImageBinding profileImgContainer;

    /**
     * Stores the views as given without checking them; bind is the path that checks each one
     * exists.
     */
    public AuthorDetailBinding(FrameLayout root, View closeIv, View moreIv, VDraweeView authorAvatar, VText nicknameText, VText authorPubId, View followersContainer, VText followersText, View followingContainer, VText followingText, FollowStatusBinding followStatusView, TabLayout tabLayout, ViewPager2 viewPager, ChatBigImageBinding profileImgContainer) {
        this.root = root;
        this.closeIv = closeIv;
        this.moreIv = moreIv;
        this.authorAvatar = authorAvatar;
        this.nicknameText = nicknameText;
        this.authorPubId = authorPubId;
        this.followersContainer = followersContainer;
        this.followersText = followersText;
        this.followingContainer = followingContainer;
        this.followingText = followingText;
        this.followStatusView = followStatusView;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        this.profileImgContainer = profileImgContainer;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from one.
     */
    public static AuthorDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static AuthorDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attaching off even when the caller asks for it, then added by hand, so the
        // returned view is always the layout's own root rather than the parent; parent must be
        // non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.act_author_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AuthorDetailBinding bind(View view) {
        // id holds the last id tried, so when the chain stops at a missing view the exception
        // below names that one.
        int id = 0;
        View closeIvView;
        View moreIvView;
        View authorAvatarView;
        View nicknameTextView;
        View authorPubIdView;
        View followersContainerView;
        View followersTextView;
        View followingContainerView;
        View followingTextView;
        View followStatusViewView;
        View tabLayoutView;
        View viewPagerView;
        View profileImgContainerView;
        // The && chain stops at the first lookup that returns null; each step assigns its id
        // before searching, and later views are never looked up.
        if ((closeIvView = ViewFinder.findChildViewById(view, id = R.id.closeIv)) != null
                && (moreIvView = ViewFinder.findChildViewById(view, id = R.id.moreIv)) != null
                && (authorAvatarView = ViewFinder.findChildViewById(view, id = R.id.author_avatar)) != null
                && (nicknameTextView = ViewFinder.findChildViewById(view, id = R.id.nickname_text)) != null
                && (authorPubIdView = ViewFinder.findChildViewById(view, id = R.id.author_pub_id)) != null
                && (followersContainerView = ViewFinder.findChildViewById(view, id = R.id.followers_container)) != null
                && (followersTextView = ViewFinder.findChildViewById(view, id = R.id.followers_text)) != null
                && (followingContainerView = ViewFinder.findChildViewById(view, id = R.id.following_container)) != null
                && (followingTextView = ViewFinder.findChildViewById(view, id = R.id.following_text)) != null
                && (followStatusViewView = ViewFinder.findChildViewById(view, id = R.id.follow_status_view)) != null
                && (tabLayoutView = ViewFinder.findChildViewById(view, id = R.id.tabLayout)) != null
                && (viewPagerView = ViewFinder.findChildViewById(view, id = R.id.viewPager)) != null
                && (profileImgContainerView = ViewFinder.findChildViewById(view, id = R.id.profile_img_container)) != null) {
            // The root must be a FrameLayout and each child of its cast type, or a
            // ClassCastException is thrown here instead of the NullPointerException below.
            return new AuthorDetailBinding((FrameLayout) view, (View) closeIvView, (View) moreIvView, (VDraweeView) authorAvatarView, (VText) nicknameTextView, (VText) authorPubIdView, (View) followersContainerView, (VText) followersTextView, (View) followingContainerView, (VText) followingTextView, FollowStatusBinding.bind(followStatusViewView), (TabLayout) tabLayoutView, (ViewPager2) viewPagerView, ChatBigImageBinding.bind(profileImgContainerView));
        }
        // For example, if author_pub_id is missing, id still holds R.id.author_pub_id and the
        // message gives that resource name.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
