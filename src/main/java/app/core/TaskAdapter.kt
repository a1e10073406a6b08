/*
 * Binds a list of MeowTask entries into recycled TaskItemView cells of a RecyclerView. The caller
 * fills tasks, and each bind first resets the cell to its default reward styling, then restyles it
 * by task status, dimming and greying finished tasks. Each bound cell gets a debounced click that
 * runs ClaimAnimationAction with this adapter, the task, holder and position. Each bind also sends
 * a tracking event.
 */
package app.core

import android.animation.Animator
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import meow.world.hello.R
import dramero.world.android.network.datakt.MeowTask
import dramero.world.android.viewmodel.me.acheivements.TaskItemView

class TaskAdapter :
    RecyclerView.Adapter<TaskAdapter.TaskViewHolder>() {

    var onTaskClick: ((MeowTask, Int) -> Unit)? = null

    inner class TaskViewHolder(val taskItemView: TaskItemView) :
        RecyclerView.ViewHolder(taskItemView) {
        /**
         * Lets code that holds only the view holder reach the adapter that created it.
         */
        val outer: TaskAdapter get() = this@TaskAdapter
    }

    companion object {
        public const val VIEW_TYPE = 0
    }

    /**
     * Backing list read by position in onBindViewHolder and sized by getItemCount. After changing
     * it, the caller must notify the adapter before rows redraw.
     */
    val tasks: ArrayList<MeowTask> = arrayListOf()

    var animator: Animator? = null

    override fun onBindViewHolder(holder: TaskViewHolder, position: Int) {
        val task = tasks[position]
        val taskItemView = holder.taskItemView
        ImageLoader.engine.load(taskItemView.binding.taskImage, task.imageUrl, null)
        taskItemView.binding.titleText.text = task.title
        taskItemView.binding.subtitleText.text = task.subTitle
        // For example, showCurrentCount 3 and showTotalCount 5 give a bar at 3 of 5 and the text
        // 3/5.
        taskItemView.binding.progressBar.max = task.showTotalCount
        taskItemView.binding.progressBar.progress = task.showCurrentCount
        taskItemView.binding.progressText.text = "${task.showCurrentCount}/${task.showTotalCount}"
        taskItemView.binding.rewardText.text = task.reward.toString()

        // From here to the when block, views are reset to defaults because a recycled cell may
        // still carry the finished styling of an earlier task.
        taskItemView.binding.progressBar.progressDrawable =
            taskItemView.resources.getDrawable(R.drawable.task_progress_bar_bg)
        taskItemView.binding.titleText.alpha = 1f
        taskItemView.binding.subtitleText.alpha = 1f
        taskItemView.binding.progressText.alpha = 1f
        taskItemView.binding.rewardText.alpha = 1f
        taskItemView.binding.statusText.alpha = 1f
        taskItemView.binding.statusText.text =
            taskItemView.resources.getString(R.string.DRAMERO_ACHEIVEMENTS_REWARD)
        taskItemView.binding.statusIcon.setImageResource(R.drawable.task_icon_reward)
        ViewHelper.setVisible(taskItemView.binding.rewardText, true)
        taskItemView.binding.taskImage.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        // The status button background is not reset above, so a status matching no branch keeps
        // whatever background the recycled cell last had.
        when (task.status) {
            TaskStatus.UNCLAIMED.value -> taskItemView.binding.statusButton.setBackgroundResource(R.drawable.task_btn_bg_blue)
            TaskStatus.UNFINISHED.value -> taskItemView.binding.statusButton.setBackgroundResource(R.drawable.task_btn_bg_green)
            TaskStatus.FINISHED.value -> {
                //已领取
                taskItemView.binding.statusButton.setBackgroundResource(R.drawable.task_btn_bg_white)
                taskItemView.binding.titleText.alpha = 0.3f
                taskItemView.binding.subtitleText.alpha = 0.3f
                taskItemView.binding.progressText.alpha = 0.3f
                taskItemView.binding.rewardText.alpha = 0.3f
                taskItemView.binding.statusText.alpha = 0.3f
                taskItemView.binding.statusText.text =
                    taskItemView.resources.getString(R.string.DRAMERO_ACHEIVEMENTS_RECEIVED)
                taskItemView.binding.statusIcon.setImageResource(R.drawable.task_achieved)
                ViewHelper.setVisible(taskItemView.binding.rewardText, false)
                val paint = Paint()
                val cm = ColorMatrix()
                // Saturation 0 turns the task image greyscale through the hardware layer paint;
                // the default path above sets that paint back to null.
                cm.setSaturation(0f)
                paint.setColorFilter(ColorMatrixColorFilter(cm))
                taskItemView.binding.taskImage.setLayerType(View.LAYER_TYPE_HARDWARE, paint)
                taskItemView.binding.progressBar.setProgressDrawable(
                    taskItemView.resources.getDrawable(
                        R.drawable.task_progress_bar_grey_bg
                    )
                )
            }
        }

        // Set on every bind so that the action captures this task and position instead of those of
        // the cell's earlier task.
        taskItemView.setDebouncedClickListener(ClaimAnimationAction(this, task, holder, position), null)
        AppState.instance.tracker().trackEvent(
            "e_meow_task", HashMap<String, String>().apply {
                // Any timeType other than exactly daily, null included, is reported as
                // achievement.
                this["task_type"] = if (task.timeType == "daily") "daily" else "achievement"
                // Position is reported 1-based, so the first row sends 1. The event fires on every
                // bind, so a row scrolled back into view sends it again.
                this["position"] = "${position + 1}"
            }
        )

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TaskViewHolder {

        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.task_cell_view, parent, false)

        // The cast needs the root of task_cell_view to be a TaskItemView; otherwise it throws
        // ClassCastException.
        return TaskViewHolder(view as TaskItemView)
    }

    override fun getItemCount(): Int {
        return tasks.size
    }
}
