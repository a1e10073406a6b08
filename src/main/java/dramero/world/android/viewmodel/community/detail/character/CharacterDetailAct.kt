/*
 * Shows the detail page for one character. The static start helpers put the character id and an
 * entry source into the intent, and onCreate reads both back. onCreate then inflates the binding,
 * sets debounced click handlers and starts the view model with a binder and an error handler. It
 * also observes the like state and subscribes to a shared character result stream, and that
 * subscription is released in onDestroy. handleError decides between a toast and closing the page,
 * and onResume logs a page view each time the page comes to the front.
 */
package dramero.world.android.viewmodel.community.detail.character

import androidx.core.content.ContextCompat
import android.content.Context
import android.content.Intent
import android.graphics.PointF
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import com.dramero.common.android.app.Act

import app.core.AppState
import app.core.CallbackObserver
import app.core.CharacterDetailBinder
import app.core.CharacterDetailBinding
import app.core.CharacterDetailErrorHandler
import app.core.CharacterDetailViewModel
import app.core.CharacterLikeUpdater
import app.core.ChatBotInfoObserver
import app.core.ClickActionDispatcher
import app.core.ClickActionHandler3
import app.core.ClickDispatcher
import app.core.ClickDispatcher2
import app.core.MainScheduler
import app.core.ToastUtils
import app.core.ViewActionRunner
import app.core.ViewClickAction
import app.core.ViewClickDispatcher
import app.core.ViewHelper
import androidx.lifecycle.ViewModelProvider
import rx.Subscription

import meow.world.hello.R

import dramero.world.android.network.ApiException
import dramero.world.android.network.datakt.Character
import dramero.world.android.viewmodel.app.DrameRoAct
import dramero.world.android.viewmodel.chat.ChatBigImageView

class CharacterDetailAct : DrameRoAct() {

    companion object Launcher {
        const val RESULT_CODE = 1000001
        const val KEY_CHARACTER_ID = "key_character_id"
        const val SOURCE_STRING = "source_string"

        /**
         * Returns the companion object itself.
         */
        val launcher get() = this

        fun startWithoutResult(ctx: Context, character: Character?, source: String) = start(ctx, character, false, source)

        /**
         * A null character returns without launching anything. A result is requested only when
         * statResult is true and ctx is an Act; otherwise startActivity is used and no result
         * comes back. RESULT_CODE serves as this request code and also as the result set in
         * onBackPressed.
         */
        fun start(ctx: Context, character: Character?, statResult: Boolean, source: String) {
            character ?: return
            val intent = Intent(ctx, CharacterDetailAct::class.java)
            intent.putExtra(KEY_CHARACTER_ID, character.id)
            intent.putExtra(SOURCE_STRING, source)
            if (statResult && ctx is Act) {
                ctx.startActivityForResult(intent, RESULT_CODE)
            } else {
                ctx.startActivity(intent)
            }
        }

        fun start(ctx: Context, character: Character?, source: String) {
            start(ctx, character, false, source)
        }
    }

    lateinit var binding: CharacterDetailBinding

    /**
     * Created lazily on first access, which is the start call in onCreate. Because it is keyed to
     * this activity, the same instance comes back after a configuration change.
     */
    val viewModel: CharacterDetailViewModel by lazy { ViewModelProvider(this).get(CharacterDetailViewModel::class.java) }
    var characterId: String? = null

    var character: Character? = null

    var bigImageView: ChatBigImageView? = null

    var subscription: Subscription? = null

