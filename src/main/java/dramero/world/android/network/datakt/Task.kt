/*
 * Holds a task's progress counts, timestamp, status and optional reward, and orders tasks so that
 * 'done' comes first, other statuses next and 'rewarded' last.
 */
package dramero.world.android.network.datakt

data class Task constructor(
  var taskId: String = "",
  var taskType: String? = null,
  var taskBizType: String? = null,
  var taskDoneNum: Int? = 0,
  var taskTotalNum: Int? = 0,
  var updatedTime: Long = 0,
  var taskStatus: String? = null,
  var reward: Reward? = null
) : Comparable<Task> {

  override fun toString(): String {
    return "Task(taskId='$taskId', taskType=$taskType, updatedTime=$updatedTime, taskStatus=$taskStatus, reward=$reward)"
  }

  override fun compareTo(other: Task): Int {
    if (taskStatus == TaskStatus.TYPE_DONE.value) {
      // A done task sorts before any task that is not done.
      if (taskStatus != other.taskStatus) return -1
      // among finished tasks of the same status the more recent one comes first
      return other.updatedTime.compareTo(updatedTime)
    } else if (other.taskStatus == TaskStatus.TYPE_DONE.value) {
      return 1;
    } else if (taskStatus == TaskStatus.TYPE_REWARDED.value) {
      // Two rewarded tasks compare equal; a rewarded task sorts after any task that is neither
      // done nor rewarded.
      return if (other.taskStatus == TaskStatus.TYPE_REWARDED.value) 0 else 1;
    } else if (other.taskStatus == TaskStatus.TYPE_REWARDED.value) {
      return -1;
    }

    return 0;
  }
}
