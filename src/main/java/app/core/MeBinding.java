package app.core;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import dramero.world.android.viewmodel.me.MeItemView;
import dramero.world.android.viewmodel.me.acheivements.RewardView;
import dramero.world.android.viewmodel.pay.PayBalanceView;
import meow.world.hello.R;
import v.VDraweeView;
import v.VText;

/** Views of R.layout.frag_me: the Me tab's profile header, balance, relation counts, own characters, tasks and the claim reward. */
public final class MeBinding implements BindingContract {
    public final FrameLayout root;
    public final VDraweeView avatarView;
    public final VText nicknameText;
    public final View formalBadge;
    public final View edit;
    public final View copyContainer;
    public final VText publicIdText;
    public final View settingsIv;
    public final View discord;
    public final PayBalanceView balanceView;
    public final View followersContainer;
    public final VText followersText;
    public final View followingContainer;
    public final VText followingText;
    public final MeItemView createChatBotItem;
    public final MeItemView myCharactersItem;
    public final LinearLayout myCharactersList;
    public final View taskHeader;
    public final RecyclerView taskRecycler;
    public final RewardView rewardView;

    public MeBinding(FrameLayout root, VDraweeView avatarView, VText nicknameText, View formalBadge, View edit, View copyContainer, VText publicIdText, View settingsIv, View discord, PayBalanceView balanceView, View followersContainer, VText followersText, View followingContainer, VText followingText, MeItemView createChatBotItem, MeItemView myCharactersItem, LinearLayout myCharactersList, View taskHeader, RecyclerView taskRecycler, RewardView rewardView) {
        this.root = root;
        this.avatarView = avatarView;
        this.nicknameText = nicknameText;
        this.formalBadge = formalBadge;
        this.edit = edit;
        this.copyContainer = copyContainer;
        this.publicIdText = publicIdText;
        this.settingsIv = settingsIv;
        this.discord = discord;
        this.balanceView = balanceView;
        this.followersContainer = followersContainer;
        this.followersText = followersText;
        this.followingContainer = followingContainer;
        this.followingText = followingText;
        this.createChatBotItem = createChatBotItem;
        this.myCharactersItem = myCharactersItem;
        this.myCharactersList = myCharactersList;
        this.taskHeader = taskHeader;
        this.taskRecycler = taskRecycler;
        this.rewardView = rewardView;
    }

    /** Every view is required: the first one missing is named in the exception. */
    public static MeBinding bind(View view) {
        VDraweeView avatarView = view.findViewById(R.id.avatar_view);
        if (avatarView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.avatar_view));
        }
        VText nicknameText = view.findViewById(R.id.nickname_text);
        if (nicknameText == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.nickname_text));
        }
        View formalBadge = view.findViewById(R.id.formal_badge);
        if (formalBadge == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.formal_badge));
        }
        View edit = view.findViewById(R.id.edit);
        if (edit == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.edit));
        }
        View copyContainer = view.findViewById(R.id.copy_container);
        if (copyContainer == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.copy_container));
        }
        VText publicIdText = view.findViewById(R.id.public_id_text);
        if (publicIdText == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.public_id_text));
        }
        View settingsIv = view.findViewById(R.id.settings_iv);
        if (settingsIv == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.settings_iv));
        }
        View discord = view.findViewById(R.id.discord);
        if (discord == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.discord));
        }
        PayBalanceView balanceView = view.findViewById(R.id.balance_view);
        if (balanceView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.balance_view));
        }
        View followersContainer = view.findViewById(R.id.followers_container);
        if (followersContainer == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.followers_container));
        }
        VText followersText = view.findViewById(R.id.followers_text);
        if (followersText == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.followers_text));
        }
        View followingContainer = view.findViewById(R.id.following_container);
        if (followingContainer == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.following_container));
        }
        VText followingText = view.findViewById(R.id.following_text);
        if (followingText == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.following_text));
        }
        MeItemView createChatBotItem = view.findViewById(R.id.create_chat_bot_item);
        if (createChatBotItem == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.create_chat_bot_item));
        }
        MeItemView myCharactersItem = view.findViewById(R.id.my_characters_item);
        if (myCharactersItem == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.my_characters_item));
        }
        LinearLayout myCharactersList = view.findViewById(R.id.my_characters_list);
        if (myCharactersList == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.my_characters_list));
        }
        View taskHeader = view.findViewById(R.id.task_header);
        if (taskHeader == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.task_header));
        }
        RecyclerView taskRecycler = view.findViewById(R.id.task_recycler);
        if (taskRecycler == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.task_recycler));
        }
        RewardView rewardView = view.findViewById(R.id.reward_view);
        if (rewardView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.reward_view));
        }
        return new MeBinding((FrameLayout) view, avatarView, nicknameText, formalBadge, edit, copyContainer, publicIdText, settingsIv, discord, balanceView, followersContainer, followersText, followingContainer, followingText, createChatBotItem, myCharactersItem, myCharactersList, taskHeader, taskRecycler, rewardView);
    }
}