    /**
     * Read only in onBackPressed here. When it is true, leaving with back reports RESULT_CODE to
     * the caller.
     */
    var resultChanged: Boolean = false
    var source: String? = null
    override fun onInitView(savedInstanceState: Bundle?) {
        super.onInitView(savedInstanceState)
        setLightStatusBar(true)
        setStatusBarColor2(resources.getColor(R.color.transparent))
        window.navigationBarColor = ContextCompat.getColor(this, R.color.common_color_03030e)
        // These flags let the content draw under the status bar, which is made transparent above.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before any binding field is read below, so inflation comes first.
        binding = CharacterDetailBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        characterId = intent.getStringExtra(KEY_CHARACTER_ID)
        source = intent.getStringExtra(SOURCE_STRING)
        // only an empty id closes the page; loading below is skipped for a missing one
        if (characterId?.isEmpty() == true) {
            // finish() does not return from onCreate, so the setup below still runs for an empty
            // id.
            finish()
        }
        // Kept so back can close this full-image overlay before leaving the page.
        bigImageView = binding.profileImgContainer.root
        // The focus point (0.5, 0) keeps the top centre of the background visible when the image
        // is cropped.
        binding.bg.hierarchy.setActualImageFocusPoint(PointF(0.5f, 0f))

        ViewHelper.setDebouncedClickListener(binding.creatorContainer, ClickDispatcher(this, 2), null)
        ViewHelper.setDebouncedClickListener(binding.closeIv, ClickActionHandler3(this, 5), null)
        ViewHelper.setDebouncedClickListener(binding.bg, ViewClickAction(this, 3), null)
        ViewHelper.setDebouncedClickListener(binding.characterLikeContainer, ClickDispatcher2(this, 2), null)
        ViewHelper.setDebouncedClickListener(binding.conversationContainer, ViewClickDispatcher(this, 3), null)
        ViewHelper.setDebouncedClickListener(binding.moreIv, ClickActionDispatcher(this, 4), null)

        viewModel.start(this, characterId, CharacterDetailBinder(this), CharacterDetailErrorHandler(this))

        viewModel.likeState.observe(
            this,
            CallbackObserver(CharacterLikeUpdater(this), 3)
        )
        // observeOn moves delivery to the main scheduler so the handler can touch views. The
        // subscription is kept for onDestroy.
        subscription = AppState.character.resultSubject.asObservable().observeOn(MainScheduler.get())
            .subscribe(ViewActionRunner(ChatBotInfoObserver(this), 3)::call)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the shared stream from calling into this activity once it is destroyed.
        subscription?.unsubscribe()
    }

    override fun onBackPressed() {
        // Back closes a visible image overlay first; only a second press leaves the page.
        if (ViewHelper.isVisible(bigImageView)) {
            ViewHelper.setVisible(bigImageView, false)
        } else {
            if (resultChanged) {
                setResult(RESULT_CODE)
            }
            super.onBackPressed()
        }
    }

    /**
     * For example, code 120005 with finishPage false shows only the delete tip. Code 120010 with
     * finishPage false shows the reject toast and returns early, skipping the network toast. Any
     * other code with finishPage true closes the page with no toast. A non-API error acts like an
     * unlisted code.
     */
    fun handleError(error: Throwable, finishPage: Boolean) {
        if (error is ApiException) {
            when (error.code) {
                120005, 120008, 120009 -> { //已删除
                    ToastUtils.show(R.string.MEOW_CHARACTER_DELETE_TIP)
                    if (finishPage) {
                        finish()
                    }
                }
                else -> {
                    if (finishPage) {
                        finish()
                    } else {
                        when (error.code) {
                            120010 -> { //被拒绝
                                ToastUtils.show(R.string.MEOW_COMMUNITY_CHARACTER_PENDING_REJECT_TOAST)
                                return
                            }
                            else -> {  }
                        }
                        ToastUtils.show(R.string.DRAMERO_NO_NETWORK_TOAST)
                    }
                }
            }
        } else {
            if (finishPage) {
                finish()
            } else {
                ToastUtils.show(R.string.DRAMERO_NO_NETWORK_TOAST)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // A missing id or source is sent as an empty string. This runs on every resume, so
        // returning from another screen logs the view again.
        val map = hashMapOf<String, String>()
        map["rid"] = characterId ?: ""
        map["entrance"] = source ?: ""
        AppState.track.trackPageView("p_chatbot_details_view", map)
    }
}
