package app.core

/** Status of a Me-tab task (MeowTask.status): not done yet, done with the reward waiting, or claimed. */
enum class TaskStatus(val value: String) {
    UNFINISHED("unfinished"),
    UNCLAIMED("unclaimed"),
    FINISHED("finished"),
}
