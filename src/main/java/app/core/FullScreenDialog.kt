/*
 * Shows a dialog whose window fills the screen and draws under a transparent status bar. onCreate
 * builds the content view once, either inflated from layoutResId or returned by createCustomView,
 * then calls initViews. onStart sizes the window, styles the system bars and attaches that view,
 * so onCreate must run before onStart. Show and dismiss callbacks pass through one
 * WeakDialogListener registered at construction, which reads the listener fields at event time.
 */
package app.core

import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatDialog
import com.dramero.common.android.app.Act
import java.lang.ref.WeakReference
import meow.world.hello.R

@Suppress("LeakingThis")
open class FullScreenDialog(
    @JvmField val act: Act,
    @JvmField val layoutResId: Int
) : AppCompatDialog(act, R.style.dramero_dialog) {
    lateinit var contentView: View
        internal set
    @JvmField
    var onShowListener: DialogInterface.OnShowListener? = null
    @JvmField
    var onDismissListener: DialogInterface.OnDismissListener? = null

    init {
        setOwnerActivity(act)
        // The wrapper holds this dialog only weakly, so the registered listener object does not
        // keep the dialog reachable by itself.
        val wrapper = WeakDialogListener(this)
        super.setOnShowListener(wrapper)
        super.setOnDismissListener(wrapper)
    }

    final override fun onBackPressed() {
        super.onBackPressed()
        dismiss()
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only GenerateAvatarDialog instances take the custom view, and a null result there
        // throws; every other subclass gets the inflated layout.
        contentView = if (this is GenerateAvatarDialog) {
            createCustomView()!!
        } else {
            LayoutInflater.from(context).inflate(layoutResId, null)!!
        }
        initViews()
    }

    open fun initViews() = Unit

    open fun createCustomView(): View? = null

    final override fun onStart() {
        super.onStart()
        val window = getWindow()!!
        val attributes = window.attributes
        // Minus one is MATCH_PARENT, so the window spans the full width and height.
        attributes.width = -1
        attributes.height = -1
        window.attributes = attributes
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
        @Suppress("deprecation")
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN // 显示状态栏但要求全屏Layout
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT // 设置为透明
        window.navigationBarColor = Color.parseColor("#35354A")
        window.setWindowAnimations(-1)
        // The view built in onCreate is attached here, on every start.
        setContentView(contentView)
    }

    override fun show() {
        super.show()
    }

    override fun dismiss() {
        super.dismiss()
    }

    /**
     * Storing the listener instead of calling super keeps the wrapper from init registered, and it
     * forwards to whatever value this field holds when the event fires.
     */
    final override fun setOnShowListener(listener: DialogInterface.OnShowListener?) {
        onShowListener = listener
    }

    final override fun setOnDismissListener(listener: DialogInterface.OnDismissListener?) {
        onDismissListener = listener
    }

    class WeakDialogListener(
        dialog: FullScreenDialog
    ) : DialogInterface.OnShowListener, DialogInterface.OnDismissListener {
        @JvmField
        val dialogRef = WeakReference(dialog)

        override fun onShow(dialog: DialogInterface) {
            dialogRef.get()?.onShowListener?.onShow(dialog)
        }

        override fun onDismiss(dialog: DialogInterface) {
            dialogRef.get()?.onDismissListener?.onDismiss(dialog)
        }
    }
}
