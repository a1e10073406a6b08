/*
 * Runs a chatbot conversation screen. onCreate reads the bot id from the intent, builds the
 * message bar and list, wires click handlers and view-model observers, requests the newest page
 * and puts the game-play fragment in place. History comes from the chat-bot repository in pages of
 * pageSize and is turned into BotTextMessageNode entries in the view model's messages list, with
 * cursors kept for paging. onMessageAdded and the companion helpers edit that same list in place,
 * swapping out a trailing loadAnim placeholder, while LiveDataObserver adapts plain functions to
 * lifecycle observers.
 */
package dramero.world.android.viewmodel.botchatnew

import androidx.core.content.ContextCompat
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo

import androidx.fragment.app.commit
import androidx.lifecycle.ViewModelProvider

import kotlin.Function
import kotlin.Function1
import kotlin.jvm.internal.FunctionAdapter

import l.ActivityNewBotChatBinding
import app.core.LoginBean as ActivityResultEvent
import l.AuthorObserver
import l.BackClickHandler
import l.BotChatAnimViewModel
import l.BotChatRunnable
import l.BotInfoObserver
import app.core.BotMessageNode
import app.core.BotTextMessageNode
import androidx.lifecycle.Observer as ChangeObserver
import l.ChatAdapter
import l.ContentWrapper
import l.ErrorMessageObserver
import dramero.world.android.viewmodel.botchatnew.game.BotChatAnimFrag as GamePlayFragment
import app.core.KeyboardHelper as InputHelper
import l.InputStateObserver
import l.ListUpdateObserver
import app.core.AppState as LiveDataApi
import l.MessageStatusObserver
import l.MessageTextWatcher
import l.MoreClickHandler
import l.ResetEventObserver
import l.ScrollEventObserver
import l.SendClickHandler
import l.SendLongClickHandler
import l.ToastEventObserver
import l.ResetActionHandler
import app.core.ViewHelper
import app.core.findPlotNode as toMessageNode

import meow.world.hello.R

import dramero.world.android.network.datakt.CharacterStatus
import dramero.world.android.network.datakt.ChatBotMessagesEnvelope
import dramero.world.android.network.datakt.ChatMessage
import dramero.world.android.viewmodel.app.DrameRoAct
import dramero.world.android.viewmodel.community.detail.character.CharacterDetailAct
import dramero.world.android.viewmodel.messagebar.MessageBarView as MessageBar
import dramero.world.android.viewmodel.messagebar.MessageBarDelegate

class NewBotChatAct : DrameRoAct() {
    lateinit var binding: ActivityNewBotChatBinding
    var chatBotId: String? = null
    var roleId: String? = null
    /**
     * onResume treats an empty, null or zero userId as the script interaction page and any other
     * value as the user chat page.
     */
    var userId: String? = ""
    var conversationId: String? = ""

    var messageBar: MessageBar? = null
    var chatAdapter: ChatAdapter? = null
    var inputHelper: InputHelper? = null

    /**
     * Created on first use through ViewModelProvider scoped to this activity, so the same instance
     * and its message list outlive configuration changes.
     */
    val viewModel: BotChatAnimViewModel by lazy { ViewModelProvider(this).get(BotChatAnimViewModel::class.java) }

    /**
     * Sent as the limit of every page request and repeated in the history tracking event.
     */
    val pageSize: Int = 20

    val pendingRunnable = BotChatRunnable(this, 3)

    override fun onInitView(bundle: Bundle?) {
        super.onInitView(bundle)
        setLightStatusBar(false)
        setStatusBarColor2(ContextCompat.getColor(this, R.color.new_chat_bot_status_color))
        window.navigationBarColor = ContextCompat.getColor(this, R.color.common_color_1b1b2b)
    }

    /**
     * Switches the adapter back to state 0 unless no adapter exists yet or it is already in state
     * 0, so repeated calls do nothing.
     */
    fun resetListPosition() {
        val chatAdapter = chatAdapter
        if (chatAdapter != null && chatAdapter.currentState != 0) {
            ChatAdapter.changeState(chatAdapter, 0, -1)
        }
    }

