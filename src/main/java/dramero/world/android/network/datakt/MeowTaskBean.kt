/*
 * Wraps a nullable list of tasks.
 */
package dramero.world.android.network.datakt

/**
 * Callers must check taskList for null.
 */
data class MeowTaskBean(
    val taskList: List<MeowTask>?
)
