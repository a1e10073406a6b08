/*
 * Binds the avatar-generation grid. While the task is unfinished, each cell shows a status icon
 * and, during processing, a percentage estimated from the server clock between the task's start
 * and expected finish. Once finished, cells show the generated images, and the selected one is
 * shrunk slightly. Adapter-wide state (status, taskData, selectedPosition) drives every bind, so
 * callers change it and then refresh rows. A refresh with a non-empty payload only rewrites the
 * progress text, so the percentage can tick without rebinding images.
 */
package app.core

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import java.util.Timer
import meow.world.hello.R
import dramero.world.android.network.datakt.GenerateTaskData
import dramero.world.android.network.datakt.GenerateTaskInfo
import dramero.world.android.network.ApiCaller.ServerClock as TimeSource
import app.core.GenerateStep as TaskStatus

class GenerateTaskAdapter : RecyclerAdapter<GenerateTaskInfo, GenerateTaskAdapter.ViewHolder>() {

  var taskData: GenerateTaskData? = null

  var status = ImageGenerateStatus.PROCESSING

  var selectedPosition = -1

  var refreshTimer: Timer? = null

  /**
   * Starts as four empty placeholder tasks, so the grid shows four cells before real results
   * exist.
   */
  private val taskList by lazy(PlaceholderListFactory)

  private val startText = "1%"
  private val almostDoneText = "99%"

  override fun createItemViewHolder(context: Context, parent: ViewGroup): ViewHolder {
    return ViewHolder(parent)
  }

  override fun convertItem(holder: ViewHolder, position: Int, item: GenerateTaskInfo?) {
    bindItem(holder, position, item)
  }

  override fun convertItemWithPayloads(
    holder: ViewHolder,
    position: Int,
    item: GenerateTaskInfo?,
    payloads: List<Any?>,
  ) {
    if (payloads.isEmpty()) {
      convertItem(holder, position, item)
    } else {
      holder.binding.desc.text = getProgressText()
    }
  }

  @JvmName("taskItems")
  fun getTaskList(): List<GenerateTaskInfo> {
    return taskList
  }

  private fun bindItem(holder: ViewHolder, position: Int, item: GenerateTaskInfo?) {
    val status = status
    // A selectedPosition of -1 means no cell is selected.
    val isSelected = selectedPosition != -1 && position == selectedPosition
    if (status == ImageGenerateStatus.FINISHED) {
      ViewHelper.setVisible(holder.binding.checkRoot, false)
      ViewHelper.setVisible(holder.binding.stateInfoRoot, false)
      ViewHelper.setVisible(holder.binding.avatar, true)
      holder.binding.container.isSelected = isSelected
      // Selection shrinks the image to 92% of its width and 94.5% of its height.
      holder.binding.avatar.scaleX = if (isSelected) 0.92f else 1.0f
      holder.binding.avatar.scaleY = if (isSelected) 0.945f else 1.0f
      ImageLoader.load(holder.binding.avatar, item?.url, AvatarLoadListener(holder, item))
    } else {
      holder.binding.container.isSelected = false
      holder.binding.avatar.scaleX = 1.0f
      holder.binding.avatar.scaleY = 1.0f
      ViewHelper.setVisible(holder.binding.checkRoot, false)
      ViewHelper.setVisible(holder.binding.stateInfoRoot, true)
      ViewHelper.setVisible(holder.binding.avatar, false)
      if (this.status == ImageGenerateStatus.FAILED) {
        ViewHelper.setVisible(holder.binding.desc, false)
        holder.binding.state.setBackgroundResource(R.drawable.svg_avatar_status_fail)
      } else {
        ViewHelper.setVisible(holder.binding.desc, true)
        holder.binding.state.setBackgroundResource(R.drawable.svg_avatar_status_processing)
      }
      holder.binding.desc.text = getProgressText()
    }
  }

  private fun getProgressText(): String {
    // Only the processing state has a percentage; failed and finished cells get an empty label.
    if (status != ImageGenerateStatus.PROCESSING) return ""
    val taskData = taskData
    if (taskData != null) {
      val tick = TimeSource.now() - taskData.startAt
      val total = taskData.expectFinishAt - taskData.startAt
      // Progress is capped at 99%. For a task with a startAt of 1000 and an expectFinishAt of
      // 1100, a clock of 1050 gives 50 / 100 * 99 = 49.5, which formats as 50%. A clock of 1100 or
      // later gives 99%, and a clock before the start gives 1%.
      return if (tick >= total) {
        // 当前已经超过总时长
        almostDoneText
      } else if (tick < 0) {
        // 未开始
        startText
      } else {
        // 进行中
        "${
          String.format(
            "%.0f",
            tick.toFloat() / total * 99f
          )
        }%"
      }
    } else {
      return almostDoneText
    }
  }

  class ViewHolder(
    parent: ViewGroup,
    val binding: GenerateAvatarInfoBinding = GenerateAvatarInfoBinding.inflate(
      LayoutInflater.from(parent.context), parent, false
    )
  ) : RecyclerView.ViewHolder(binding.root)

  fun cancelTimer() {
    refreshTimer?.cancel()
  }
}