    /**
     * msgId 0 asks for the newest page, whose messages replace the whole list and whose cursor is
     * stored as both nextCursor and latestCursor. Any other msgId is an older page: it goes to
     * historyMessages, is tracked, and only nextCursor moves. A result with no value is ignored.
     */
    fun loadHistory(msgId: Long) {
        LiveDataApi.chatBotRepository().getMessages(chatBotId!!, msgId, pageSize).f(this, LiveDataObserver<Result<ChatBotMessagesEnvelope>> {
            it.getOrNull()?.let {
                viewModel.author.m(it.data.author)
                // For a deleted character, processing stops once the author has been published: no
                // liked state, no messages and no cursor update.
                if (it.data.author.characterStatus == CharacterStatus.DELETED.value) {
                    return@let
                }
                viewModel.likedByMe.m(it.data.author.likedByMe)
                // An empty page leaves the list alone but still updates the cursor below.
                if (!it.data.messages.isNullOrEmpty()) {
                    val tempList = mutableListOf<BotMessageNode>()
                    it.data.messages?.let {
                        for (message in it) {
                            tempList.add(BotTextMessageNode(message))
                        }
                    }
                    // For example, loadLatest passes 0, so a list holding 20 older nodes is
                    // cleared and refilled with the fresh page.
                    if (msgId == 0L) {
                        viewModel.messages.clear()
                        viewModel.messages.addAll(tempList)
                        viewModel.messagesLoaded.m(true)
                    } else {
                        viewModel.historyMessages.j(tempList)
                        LiveDataApi.tracker().trackEvent(
                                "e_chat_bot_pull_history",
                                hashMapOf("chatBotId" to (chatBotId ?: ""), "userId" to (LiveDataApi.account().userId()
                                        ?: ""), "msgId" to msgId.toString(), "limit" to pageSize.toString())
                        )
                    }
                }
                viewModel.nextCursor = it.data.next
                if (msgId == 0L) {
                    viewModel.latestCursor = it.data.next
                }
            }
        })
    }

    /**
     * Cursor 0 selects the newest page. It also runs again after the character detail screen
     * returns its result code.
     */
    fun loadLatest() {
        loadHistory(0)
    }

    /**
     * Keeps the loadAnim placeholder at the end of the list only until real content arrives: a
     * text message takes its place, and a null message simply removes it.
     */
    fun onMessageAdded(message: ChatMessage?) {
        // A null message drops the trailing loading placeholder
        if (message == null) {
            viewModel.messages.run {
                val lastNode = last() as BotMessageNode
                if (lastNode.nodeType() == "loadAnim") {
                    removeLast()
                    // Once the placeholder is gone, the text node now at the end is posted to
                    // newMessage again.
                    lastOrNull()?.let {
                        if (it is BotTextMessageNode) {
                            viewModel.newMessage.j(it)
                        }
                    }
                }
            }
            return
        }
        // A message that yields no node, or a node that is not a BotTextMessageNode, is dropped
        // without changing the list.
        val botMessageNode = message.toMessageNode(mutableListOf())
        botMessageNode?.let {
            when (it) {
                is BotTextMessageNode -> {
                    // Example: for a list [A, loadAnim], an incoming text B leaves [A, B] and
                    // posts B to newMessage.
                    if (it.bMessageData.type != "loadAnim" && viewModel.messages.isNotEmpty()) {
                        val lastNode = viewModel.messages.last() as BotMessageNode
                        if (lastNode is BotTextMessageNode && lastNode.bMessageData.type == "loadAnim") {
                            viewModel.messages.removeLast()
                        }
                    }
                    viewModel.messages.add(it)
                    viewModel.newMessage.j(it)
                }
            }
        }
    }

