package app.core

import android.text.TextUtils
import android.view.Gravity
import android.view.View
import com.dramero.common.android.app.Act
import io.flutter.embedding.engine.FlutterEngineCache
import meow.world.hello.R
import dramero.world.android.network.datakt.ChatAuthor

object ChatDialogs {
    /**
     * Both callbacks are optional and are handed, with reportTipInfo, to MoreMenuBinder. The
     * engine setup below runs only when a report callback is given.
     */
    fun showMoreMenu(act: Act, removeCallback: (() -> Unit)? = null, reportCallback: (() -> Unit)? = null, reportTipInfo: String? = null) {
        if (reportCallback != null) {
            // The engine is created at most once. After it is stored under "common_act", later
            // calls find it in FlutterEngineCache and skip this block.
            if ("common_act" == "common_act" &&
                FlutterEngineCache.getInstance().get("common_act") == null
            ) {
                val flutterEngine = io.flutter.embedding.engine.FlutterEngine(
                    HelloApp.appContext,
                    null,
                    io.flutter.plugin.platform.PlatformViewsController(),
                    true,
                    false,
                    null
                )
                val entrypoint: EngineExecutor.Entrypoint? = null
                flutterEngine.dartExecutor.executeDartEntrypoint(entrypoint!!.resolve(), null)
                FlutterEngineCache.getInstance().put("common_act", flutterEngine)
            }
        }
        // The sheet is anchored to the bottom with zero offsets and margin, so it sits flush
        // against the bottom edge.
        val builder = Dialog3.Builder(act)
        builder.setContent(R.layout.layout_bot_chat_more_expand, MoreMenuBinder(removeCallback, reportCallback, reportTipInfo))
        builder.gravity = Gravity.BOTTOM
        builder.offsetX = 0
        builder.offsetY = 0
        builder.marginBottom = 0
        builder.show(act.supportFragmentManager, "showDeleteConversationDlg")
    }

    /**
     * Back and outside taps are both disabled, so the positive button is the only way to close
     * this dialog.
     */
    fun showTermsDialog(context: Act, positive: () -> Unit) {
        EventTracker.trackPageViewByName(AppGraph.instance.tracker(), "p_app_agreement_popup")
        val duiBuilder = Dialog3.Builder(context).apply {
            title = StringResources.getString(R.string.DRAMERO_PRIVACY_TERM_TITLE)
            setContent(
                R.layout.layout_dlg_terms_privacy,
                TermsPrivacyBinder(context)
            )
            gravity = Gravity.CENTER
            cancelable = false
            cancelOnTouchOutside = false
            positiveText = StringResources.getString(R.string.DRAMERO_I_AGREE)
            positiveAction = DialogClickAction(positive, context, 1)
        }
        duiBuilder.show(context.supportFragmentManager, "showTermsAndPrivacy")
    }

    fun showUserCard(act: Act, author: ChatAuthor, desc: String?) {
        UserCardDialog(act).apply {
            show()
            PopupAnimator.animateIn(root, bg, contentView().findViewById<View>(R.id.bottom_anim))
            Counters.add(8L, 7L)
            this.author = author
            // TextUtils.isEmpty treats null as empty, so avatar is used whenever avatarSmall is
            // null or "".
            Images.loader.load(avatar, if (TextUtils.isEmpty(author.avatarSmall)) author.avatar else author.avatarSmall, null)
            // An age of 0 shows only the nickname. Otherwise the age is appended after a space,
            // e.g. "nickname 25".
            title.text = if (author.age == 0) author.nickname else "${author.nickname} ${author.age}"
            job.text = author.job
            status.setBackgroundResource(
                if ("online" == author.status) R.drawable.user_card_online_status else R.drawable.user_card_not_online_status
            )
            // The status badge is shown only when desc is null or empty. A non-empty desc hides
            // it.
            ViewHelper.setVisible(status, desc.isNullOrEmpty())
            author.playTags?.run {
                tagInterests.setTags(PlayTagList(this))
            }
            ViewHelper.setVisible(this.desc, !TextUtils.isEmpty(author.description))
            this.desc.text = author.description

            // levelEnabled must be exactly true, so null counts as disabled. A non-empty desc is
            // also required, since desc is passed to BotLevelLoader.
            if (author.levelEnabled == true && !desc.isNullOrEmpty()) {
                levelModel.value
                val onSuccess = LevelSuccessCallback(this)
                val onFail = LevelFailCallback
                if (desc != null) {
                    AppGraph.instance.botRepository()
                    val levelData = LiveDataBuilder.liveData(AppDispatchers.io, BotLevelLoader(desc, null))
                    levelData.observe(AppGraph.instance, ObserverAdapter(LevelResultHandler(onFail, onSuccess), 3))
                }
            }
        }
        EventTracker.trackPageViewByName(AppGraph.instance.tracker(), "p_profile_card")
    }

}
