/*
 * Shows a nickname editing screen. onInitView sets the window's full-screen flags and colors.
 * onCreate inflates the layout and looks up each required child view in a fixed order, stopping at
 * the first one that is absent. Once all are found, it builds the binding, sets the content view
 * and wires the nickname field's text stream, input filters and focus listener, a global layout
 * listener on the root, debounced clicks, a delayed callback and a user-data observer. onDestroy
 * reads both lateinit fields, so it relies on onCreate having reached the success path.
 */
package dramero.world.android.viewmodel.edit

import android.os.Bundle
import android.text.InputFilter
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout

import app.core.AppState
import app.core.ActionCallback4
import app.core.DispatchCallback
import app.core.ActionConsumer
import app.core.ActionDispatcher2
import app.core.ClickDispatcher5
import app.core.EditNicknameBinding
import app.core.KeyboardLayoutListener
import app.core.NicknameFillLambda
import app.core.NicknameFocusListener
import app.core.NicknameLengthFilter as NicknameInputFilter
import app.core.NicknameCharFilter as NicknameTextFilter
import rx.Observable
import app.core.RxUtils
import app.core.TextChangeSource
import app.core.ViewActionHandler
import app.core.ViewFinder
import app.core.ViewHelper

import meow.world.hello.R

import v.VEditText
import v.VImage
import v.VStatusBarOffsetSpace

import dramero.world.android.viewmodel.account.fragment.CommonContinueView
import dramero.world.android.viewmodel.app.DrameRoAct

class EditNicknameAct : DrameRoAct() {
    lateinit var mGlobalLayoutListener: KeyboardLayoutListener
    lateinit var binding: EditNicknameBinding
    override fun onInitView(bundle: Bundle?) {
        super.onInitView(bundle)
        // These flags let the content lay out under the status bar while keeping the inset values
        // stable as system bars change.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        window.navigationBarColor = resources.getColor(R.color.common_main_color)
        setStatusBarColor2(0)
    }

    /**
     * Both focusable flags are set before requestFocus, because Android refuses focus for a view
     * that is not focusable, and in touch mode it also needs focusableInTouchMode.
     */
    fun focusNicknameInput() {
        (binding.nicknameEdit as VEditText).isFocusable = true
        (binding.nicknameEdit as VEditText).isFocusableInTouchMode = true
        (binding.nicknameEdit as VEditText).requestFocus()
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        val view = layoutInflater.inflate(R.layout.act_edit_nickname, null, false)
        // Bind the layout's views by hand; a missing view ends in the exception below.
        var id = R.id.back
        val back = ViewFinder.findChildViewById(view, R.id.back) as VImage?
        if (back != null) {
            id = R.id.edit_line
            val editLine = ViewFinder.findChildViewById(view, R.id.edit_line) as View?
            if (editLine != null) {
                id = R.id.edit_nickname_title
                val editNicknameTitle = ViewFinder.findChildViewById(view, R.id.edit_nickname_title) as FrameLayout?
                if (editNicknameTitle != null) {
                    id = R.id.hideInput
                    val hideInput = ViewFinder.findChildViewById(view, R.id.hideInput) as View?
                    if (hideInput != null) {
                        id = R.id.nickname_continue_btn
                        val continueBtn = ViewFinder.findChildViewById(view, R.id.nickname_continue_btn) as CommonContinueView?
                        if (continueBtn != null) {
                            id = R.id.nickname_edit
                            val nicknameEdit = ViewFinder.findChildViewById(view, R.id.nickname_edit) as VEditText?
                            if (nicknameEdit != null) {
                                val rootLayout = view as RelativeLayout
                                // Unlike the earlier lookups, id is updated to status_bar only
                                // after this check fails, at the assignment further down.
                                val statusBar = ViewFinder.findChildViewById(view, R.id.status_bar) as VStatusBarOffsetSpace?
                                if (statusBar != null) {
                                    binding = EditNicknameBinding(
                                        rootLayout, back, editLine, editNicknameTitle, hideInput,
                                        continueBtn, nicknameEdit, rootLayout, statusBar
                                    )
                                    setContentView(rootLayout)
                                    // Records a page view under this page name with a user_type
                                    // property of regular.
                                    AppState.track.trackPageView("p_meow_nickname_edit", "user_type", "regular")
                                    (binding.nicknameContinueBtn as CommonContinueView).setDefaultTv(R.string.DRAMERO_CONFIRM)
                                    // Each text change in the nickname field is emitted into a
                                    // subscriber that calls back into this activity with code 2,
                                    // wrapped by createWithCallerTrace.
                                    Observable.create(TextChangeSource(binding.nicknameEdit as VEditText, false))
                                        .subscribe(RxUtils.createWithCallerTrace(DispatchCallback(this, 2)))
                                    (binding.nicknameEdit as VEditText).filters =
                                        arrayOf<InputFilter>(NicknameInputFilter(), NicknameTextFilter())
                                    (binding.nicknameEdit as VEditText).onFocusChangeListener = NicknameFocusListener(binding.editLine)
                                    // The listener is kept in a field so that onDestroy can remove
                                    // this same instance from the root's view tree observer.
                                    mGlobalLayoutListener = KeyboardLayoutListener(this)
                                    (binding.root as RelativeLayout).viewTreeObserver
                                        .addOnGlobalLayoutListener(mGlobalLayoutListener)
                                    // The continue button, title and back button each get a
                                    // debounced click listener bound to this activity, with codes
                                    // 2, 2 and 1.
                                    ViewHelper.setDebouncedClickListener(
                                        binding.nicknameContinueBtn as CommonContinueView,
                                        ViewActionHandler(this, 2),
                                        null
                                    )
                                    ViewHelper.setDebouncedClickListener(binding.editNicknameTitle, ActionDispatcher2(this, 2), null)
                                    ViewHelper.setDebouncedClickListener(binding.back as VImage, ClickDispatcher5(this, 1), null)
                                    // ActionCallback4 is scheduled with a delay argument of 300.
                                    addDelayedSubscription(ActionCallback4(this, 2), 300)
                                    // If userData() returns null, no observer is registered;
                                    // otherwise observation is tied to this activity as its owner.
                                    AppState.authUser.userData()?.observe(this, ActionConsumer(NicknameFillLambda(this), 4))
                                    // Returning here skips the missing-view exception below.
                                    return
                                }
                                // Reached only when status_bar is absent, so the exception names
                                // it.
                                id = R.id.status_bar
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its full resource name for the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    public override fun onDestroy() {
        super.onDestroy()
        (binding.back as VImage).clearFocus()
        (binding.root as RelativeLayout).viewTreeObserver.removeOnGlobalLayoutListener(mGlobalLayoutListener)
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}
