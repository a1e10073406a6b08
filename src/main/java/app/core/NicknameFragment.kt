/*
 * Nickname entry screen of sign-up: onCreateView inflates the layout and binds its required views,
 * and onViewCreated wires input filters, text-change, focus, click and global-layout listeners.
 * Both onViewCreated and onDestroyView read the lateinit binding, so onCreateView must run first.
 * The global-layout listener is stored so the same instance can be removed when the view is
 * destroyed, and a delayed task scheduled 300 ms after creation is held in subscriptions.
 */
package app.core

import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import meow.world.hello.R
import app.core.ViewFinder as BindingViews
import rx.Observable
import v.VEditText
import v.VText
import dramero.world.android.viewmodel.account.fragment.CommonContinueView

class NicknameFragment : BaseSignUpFragment() {
    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: PreferenceBinding2

    /**
     * Set in onViewCreated and read in onDestroyView to remove that same instance.
     */
    lateinit var mGlobalLayoutListener: KeyboardLayoutListener2

    fun requestEditFocus() {
        // requestFocus does nothing on a view that is not focusable, so both flags are set first.
        binding.nicknameEdit.isFocusable = true
        binding.nicknameEdit.isFocusableInTouchMode = true
        binding.nicknameEdit.requestFocus()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // No parent is passed, so the root is not attached here; the returned view is attached by
        // the fragment's container.
        val root = inflater.inflate(R.layout.frag_sign_up_nickname, null, false)
        binding = PreferenceBinding2(
            root as RelativeLayout,
            BindingViews.findChild(root, R.id.edit_line) ?: throw NullPointerException(
                root.resources.getResourceName(R.id.edit_line)
                    .let { "Missing required view with ID: $it" }
            ),
            BindingViews.findChild(root, R.id.nickname_continue_btn) as CommonContinueView?
                ?: throw NullPointerException(
                    root.resources.getResourceName(R.id.nickname_continue_btn)
                        .let { "Missing required view with ID: $it" }
                ),
            BindingViews.findChild(root, R.id.nickname_desc) as VText? ?: throw NullPointerException(
                root.resources.getResourceName(R.id.nickname_desc)
                    .let { "Missing required view with ID: $it" }
            ),
            BindingViews.findChild(root, R.id.nickname_edit) as VEditText? ?: throw NullPointerException(
                root.resources.getResourceName(R.id.nickname_edit)
                    .let { "Missing required view with ID: $it" }
            ),
            root
        )
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Needs onViewCreated to have set mGlobalLayoutListener, otherwise this lateinit read
        // throws.
        binding.root.viewTreeObserver.removeOnGlobalLayoutListener(mGlobalLayoutListener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AppState.track.trackEvent("p_meow_nickname_edit", "user_type", "new")
        // Filters apply in array order on each edit, so the length filter sees input before the
        // character filter.
        binding.nicknameEdit.filters = arrayOf<InputFilter>(
            NicknameLengthFilter(),
            NicknameCharFilter()
        )
        // Text changes of the nickname field are emitted as an Observable and handled by
        // ViewActionRunner, wrapped with the caller's trace.
        Observable.create(TextChangeSource(binding.nicknameEdit, false))
            .subscribe(RxUtils.createWithCallerTrace(ViewActionRunner(this, 0)))
        binding.nicknameEdit.onFocusChangeListener = NicknameFocusListener(binding.editLine)
        val layoutListener = KeyboardLayoutListener2(this)
        mGlobalLayoutListener = layoutListener
        binding.root.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)

        // Both the continue button and the root get debounced click listeners.
        binding.nicknameContinueBtn.setDebouncedClickListener(ClickActionHandler(this, 0), null)
        binding.root.setDebouncedClickListener(ViewActionHandler(this, 0), null)
        // Keeping the returned handle in subscriptions ties the 300 ms delayed ShowKeyboardTask to
        // that collection.
        subscriptions.add(
            RxUtils.scheduleDelayed(
                ShowKeyboardTask(this),
                300L
            )
        )
    }

    companion object
}
