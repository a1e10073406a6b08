/*
 * Fills the two buttons of an inflated CommonDialogFragment layout. The left button gets its text
 * from leftTextRes and a close listener that runs negativeAction. The right button gets a fixed
 * save text and a listener that runs positiveAction. Both listeners receive the dialog and
 * valueMap.
 */
package app.core

import android.view.View
import android.widget.TextView

import com.appsflyer.R

import java.util.HashMap

class ConfirmDialogBinder2(
    private val leftTextRes: Int,
    private val negativeAction: () -> Unit,
    private val valueMap: HashMap<String, String>,
    private val positiveAction: () -> Unit
) : CommonDialogFragment.OnViewInflatedListener {
    @Override
    override fun onViewInflated(view: View, dialog: CommonDialogFragment) {
        // The !! throws if the inflated layout lacks either view.
        val left = view.findViewById<TextView>(R.id.left)!!
        val right = view.findViewById<TextView>(R.id.right)!!
        left.setText(StringResources.getString(leftTextRes))
        left.setDebouncedClickListener(CloseClickListener(negativeAction, dialog, valueMap), null)
        // The right label is always DRAMERO_SAVE. Only the left label is configurable.
        right.setText(StringResources.getString(meow.world.hello.R.string.DRAMERO_SAVE))
        right.setDebouncedClickListener(PositiveClickListener(positiveAction, dialog, valueMap), null)
    }
}
