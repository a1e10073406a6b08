/*
 * Serves two unrelated callbacks through one class. As a dialog view listener it labels and wires
 * the cancel and confirm buttons. As a database function it checks whether an events row exists
 * for a notification's context id. Which role works depends on what was passed into the two Any
 * fields.
 */
package app.core

import android.database.sqlite.SQLiteDatabase
import android.view.View
import android.widget.TextView
import com.appsflyer.R

/**
 * Both fields change type by interface: Function0 callbacks for the dialog, EventStore and
 * NotifyItem for the database check; a mismatched pairing fails with ClassCastException.
 */
class ConfirmDialogBinder(val negativeAction: Any, val positiveAction: Any) : EventStore.DbFunction<SQLiteDatabase, Boolean>, CommonDialogFragment.OnViewInflatedListener {
    override fun onViewInflated(view: View, la: CommonDialogFragment) {
        val onNegativeListener = negativeAction as Function0<*>
        val onPositiveListener = positiveAction as Function0<*>
        val btnCancel = view.findViewById<View>(R.id.left) as TextView
        val btnConfirm = view.findViewById<View>(R.id.right) as TextView
        btnCancel.text = StringResources.getString(meow.world.hello.R.string.CANCEL)
        // Both buttons use DialogButtonAction and are told apart only by the trailing 1 or 2.
        btnCancel.setDebouncedClickListener(DialogButtonAction(la, onNegativeListener, 1), null)
        btnConfirm.text = StringResources.getString(meow.world.hello.R.string.MEOW_UGC_PROMPT_AI_WRITER_CONFIRM_TEXT)
        btnConfirm.setDebouncedClickListener(DialogButtonAction(la, onPositiveListener, 2), null)
    }

    override fun apply(db: SQLiteDatabase): Boolean {
        val store = negativeAction as EventStore
        val record = store.findContextId(db, positiveAction as NotifyItem)
        // When no context id is found the result is false and no query runs; otherwise it is true
        // when at least one events row carries that id, with LIMIT 1 stopping at the first match.
        return if (record == null) false
        else EventStore.useCursor(store.database().rawQuery("SELECT 1 FROM events WHERE context_id = ? LIMIT 1", arrayOf(record.toString())), CursorPredicates.hasRow) as Boolean
    }
}