    /**
     * The character-detail result only reloads the newest page and is not forwarded. Every other
     * result is wrapped with its request code, result code and data and dispatched through
     * activityResults.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == CharacterDetailAct.RESULT_CODE) {
            loadLatest()
            return
        }
        val event = ActivityResultEvent(requestCode, resultCode, data)
        LiveDataApi.activityResults().dispatch(event)
    }

    public override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        val keyboardListener = ContentWrapper(this)
        chatAdapter = ChatAdapter(this)
        binding = ActivityNewBotChatBinding.inflate(layoutInflater)
        // binding.root goes inside this new view through addStatusBarPadding, and that wrapper,
        // not binding.root, becomes the content view.
        val contentView = View(this)
        addStatusBarPadding(binding.root, contentView, keyboardListener)
        setContentView(contentView)
        chatBotId = intent.getStringExtra("chatBotId")
        roleId = intent.getStringExtra("roleId")
        userId = intent.getStringExtra("userId")
        conversationId = intent.getStringExtra("conversation_id")
        // Without a chatBotId the screen closes at once, before any view-model setup, view wiring
        // or network request.
        if (chatBotId == null) {
            finish()
            return
        }
        viewModel.botId = chatBotId
        messageBar = MessageBar(this, layoutInflater.inflate(R.layout.layout_message_bar_grey, findViewById<ViewGroup>(android.R.id.content), false) as MessageBarDelegate)
        binding.listAndBarRoot.addView(messageBar)
        // The shadow height is the stored keyboard height, never less than its default. The
        // negative bottom margin of the same size pushes the shadow below the bar's visible bottom
        // edge.
        val defaultShadowHeight = ((keyboardHeight.get().toInt()).coerceAtLeast(keyboardHeight.defaultValue.toInt()))
        messageBar?.apply {
            keyboardShadow.layoutParams.height = defaultShadowHeight.toInt()
            (layoutParams as ViewGroup.MarginLayoutParams).bottomMargin = -defaultShadowHeight.toInt()
            // Multi-line input is allowed but shows at most 2 lines, and IME_ACTION_NONE sets no
            // editor action for the IME.
            barCenterText.run {
                inputType = inputType or InputType.TYPE_TEXT_FLAG_MULTI_LINE
                imeOptions = EditorInfo.IME_ACTION_NONE
                maxLines = 2
            }
        }
        messageBar?.barCenterText?.addTextChangedListener(MessageTextWatcher(this))
        ViewHelper.setDebouncedClickListener(messageBar?.barRightSend, SendClickHandler(this, 2), SendLongClickHandler(this, 1))
        ViewHelper.setDebouncedClickListener(binding.back, BackClickHandler(this, 1), null)
        ViewHelper.setDebouncedClickListener(binding.more, MoreClickHandler(this, 3), null)
        binding.resetConfirmView.root.resetAction = ResetActionHandler(this)
        loadLatest()
        viewModel.listUpdate.f(this, LiveDataObserver(ListUpdateObserver(this)))
        viewModel.author.f(this, LiveDataObserver(AuthorObserver(this)))
        viewModel.botInfo.f(this, LiveDataObserver(BotInfoObserver(this)))
        viewModel.inputState.f(this, LiveDataObserver(InputStateObserver(this)))
        viewModel.messageStatus.f(this, LiveDataObserver(MessageStatusObserver(this)))
        viewModel.scrollEvent.f(this, LiveDataObserver(ScrollEventObserver(this)))
        viewModel.errorMessage.f(this, LiveDataObserver(ErrorMessageObserver(this)))
        viewModel.resetEvent.f(this, LiveDataObserver(ResetEventObserver(this)))
        viewModel.toastEvent.f(this, LiveDataObserver(ToastEventObserver(this)))

        // The game-play fragment is put in its container with replace, so a recreated activity
        // swaps in a new instance rather than stacking a second one.
        supportFragmentManager.commit {
            GamePlayFragment.Companion
            replace(R.id.fragment_container_ui_game_play, GamePlayFragment())
        }
    }

    companion object {
        /**
         * Publishes the position and node pair to updatedMessage, then sets messageStatus to
         * "received".
         */
        fun onMessageReceived(act: NewBotChatAct, position: Int, node: BotTextMessageNode) {
            act.viewModel.updatedMessage.j(position to node)
            act.viewModel.messageStatus.j("received")
        }

        /**
         * A position inside the list overwrites that slot. -1 overwrites the last node only when
         * its nodeId equals messageId. For example, with a last node id of 42, passing -1 and 42
         * swaps it, while any other id leaves the list unchanged. Every other position does
         * nothing.
         */
        fun replaceMessage(act: NewBotChatAct, position: Int, node: BotTextMessageNode, messageId: Long) {
            if (position in 0..act.viewModel.messages.size - 1) {
                act.viewModel.messages[position] = node
            } else if (position == -1 && (act.viewModel.messages.last() as BotMessageNode).nodeId() == messageId) {
                act.viewModel.messages[act.viewModel.messages.lastIndex] = node
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Chooses which page view to record from userId: an empty, null or zero id logs the script
        // interaction page, otherwise the user chat page.
        userId.let {
            if (it.isNullOrEmpty() || it!!.toLong() == 0L) {
                LiveDataApi.tracker().trackPageView("p_script_interaction", hashMapOf("botId" to (chatBotId ?: ""), "chat_form" to "chatBot"))
            } else {
                LiveDataApi.tracker().trackPageView("p_ugc_chat_view", hashMapOf("botId" to (chatBotId ?: ""), "chat_form" to "chatBot"))
            }
        }
        // A liked state cached under this bot id is applied on each resume and replaces whatever
        // the last load set. A bot id with no cache entry leaves it unchanged.
        chatBotId?.let {
            LiveDataApi.likeCache()[it]?.let {
                viewModel.likedByMe.j(it)
            }
        }
    }

    /**
     * Adapts a plain function to a lifecycle observer. Equality and hash go through the wrapped
     * function, so two wrappers around the same function count as the same observer.
     */
    class LiveDataObserver<T>(val function: Function1<T, Unit>) : ChangeObserver<T>, FunctionAdapter {
        override fun onChanged(value: T) {
            function.invoke(value)
        }

        /**
         * Exposes the wrapped function, which equals compares against on the other observer.
         */
        override fun getFunctionDelegate(): Function<*> = function

        override fun equals(other: Any?): Boolean {
            return other is ChangeObserver<*> &&
                    other is FunctionAdapter &&
                    function == other.functionDelegate
        }

        override fun hashCode(): Int {
            return function.hashCode()
        }
    }
}
