package app.core

import android.view.View
import kotlinx.coroutines.launch

/**
 * kind selects both the action and the expected target type; a mismatched target throws
 * ClassCastException.
 * (EmojiCompat's font metadata loading, which shared this class as kind 0, stands in
 * TaskRunnable3Internals.)
 */
class TaskRunnable3(val target: Any?, val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            1 -> (target as CommunityTasks.CommunityTask).execute()
            2 -> {
                val viewModel = target as CharacterListViewModel
                // Runs loadTask in the app-wide scope.
                AppScope.instance.launch { viewModel.loadTask() }
            }
            else -> {
                val view = target as View
                ViewHelper.setVisible(view, true)
            }
        }
    }
}
