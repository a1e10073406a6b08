/*
 * Lists the task status codes that Task.compareTo matches taskStatus against.
 */
package dramero.world.android.network.datakt

enum class TaskStatus(var value: String) {
  TYPE_TODO("todo"),
  TYPE_DONE("done"),
  TYPE_REWARDED("rewarded"),
}
