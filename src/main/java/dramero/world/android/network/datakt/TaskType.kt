/*
 * Lists the task type codes, ONCE and DAILY, as enum values.
 */
package dramero.world.android.network.datakt

enum class TaskType(var value: String) {
  TYPE_ONCE("ONCE"),
  TYPE_DAILY("DAILY"),
}
