/*
 * Shows a bot chat as one message bubble at a time, driven by a BotChatAnimViewModel scoped to the
 * hosting NewBotChatAct. initData renders the stored history once the view exists. Later messages
 * from newMessageData pass through animateAndAddMessage, which fades out the current bubble and
 * then lets addMessageView build, bind, size and insert the replacement. bindItemView turns each
 * view type's callbacks into view-model events, and taps post a retry.
 */
package dramero.world.android.viewmodel.botchatnew.game

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.lifecycle.ViewModelProvider
import dramero.world.android.network.datakt.ChatAuthor
import dramero.world.android.network.datakt.UnlockBotMessageData
import dramero.world.android.viewmodel.botchat.adapter.BotChatIntroTextItemView
import dramero.world.android.viewmodel.botchat.adapter.BotChatLeftItemImageView
import dramero.world.android.viewmodel.botchat.adapter.BotChatLeftTextItemView
import dramero.world.android.viewmodel.botchat.adapter.BotChatNoticeView
import dramero.world.android.viewmodel.botchat.adapter.BotChatRightTextItemView
import dramero.world.android.viewmodel.botchatnew.NewBotChatAct
import app.core.AnimatorUtils
import app.core.ActFragment as BaseFragment
import l.BotChatAnimFragBinding
import l.BotChatAnimViewModel
import app.core.BotTextMessageNode
import l.ChatMode
import l.ChatViewFactory
import app.core.DimenUtils
import app.core.setDebouncedClickListener

class BotChatAnimFrag : BaseFragment() {

  lateinit var binding: BotChatAnimFragBinding

  var viewModel: BotChatAnimViewModel? = null

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    binding = BotChatAnimFragBinding.inflate(inflater)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    val activity = context
    // Any host other than NewBotChatAct leaves viewModel null, so every later step does nothing.
    if (activity is NewBotChatAct) {
      viewModel = ViewModelProvider(activity).get(BotChatAnimViewModel::class.java)
    }

    // A tap anywhere on the root drops every shown bubble before asking for a retry.
    binding.rootLayout.setDebouncedClickListener {
      binding.llBubbleContain.removeAllViews()
      triggerRetry()
    }

    initData()

    viewModel?.memberData?.observe(viewLifecycleOwner) { member: ChatAuthor? ->
      val msg = "avatar"
      // A member equal to chatUser posts false and any other member posts true, both tagged with
      // avatar.
      if (member == viewModel?.chatUser) {
        viewModel?.showUserCardEvent?.setValue(false to msg)
      } else {
        viewModel?.showUserCardEvent?.setValue(true to msg)
      }
    }
    viewModel?.newMessageData?.observe(viewLifecycleOwner) { message: BotTextMessageNode ->
      animateAndAddMessage(message)
    }
    viewModel?.messageIdData?.observe(viewLifecycleOwner) { msgId: String ->
    }

