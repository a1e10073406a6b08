/*
 * Shows a chat conversation in a RecyclerView, where each BotMessageNode in items becomes one of
 * six row kinds based on its type and its message role. getItemViewType picks a view-type code,
 * onCreateViewHolder inflates the matching holder, and onBindViewHolder fills that holder from the
 * node at the same position. Holders and bound views pass user actions out through the adapter's
 * nullable callback properties, which the owner sets. The helper methods at the end change items
 * and then issue the matching notify call, so the list and the rows on screen stay in step.
 */
package app.core

import android.annotation.SuppressLint
import android.text.Html
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.weltelor.library.svga.SVGAnimationView
import java.util.regex.Pattern
import meow.world.hello.R
import v.VDraweeView
import dramero.world.android.network.datakt.ChatAuthor
import dramero.world.android.network.datakt.ChatBotMsgClassifyMood
import dramero.world.android.network.datakt.ChatMessage
import dramero.world.android.network.datakt.ChatMessageConsumeType
import dramero.world.android.network.datakt.ConsumeStatus
import dramero.world.android.network.datakt.PlotNodeType
import dramero.world.android.network.datakt.UnlockBotMessageData
import dramero.world.android.viewmodel.botchat.adapter.BotChatIntroTextItemView
import dramero.world.android.viewmodel.botchat.adapter.BotChatLeftItemImageView
import dramero.world.android.viewmodel.botchat.adapter.BotChatLeftTextAnimView
import dramero.world.android.viewmodel.botchat.adapter.BotChatLeftTextGroupView
import dramero.world.android.viewmodel.botchat.adapter.BotChatLeftTextItemView
import dramero.world.android.viewmodel.botchat.adapter.BotChatNoticeView
import dramero.world.android.viewmodel.botchat.adapter.BotChatPlotItemView
import dramero.world.android.viewmodel.botchat.adapter.BotChatRightTextItemView

/**
 * JAVA类描述：聊天会话适配器：文本、图片、小剧情以及通知类
 */
class BotChatAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Supplies the avatar for bot image rows and bot text rows; while it is null, those rows skip
     * loading an avatar.
     */
    var author: ChatAuthor? = null

    /**
     * Handed to every bound image view as its chatId; null is passed through unchanged.
     */
    var chatId: String? = null

    /**
     * Called with false from bot-side image and text rows and with true from user rows, so the
     * listener can tell which side asked for the user card.
     */
    var onUserCardVisibilityChanged: ((Boolean) -> Unit)? = null

    /**
     * Called at the end of every onBindViewHolder call with the bound position, whatever row kind
     * was bound.
     */
    var onItemBound: ((position: Int) -> Unit)? = null

    /**
     * View-type codes. Bot text that is not intro, image or notice uses code 0, and
     * onCreateViewHolder treats any code it does not match as a plot row.
     */
    val rightTextType = 1

    val introType = 2

    val imageType = 3

    val plotType = 4

    val noticeType = 5

    /**
     * Backing list for every row, read by position in both getItemViewType and onBindViewHolder.
     * Because it is public, any direct change must be followed by a notify call, or the rows will
     * no longer match the data.
     */
    val items = ArrayList<BotMessageNode>()

    /**
     * JAVA类描述：图片
     */
    inner class ImageMessageHolder(view: BotChatLeftItemImageView) :
        RecyclerView.ViewHolder(view) {

        // Kept so onBindViewHolder can set message, content, callbacks and binding fields on the
        // image view without casting itemView.
        var imageView: BotChatLeftItemImageView = view

        init {
            // Asking for the user card from a bot image reports false, marking the bot side.
            view.setShowUserCardListener {
                onUserCardVisibilityChanged?.invoke(false)
            }
            ViewHelper.setDebouncedClickListener(
                view,
                ClickDispatcher3(this@BotChatAdapter, 1),
                null
            )
        }
    }

    /**
     * JAVA类描述：Intro 文本
     */
    inner class IntroMessageHolder(view: BotChatIntroTextItemView) : RecyclerView.ViewHolder(view) {

        /**
         * Only its introText binding is written during bind.
         */
        var introView: BotChatIntroTextItemView = view

        init {
            ViewHelper.setDebouncedClickListener(
                view,
                IntroClickAction(this@BotChatAdapter, 2),
                null
            )
        }
    }

    /**
     * JAVA类描述：ai左边文本
     */
    inner class LeftTextMessageHolder(view: BotChatLeftTextItemView) : RecyclerView.ViewHolder(view) {

        /**
         * Bind code casts this view's groupView to BotChatLeftTextGroupView, so the inflated
         * layout must provide that type.
         */
        var textView: BotChatLeftTextItemView = view

        init {
            view.setShowUserCardListener {
                onUserCardVisibilityChanged?.invoke(false)
            }
            // Passes the view's refresh request on to the adapter-level onRefreshMessage, which is
            // read when the request fires and not when the holder is created.
            textView.setRefreshMsgListener { position, item ->
                onRefreshMessage?.invoke(position, item)
            }
            ViewHelper.setDebouncedClickListener(
                textView,
                ClickHandler2(this@BotChatAdapter, 0),
                null
            )
        }
    }

    /**
     * JAVA类描述：通知
     */
    inner class NoticeMessageHolder(view: BotChatNoticeView) : RecyclerView.ViewHolder(view) {

        /**
         * Bind sets only noticeText, using the raw payload with no formatting.
         */
        var noticeView: BotChatNoticeView = view

        init {
            ViewHelper.setDebouncedClickListener(
                view,
                ClickHandler2(this@BotChatAdapter, 0),
                null
            )
        }
    }

    /**
     * JAVA类描述：From user
     */
    inner class RightTextMessageHolder(view: BotChatRightTextItemView) : RecyclerView.ViewHolder(view) {

        /**
         * User-side rows; asking for the user card from here reports true.
         */
        var rightTextView: BotChatRightTextItemView = view

        init {
            view.setShowUserCardListener {
                onUserCardVisibilityChanged?.invoke(true)
            }
            ViewHelper.setDebouncedClickListener(
                rightTextView,
                ViewActionListener2(this@BotChatAdapter, 1),
                null
            )
        }
    }

    /**
     * JAVA类描述：剧情类
     */
    inner class PlotMessageHolder(view: BotChatPlotItemView) : RecyclerView.ViewHolder(view) {

        /**
         * Receives plot data through bindData in onBindViewHolder.
         */
        var plotView: BotChatPlotItemView = view
        /**
         * Created once for each holder and passed into every bindData call, so each plot card
         * click is tracked with that card's dateId and type.
         */
        val userCardListener: (PlotNode) -> Unit =
            object : (PlotNode) -> Unit {
                override fun invoke(node: PlotNode) {
                    // Maps consumeStatus to btn_state. NONE gives "start", START or RESTART give
                    // "continue", and any other status, including unknown values, gives "repeat".
                    val t = when (node.consumeStatus) {
                        ConsumeStatus.NONE.value -> "start"
                        ConsumeStatus.START.value, ConsumeStatus.RESTART.value -> "continue"
                        else -> "repeat"
                    }
                    AppState.track.trackEvent(
                        "e_date_card_click", hashMapOf(
                            "date_id" to node.dateId,
                            "date_type" to node.plotTypeName(),
                            "mode_type" to "chatbot",
                            "btn_state" to t
                        )
                    )
                }
            }

        init {
            ViewHelper.setDebouncedClickListener(
                plotView,
                ClickDispatcher4(this@BotChatAdapter, 0),
                null
            )
        }
    }

    /**
     * 刷新消息
     */
    var onRefreshMessage: ((Int, BotTextMessageNode) -> Unit)? = null

    /**
     * Callback for an empty-state action; nothing in this adapter invokes it.
     */
    var onEmptyAction: (() -> Unit)? = null

    var onTextAction: ((String) -> Unit)? = null

    /**
     * 解锁消息
     */
    var onUnlockBotMessage: ((UnlockBotMessageData, Int) -> Unit)? = null

    /**
     * 剧情 Action
     */
    var onPlotSelected: ((String, String, String, Int, PlotNodeType) -> Unit)? = null

    /**
     * Plot types are decided by type alone. Every other node must be a BotTextMessageNode, or the
     * cast fails. For those, any role other than "bot" gives the user row (1). A bot "notice"
     * gives 5, and a bot "greeting" falls through to 0.
     */
    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        val type = when (item.type) {
            "textPlot", "audioPlot", "videoPlot" -> {
                plotType
            }

            else -> {
                item as BotTextMessageNode
                if (item.message.role == "bot") {
                    when (item.type) {
                        "intro" -> introType
                        "image" -> imageType
                        "notice" -> noticeType
                        else -> 0
                    }
                } else {
                    rightTextType
                }
            }
        }
        return type
    }

    /**
     * Each branch casts items[position] to the node class its row kind expects: BotTextMessageNode
     * for text, image, intro and notice rows, and DataBackedItem for plot rows. This only holds
     * while getItemViewType and the data agree.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {

            is RightTextMessageHolder -> {
                val item = items[position] as BotTextMessageNode
                val message = item.message
                // An empty payload skips all text, avatar and mood binding, so the row keeps
                // whatever content it had before.
                if (message.payload.isNotEmpty()) {
                    holder.rightTextView.binding.run {
                        val noise = message.payload.trim()
                        // Finds each non-greedy *...* span in the trimmed payload, and DOTALL lets
                        // a span cross line breaks. In "*smiles* hi *nods*" the matcher finds two
                        // spans, and "*" is passed as both delimiters.
                        val matcher =
                            Pattern.compile("\\*(.*?)\\*", Pattern.DOTALL).matcher(noise)
                        val format = AppState.cfgs.getChatBotReplayFormat()
                        text.text = TextFormatter.formatRich(
                            matcher,
                            noise,
                            format.italic,
                            format.fontSize,
                            "#99FFFFFF",
                            true,
                            "*",
                            "*"
                        )
                        // The user's own avatar comes from the signed-in account, not from author,
                        // and is skipped when no one is signed in.
                        AppState.account.authUser?.let { user ->
                            ImageLoader.instance.display(avatar, user.avatar, null)
                        }
                        // A mood icon is chosen only when mood is non-empty and not neutral and
                        // score is null or non-zero, and then only positive or negative moods map
                        // to a drawable. For example, mood negative with score 3 shows the icon
                        // and "3", while score 0 hides scoreGroup.
                        val moodIcon = if (message.mood != null && message.mood != "" &&
                            message.mood != ChatBotMsgClassifyMood.NEUTRAL.value &&
                            (message.score == null || message.score != 0)
                        ) {
                            when (message.mood) {
                                ChatBotMsgClassifyMood.POSITIVE.value -> 2131165466
                                ChatBotMsgClassifyMood.NEGATIVE.value -> 2131165465
                                else -> -1
                            }
                        } else {
                            -1
                        }
                        if (moodIcon != -1) {
                            this.moodIcon.setImageResource(moodIcon)
                            // A null score is displayed as "0".
                            scoreText.text = (message.score ?: 0).toString()
                            ViewHelper.setVisible(scoreGroup, true)
                        } else {
                            // Hiding scoreGroup on every other path clears any icon left from the
                            // recycled row's earlier binding.
                            ViewHelper.setVisible(scoreGroup, false)
                        }
                    }
                }
            }

            is ImageMessageHolder -> {
                val item = items[position] as BotTextMessageNode
                val message = item.message
                holder.imageView.run {
                    val author = this@BotChatAdapter.author
                    val chatId = this@BotChatAdapter.chatId
                    val showBigImage = ShowBigImageAction(this@BotChatAdapter)
                    // Created on each bind with the current message and position, so the unlock
                    // action works on the row that was just bound.
                    val unLockScene = UnlockSceneAction(this@BotChatAdapter, message, position)
                    this.message = message
                    val imgBinding = binding
                    if (author != null) {
                        ImageLoader.instance.display(imgBinding.avatar, author.avatarSmall, null)
                    }
                    this.content = message.payload
                    this.showBigImage = showBigImage
                    this.unLockScene = unLockScene
                    this.chatId = chatId
                    imgBinding.apply {
                        // There are three cases. When isFree holds for both consume types, the
                        // image shows plainly. When only the string "free" matches either type,
                        // the priced overlay is used. Everything else shows plainly without
                        // diamondsGroup.
                        if (ChatMessageConsumeType.isFree(message.actualConsumeType) &&
                            ChatMessageConsumeType.isFree(message.consumeType)
                        ) {
                            ViewHelper.setVisible(diamondsGroup, false)
                            ImageLoader.instance.display(image, message.payload, null)
                        } else if (message.actualConsumeType == "free" || message.consumeType == "free") {
                            ViewHelper.setVisible(diamondsGroup, true)
                            // adTag shows for "ad" or "hybrid" and freeTag for "diamonds" or
                            // "hybrid", so a hybrid message shows both tags.
                            ViewHelper.setVisible(
                                adTag,
                                message.consumeType == "ad" || message.consumeType == "hybrid"
                            )
                            ViewHelper.setVisible(
                                freeTag,
                                message.consumeType == "diamonds" || message.consumeType == "hybrid"
                            )
                            val flag = message.consumeType == "diamonds" ||
                                    message.consumeType == "hybrid"
                            // diamondsText is written only for diamonds or hybrid. For other
                            // consume types it keeps its previous text, which stays visible under
                            // diamondsGroup.
                            if (flag) {
                                diamondsText.text = message.diamonds.toString()
                            }
                            ImageLoader.instance.displayRounded(
                                image, message.payload, 4, 35
                            )

                        } else {
                            ViewHelper.setVisible(diamondsGroup, false)
                            ImageLoader.instance.display(image, message.payload, null)
                        }
                    }
                }
            }

            is IntroMessageHolder -> {
                val item = items[position] as BotTextMessageNode
                val message = item.message
                // Turns custom tags into HTML before parsing: <bold> becomes bold white text and
                // <narrator> becomes italics. Any other markup passes straight to Html.fromHtml.
                holder.introView.binding.introText.text = Html.fromHtml(
                    message.payload.replace("<bold>", "<font color='#FFFFFF'><b>")
                        .replace("</bold>", "</b></font>")
                        .replace("<narrator>", "<i>")
                        .replace("</narrator>", "</i>")
                )
            }

            is LeftTextMessageHolder -> {
                val item = items[position] as BotTextMessageNode
                // True only for the final row. The refresh button below is shown only on this row.
                val isLastItem = position >= itemCount - 1
                holder.textView.run {
                    val author = this@BotChatAdapter.author
                    binding.run {
                        (groupView as BotChatLeftTextGroupView).run {
                            message = item.message
                            // The animation view is inflated and added only once per group view,
                            // then reused on later rebinds of that holder.
                            if (animView == null) {
                                animView =
                                    (LayoutInflater.from(context)
                                        .inflate(
                                            R.layout.chat_bot_left_text_anim_view,
                                            this@run,
                                            false
                                        ) as BotChatLeftTextAnimView)
                                        .also { addView(it) }
                            }
                            val msg = message
                            animView?.run {
                                // Greeting messages use a separate bubble background. Both the
                                // SVGA player and the text share that background so the two states
                                // look the same.
                                val layoutId =
                                    if (msg?.type == "greeting") R.drawable.chat_left_ai_greeting_bg
                                    else R.drawable.chat_left_ai_message_bg
                                this.binding.svgaPlayer.setBackgroundResource(layoutId)
                                this.binding.text.setBackgroundResource(layoutId)
                                // 标记为 "loadAnim" 或 toLoadingNew 时显示加载动画
                                if (msg?.type == "loadAnim" || msg?.toLoadingNew == true) {
                                    val markerView = binding.svgaPlayer
                                    SVGAnimationView.e(markerView)
                                    ViewHelper.setVisible(binding.text, false)
                                    ViewHelper.setVisible(binding.refresh, false)
                                    ViewHelper.setVisible(binding.loading, true)
                                    val url = "https://assets.example/v1/raw/chat-loading-anim.pdf"
                                    markerView.mLoops = Int.MAX_VALUE
                                    markerView.mFillMode = SVGAnimationView.c.BEFORE
                                    markerView.mAutoPlay = true
                                    markerView.load(url)
                                } else {
                                    // 显示刷新按钮与文本
                                    ViewHelper.setVisible(
                                        binding.refresh,
                                        msg?.refresh ?: false && isLastItem
                                    )
                                    ViewHelper.setVisible(binding.text, true)
                                    // Rich-text messages go through formatRichText, and plain ones
                                    // set the payload as it is. A null message clears the text.
                                    if (msg != null && msg.richText) {
                                        binding.text.text =
                                            TextFormatter.formatRichText(msg.payload, false)
                                    } else {
                                        binding.text.text = msg?.payload
                                    }
                                    SVGAnimationView.e(binding.svgaPlayer)
                                    ViewHelper.setVisible(binding.loading, false)
                                }
                            }
                        }
                        author?.let {
                            ImageLoader.instance.display(avatar as VDraweeView, it.avatarSmall, null)
                        }
                        (groupView as BotChatLeftTextGroupView)
                            .animView?.binding?.refresh?.run {
                                // Set again on every bind so the captured position and item match
                                // the current binding and not an earlier use of the recycled row.
                                ViewHelper.setDebouncedClickListener(
                                    this,
                                    { holder.textView.refreshMsgCallback?.invoke(position, item) },
                                    null
                                )
                            }
                    }
                }
            }

            is NoticeMessageHolder -> {
                val item = items[position] as BotTextMessageNode
                holder.noticeView.binding.noticeText.text = item.message.payload
            }

            is PlotMessageHolder -> {
                // Plot rows must hold a DataBackedItem whose data is the plot, or this cast fails.
                val item = items[position] as DataBackedItem
                val plot = item.data
                // Logs a card-shown event every time the row is bound, so scrolling a card back
                // into view logs it again.
                AppState.track.trackEvent(
                    "e_date_card_pop", hashMapOf(
                        "date_id" to plot.dateId,
                        "date_type" to plot.plotTypeName(),
                        "mode_type" to "chatbot"
                    )
                )
                holder.plotView.bindData(
                    plot,
                    {},
                    { type -> onPlotSelected?.invoke(plot.plotId, plot.consumeStatus, type, position, plot.type) },
                    holder.userCardListener,
                    0
                )
            }
        }
        // Runs after every branch, and also when the holder matched none of them.
        onItemBound?.invoke(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Code 0 is the default bot text row. The checks run in a fixed order, and anything
        // unmatched, which in practice is plotType, falls through to the plot layout.
        if (viewType == 0) {
            val view =
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.chat_bot_left_item_text_view, parent, false)
            return LeftTextMessageHolder(view as BotChatLeftTextItemView)
        }
        if (viewType == introType) {
            val view =
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.chat_bot_intro_item_text_view, parent, false)
            return IntroMessageHolder(view as BotChatIntroTextItemView)
        }
        if (viewType == imageType) {
            val view =
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.chat_bot_left_item_image_view, parent, false)
            return ImageMessageHolder(view as BotChatLeftItemImageView)
        }
        if (viewType == rightTextType) {
            val view =
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.chat_bot_right_text_item_view, parent, false)
            return RightTextMessageHolder(view as BotChatRightTextItemView)
        }
        if (viewType == noticeType) {
            val view =
                LayoutInflater.from(parent.context).inflate(R.layout.chat_bot_notice_view, parent, false)
            return NoticeMessageHolder(view as BotChatNoticeView)
        }
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.chat_bot_plot_item_view, parent, false)
        // Reached by plotType and by any other code not handled above.
        return PlotMessageHolder(view as BotChatPlotItemView)
    }

    override fun getItemCount(): Int = items.size

    /**
     * 移除末尾的加载动画项
     */
    fun removeLoadingItem() {
        lastItem().also {
            if (it != null) {
                if (it.type == "loadAnim") {
                    items.remove(it)
                    // After the last element is removed, items.size equals its old index. With
                    // five rows, for example, the removed row was at index 4 and the size is now
                    // 4.
                    notifyItemRemoved(items.size)
                }
            }
        }
    }

    /**
     * 最后一个消息
     */
    fun lastItem() = if (items.isEmpty()) {
        null
    } else {
        items.last()
    }

    /**
     * Last valid id string.
     *
     * @return the string
     */
    fun lastValidId(): String {
        for (idx in items.size - 1 downTo 0) {
            val item = items[idx]
            if (item.id != 0L) {
                return item.id.toString()
            }
        }
        return ""
    }

    /**
     * 清除情绪标记
     */
    @SuppressLint("NotifyDataSetChanged")
    fun clearMoods(type: Int) {
        if (type == rightTextType) {   // From user
            val userMessages = items.asSequence()
                .filter { getItemViewType(items.indexOf(it)) == rightTextType }.toList()
            if (userMessages.isNotEmpty()) {
                val ranges = mutableListOf<Int>()
                userMessages.forEach {
                    val item = it
                    if (item is BotTextMessageNode) {
                        // Only messages whose mood is not already "" are reset and counted. After
                        // the reset, binding sees an empty mood and hides the score group.
                        if (item.message.mood != "") {
                            item.message.mood = ""
                            item.message.score = -1
                            ranges.add(items.indexOf(item))
                        }
                    }
                }
                // A single cleared message refreshes only its row. Any other count, including
                // zero, triggers a full refresh.
                if (ranges.size == 1) {
                    val idx = ranges[0]
                    if (idx >= 0 && idx < items.size) {
                        notifyItemChanged(idx)
                    }
                } else {
                    notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Copies mood and score onto the last user message only when its payload equals the incoming
     * one, so a reply for an earlier message is ignored. A null message does nothing.
     */
    fun updateMood(message: ChatMessage?) {
        message ?: return
        val userMessages = items.asSequence()
            .filter { getItemViewType(items.indexOf(it)) == rightTextType }.toList()
        if (userMessages.isNotEmpty()) {
            val last = userMessages.lastOrNull()
            if (last is BotTextMessageNode) {
                if (last.message.payload == message.payload) {
                    last.message.mood = message.mood
                    last.message.score = message.score
                }
            }
            // Notifies that row whether or not the payloads matched.
            notifyItemChanged(items.indexOf(last))
        }
    }

    /**
     * Positions of -1 or outside 0 until size are ignored. A null item inside the range leaves the
     * data unchanged but still rebinds that row.
     */
    fun replaceItem(position: Int, item: BotMessageNode?) {
        if (position == -1) {
            return
        }
        if (position in 0 until items.size) {
            item?.let {
                items[position] = it
            }
            notifyItemChanged(position)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(list: List<BotMessageNode>?) {
        list?.let {
            items.clear()
            items.addAll(it)
            notifyDataSetChanged()
        }
    }
}
