/*
 * Builds three dialogs for the chat screens: a bottom menu for removing or reporting, a terms
 * agreement that cannot be dismissed, and a profile card for a chat author. The first two are
 * configured through CommonDialogFragment.Builder and shown with the activity's fragment manager
 * under fixed tags, and the menu may first create and cache a Flutter engine. The profile card
 * fills its views from the ChatAuthor. It then starts two background loads on AppDispatchers.io,
 * and their LiveData results are observed against the activity's lifecycle to fill in the level
 * and prompts when they arrive.
 */
package app.core

import android.text.TextUtils
import android.view.Gravity
import android.view.View
import com.dramero.common.android.app.Act
import io.flutter.embedding.engine.FlutterEngineCache
import io.flutter.embedding.engine.dart.DartExecutor
import meow.world.hello.R
import dramero.world.android.network.datakt.ChatAuthor

object ChatDialogs {
    /**
     * Both callbacks are optional and are handed, with reportTipInfo, to ReportDialogBinder. The
     * engine setup below runs only when a report callback is given.
     */
    fun showMoreMenu(act: Act, removeCallback: (() -> Unit)? = null, reportCallback: (() -> Unit)? = null, reportTipInfo: String? = null) {
        if (reportCallback != null) {
            // The engine is created at most once. After it is stored under "common_act", later
            // calls find it in FlutterEngineCache and skip this block.
            if ("common_act" == "common_act" &&
                FlutterEngineCache.getInstance().get("common_act") == null
            ) {
                // The engine is built on AppContext.appContext rather than act, so the cached
                // engine does not hold on to this activity after it closes.
                val flutterEngine = io.flutter.embedding.engine.FlutterEngine(
                    AppContext.appContext,
                    null,
                    io.flutter.plugin.platform.PlatformViewsController(),
                    true,
                    false,
                    null
                )
                // The default Dart entrypoint starts before the engine is cached, so a later
                // lookup of "common_act" gets an engine that is already running Dart.
                flutterEngine.dartExecutor.executeDartEntrypoint(DartExecutor.DartEntrypoint.createDefault(), null)
                FlutterEngineCache.getInstance().put("common_act", flutterEngine)
            }
        }
        val builder = CommonDialogFragment.Builder(act)
        builder.setCustomLayout(R.layout.layout_bot_chat_more_expand, ReportDialogBinder(removeCallback, reportCallback, reportTipInfo))
        // Bottom gravity with all three margins at zero puts the menu flush against the bottom
        // edge and both sides of the screen.
        builder.gravity = Gravity.BOTTOM
        builder.marginStart = 0
        builder.marginEnd = 0
        builder.marginBottom = 0
        builder.show(act.supportFragmentManager, "showDeleteConversationDlg")
    }

    fun showTermsDialog(context: Act, positive: () -> Unit) {
        // The page view is tracked each time the dialog is requested, before it is shown.
        EventTracker.trackPageViewByName(AppState.tracker(), "p_app_agreement_popup")
        val duiBuilder = CommonDialogFragment.Builder(context).apply {
            title = StringResources.getString(R.string.DRAMERO_PRIVACY_TERM_TITLE)
            setCustomLayout(
                R.layout.layout_dlg_terms_privacy,
                UiEventHandler(context)
            )
            gravity = Gravity.CENTER
            // With both flags false, neither the back key nor a tap outside closes the dialog, so
            // it stays until an action in its layout or the agree button dismisses it.
            cancelable = false
            canceledOnTouchOutside = false
            positiveText = StringResources.getString(R.string.DRAMERO_I_AGREE)
            positiveAction = DialogClickAction(positive, context, 1)
        }
        duiBuilder.show(context.supportFragmentManager, "showTermsAndPrivacy")
    }

    fun showUserCard(act: Act, author: ChatAuthor, desc: String?) {
        UserCardDialog(act).apply {
            show()
            PopupAnimator.animateIn(root, bg, contentView.findViewById<View>(R.id.bottom_anim)!!)
            Analytics.report(8L, 7L)
            this.bot = author
            // The small avatar is preferred, and the full-size avatar is used only when
            // avatarSmall is null or empty.
            ImageLoader.instance.load(avatar, if (TextUtils.isEmpty(author.avatarSmall)) author.avatar else author.avatarSmall, null)
            // An age of 0 is left out of the title: nickname "Mia" with age 0 gives "Mia", and
            // with age 24 gives "Mia 24".
            tvTitle.text = if (author.age == 0) author.nickname else "${author.nickname} ${author.age}"
            tvJob.text = author.job
            // Any status other than exactly "online" gets the not-online drawable.
            status.setBackgroundResource(
                if ("online" == author.status) R.drawable.user_card_online_status else R.drawable.user_card_not_online_status
            )
            // The status dot is shown only when desc is null or empty, the same value that decides
            // whether the level fetch below runs.
            ViewHelper.setVisible(status, desc.isNullOrEmpty())
            // Tags are set only when playTags is non-null; otherwise the tag view keeps its
            // current content.
            author.playTags?.run {
                tagInterests.setTags(PlayTagList(this))
            }
            ViewHelper.setVisible(tvDesc, !TextUtils.isEmpty(author.description))
            tvDesc.text = author.description

            // levelEnabled must be exactly true, so null counts as disabled. A non-empty desc is
            // also required, since desc is passed to ChatBotIntimacyFetcher.
            if (author.levelEnabled == true && !desc.isNullOrEmpty()) {
                levelModel.value
                val onSuccess = LevelSuccessCallback(this)
                val onFail = LevelFailCallback
                if (desc != null) {
                    AppState.chatRepo
                    // Both fetches run on AppDispatchers.io. Observing with act ties delivery to
                    // the activity's lifecycle, so results are not delivered once the activity is
                    // destroyed.
                    val levelData = LiveDataBuilder.liveData(AppDispatchers.io) { ChatBotIntimacyFetcher(desc).fetchIntimacy() }
                    levelData.observe(act, CallbackObserver(IntimacyInfoResultHandler(onFail, onSuccess), 3))
                }
            }
            // the character's prompts with their states
            val prompts = LiveDataBuilder.liveData(AppDispatchers.io) { fetchChatBotPrompts(author.characterId) }
            // A null prompt payload is ignored, and only non-null data reaches
            // ChatBotPromptCallback for this card.
            prompts.observe(act, CallbackObserver(ChatBotPromptCallback2(LoadPromptsErrorHandler) { data -> data?.let { ChatBotPromptCallback(this).invoke(it) } }, 3))
        }
        // This is tracked once the card is built and its loads are started, not when their data
        // arrives.
        EventTracker.trackPageViewByName(AppState.tracker(), "p_profile_card")
    }

}