    viewModel?.promptData?.observe(viewLifecycleOwner) { (titleText, modelIdName, btnText): Triple<String, String, String> ->

    }
  }

  fun initData() {
    // Without a view model nothing is shown, and a null or empty history leaves the container as
    // it was.
    val model = this.viewModel ?: return
    val history = model.messageNodes

    if (!history.isNullOrEmpty()) {
      val lastMessage = history.last()
      // an intro or greeting at the end shows up to the last four messages at once
      if (lastMessage is BotTextMessageNode && (lastMessage.itemType() == "intro" || lastMessage.itemType() == "greeting")) {
        // For example, a history of six nodes keeps subList(2, 6), which is nodes two to five,
        // while a history of three nodes is shown whole.
        val messages = if (history.size < 4) history else history.subList(history.size - 4, history.size)
        val container = LinearLayout(context).apply {
          layoutParams = LinearLayout.LayoutParams(
              LinearLayout.LayoutParams.MATCH_PARENT,
              LinearLayout.LayoutParams.WRAP_CONTENT
          )
          orientation = LinearLayout.VERTICAL
          removeAllViews()
        }
        for (message in messages) {
          if (message is BotTextMessageNode) {
            // A message is skipped while the context or the author value is missing, and nodes
            // other than BotTextMessageNode are never drawn.
            context?.let { context ->
              viewModel?.authorData?.value?.let { author ->
                val view = ChatViewFactory.createView(context, ChatViewFactory.viewTypeOf(message))
                bindItemView(view, message, author)
                view.setDebouncedClickListener {
                }
                applyItemMargins(view)
                container.addView(view)
              }
            }
          }
        }

        // The ScrollView lets up to four stacked bubbles scroll when they are taller than the
        // space available.
        val scrollView = ScrollView(context).apply {
          layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
          addView(container)
        }
        binding.llBubbleContain.removeAllViews()
        binding.llBubbleContain.addView(scrollView)
        return
      }

      // Any other last node is shown alone through the same fade-and-replace path as a live
      // message.
      animateAndAddMessage(history.last() as BotTextMessageNode)

    }
  }

  /**
   * Nothing happens without a context or an author. When a bubble is already shown, its first
   * child fades from alpha 1 to 0 over 200 ms with no delay.
   */
  fun animateAndAddMessage(message: BotTextMessageNode) {
    context?.let { context ->
      viewModel?.authorData?.value?.let { author ->

        if (binding.llBubbleContain.childCount > 0) {
          // fade out the current bubble before showing the new one
          AnimatorUtils.createAnimator(
              binding.llBubbleContain.getChildAt(0),
              "alpha",
              0L,
              200L,
              AnimatorUtils.defaultInterpolator,
              1f,
              0f
          ).apply {
            // The new bubble is added only when the fade ends, so the old one stays visible until
            // then.
            AnimatorUtils.addEndListener(this, Runnable {
              addMessageView(context, author, message)
            })
            start()
          }
        } else {
          addMessageView(context, author, message)
        }

      }
    }
  }

  /**
   * Unlike the bubbles built from history, a bubble built here posts a retry when tapped.
   */
  fun addMessageView(context: Context, author: ChatAuthor, message: BotTextMessageNode) {
    ChatViewFactory.createView(context, ChatViewFactory.viewTypeOf(message))

        .let {
          bindItemView(it, message, author)
          it.setDebouncedClickListener {
            triggerRetry()
          }
          applyItemMargins(it)
          // Clearing first keeps at most one bubble in the container.
          binding.llBubbleContain.removeAllViews()
          binding.llBubbleContain.addView(it)

        }
  }

  /**
   * Margins are given in dp and converted to pixels. View types not listed, such as
   * BotChatLeftTextItemView, keep full width with zero margins.
   */
  fun applyItemMargins(view: View) {
    val layoutParams = FrameLayout.LayoutParams(
        FrameLayout.LayoutParams.MATCH_PARENT,
        FrameLayout.LayoutParams.WRAP_CONTENT
    )
    when (view) {
      is BotChatIntroTextItemView -> {
        layoutParams.bottomMargin = DimenUtils.dpToPx(12)
        layoutParams.topMargin = DimenUtils.dpToPx(12)
      }
      is BotChatLeftItemImageView -> {
        layoutParams.bottomMargin = DimenUtils.dpToPx(8)
      }
      is BotChatRightTextItemView -> {
        layoutParams.bottomMargin = DimenUtils.dpToPx(8)
      }
      is BotChatNoticeView -> {
        layoutParams.leftMargin = DimenUtils.dpToPx(48)
        layoutParams.rightMargin = DimenUtils.dpToPx(48)
        layoutParams.bottomMargin = DimenUtils.dpToPx(8)
      }
    }
    view.layoutParams = layoutParams
  }

  fun bindItemView(view: View, message: BotTextMessageNode, member: ChatAuthor) {
    // Each branch forwards that view type's interactions as view-model events. A view of none of
    // these types is left unbound.
    when (view) {
      is BotChatIntroTextItemView -> {
        view.bind(message.chatMessage)
      }
      is BotChatLeftItemImageView -> {
        view.setShowUserCardListener {
          viewModel?.showUserCardEvent?.setValue(false to "avatar")
        }
        // The unlock callback posts -1 together with the callback's type, its token and the id of
        // the bound message.
        view.bind(message.chatMessage, member, viewModel?.chatUser, {
          viewModel?.imageActionEvent?.setValue(it)
        }, { type, token ->
          viewModel?.unlockMessageEvent?.setValue(-1 to UnlockBotMessageData(type, token, message.chatMessage.id))
        })
      }
      is BotChatRightTextItemView -> {
        view.setShowUserCardListener {
          viewModel?.showUserCardEvent?.setValue(true to "avatar")
        }
        view.bind(message.chatMessage)
      }
      is BotChatNoticeView -> {
        view.bind(message.chatMessage)
      }
      is BotChatLeftTextItemView -> {
        // The refreshed node is flagged as loading and redrawn before the refresh event is posted,
        // so the bubble shows that state right away.
        view.setRefreshMsgListener { _, botTextMessageNode ->
          botTextMessageNode.chatMessage.toLoadingNew = true
          view.bind(botTextMessageNode, 0, 0, member, ChatMode.ONE_V_ONE)
          viewModel?.refreshMessageEvent?.setValue(-1 to botTextMessageNode)
        }
        view.setShowUserCardListener {
          viewModel?.showUserCardEvent?.setValue(false to "avatar")
        }
        view.bind(message, 0, 0, member, ChatMode.ONE_V_ONE)
      }
    }
  }

  /**
   * Both the root tap and a tap on a bubble from addMessageView come through here.
   */
  fun triggerRetry() {
    viewModel?.retryEvent?.setValue(Unit)
  }

  companion object

}
