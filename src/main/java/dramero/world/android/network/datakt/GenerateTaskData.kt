/*
 * Mutable record of one generation task: status, prompt, produced images, and start and
 * expected-finish times. Equality and hashing are hand-written over all five fields.
 */
package dramero.world.android.network.datakt

data class GenerateTaskData(
    var status: String? = null,
    var prompt: String? = null,
    var images: List<GenerateTaskInfo>? = null,
    var startAt: Long = 0L,
    var expectFinishAt: Long = 0L
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same runtime class, so an object of any other type is never equal.
        if (javaClass != other?.javaClass) return false

        other as GenerateTaskData

        if (status != other.status) return false
        if (prompt != other.prompt) return false
        // Compares the lists element by element, relying on the generated equality of
        // GenerateTaskInfo.
        if (images != other.images) return false
        if (startAt != other.startAt) return false
        return expectFinishAt == other.expectFinishAt
    }

    override fun hashCode(): Int {
        // A null field counts as 0 here, matching the null-equals-null rule in equals.
        var result = status?.hashCode() ?: 0
        result = 31 * result + (prompt?.hashCode() ?: 0)
        result = 31 * result + (images?.hashCode() ?: 0)
        // Every field is var, so changing one after insertion into a HashSet or HashMap key
        // changes this hash.
        result = 31 * result + startAt.hashCode()
        result = 31 * result + expectFinishAt.hashCode()
        return result
    }
}
