/*
 * Full-screen dialog that shows a chat character's card: avatar, title, job, description, interest
 * tags, a vertical prompt list and a large-image view. initViews binds every lateinit view, so
 * dismiss and any view access need it to have run first, or they throw. Back presses and outside
 * touches are disabled, which leaves the background tap as the close action wired here.
 */
package app.core

import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dramero.common.android.app.Act
import meow.world.hello.R
import v.VDraweeView
import v.VText
import v.VText_Tags
import dramero.world.android.network.datakt.ChatAuthor
import dramero.world.android.network.datakt.ChatBotIntimacyInfoData
import dramero.world.android.viewmodel.chat.ChatBigImageView

class UserCardDialog(act: Act) : FullScreenDialog(act, R.layout.layout_user_card_dlg) {
    /**
     * Resolved on first use from the activity's ViewModelProvider, so it shares the
     * BotChatViewModel scoped to act.
     */
    private val viewModel by lazy { ViewModelProvider(act)[BotChatViewModel::class.java] }

    val promptAdapter by lazy { PromptAdapter() }

    lateinit var avatar: VDraweeView

    lateinit var bigImage: ChatBigImageView

    lateinit var tvTitle: VText

    lateinit var tvJob: VText

    lateinit var tvDesc: VText

    lateinit var tagInterests: VText_Tags

    lateinit var promptList: RecyclerView

    lateinit var bg: View

    lateinit var status: View

    lateinit var root: LinearLayout

    var bot: ChatAuthor? = null

    /** The character's intimacy level, once loaded for the card. */
    val levelModel = MutableState<ChatBotIntimacyInfoData>()

    override fun dismiss() {
        super.dismiss()
        // Leaves the card root INVISIBLE after dismissal; nothing in this class makes it visible
        // again.
        root.visibility = View.INVISIBLE
    }

    override fun initViews() {
        bg = contentView.findViewById(R.id.bg)
        avatar = contentView.findViewById(R.id.avatar)
        tvTitle = contentView.findViewById(R.id.title)
        status = contentView.findViewById(R.id.status)
        tagInterests = contentView.findViewById(R.id.tag_interests)
        bigImage = contentView.findViewById(R.id.bigImageContainer)
        root = contentView.findViewById(R.id.root)
        tvJob = contentView.findViewById(R.id.job)
        tvDesc = contentView.findViewById(R.id.user_desc)
        promptList = contentView.findViewById(R.id.promptList)
        // A vertical, non-reversed list fed by promptAdapter.
        promptList.layoutManager = LinearLayoutManager(act,LinearLayoutManager.VERTICAL,false)
        promptList.adapter = promptAdapter
        // Tapping the avatar only reveals the large-image view; nothing here hides it again.
        avatar.setDebouncedClickListener({
            bigImage.visibility = View.VISIBLE
        }, null)
        bg.setDebouncedClickListener({
            dismiss()
        }, null)
        // 拦截卡片区域的点击，避免穿透到背景
        root.setDebouncedClickListener({ }, null)
        // With the next line, this stops back presses and outside touches from closing the dialog,
        // so the bg click handler is its exit.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }

    companion object {
        const val NO_FLAG = 0
    }
}
