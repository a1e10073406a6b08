package app.core

import android.database.sqlite.SQLiteDatabase
import android.view.View
import android.widget.TextView
import com.appsflyer.R

/**
 * Both fields change type by interface: Function0 callbacks for the dialog, EventDao and
 * NotifyItem for the database check; a mismatched pairing fails with ClassCastException.
 */
class ConfirmDialogBinder(val negativeAction: Any, val positiveAction: Any) : EventDao.DbFunction<SQLiteDatabase, Boolean>, CommonDialogFragment.OnViewInflatedListener {
    override fun onViewInflated(view: View, la: CommonDialogFragment) {
        val onNegativeListener = negativeAction as Function0<*>
        val onPositiveListener = positiveAction as Function0<*>
        val btnCancel = view.findViewById<View>(R.id.left) as TextView
        val btnConfirm = view.findViewById<View>(R.id.right) as TextView
        btnCancel.text = StringResources.getString(meow.world.hello.R.string.CANCEL)
        btnCancel.setDebouncedClickListener(NegativeClickAction(onNegativeListener, la), null)
        btnConfirm.text = StringResources.getString(meow.world.hello.R.string.MEOW_UGC_PROMPT_AI_WRITER_CONFIRM_TEXT)
        btnConfirm.setDebouncedClickListener(PositiveClickAction(onPositiveListener, la), null)
    }

    override fun apply(db: SQLiteDatabase): Boolean {
        val store = negativeAction as EventDao
        val record = store.findContextId(db, positiveAction as NotifyItem)
        // False when no context id is found; otherwise true only if at least one event row has
        // that context id.
        return if (record == null) false
        else EventDao.useCursor(store.database().rawQuery("SELECT 1 FROM events WHERE context_id = ? LIMIT 1", arrayOf(record.toString())), CursorPredicates.hasRow) as Boolean
    }
}
