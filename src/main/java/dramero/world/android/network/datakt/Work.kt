/*
 * Holds a work entry's optional fields, with a field-by-field copy and a difference against
 * another entry.
 */
package dramero.world.android.network.datakt

data class Work(
        var industry: String? = null,
        var company: String? = null,
        var department: String? = null,
        var active: Boolean? = null) {

    fun deepCopy() = Work(
            industry = this.industry,
            company = this.company,
            department = this.department,
            active = this.active
    )

    /**
     * Copies each field that differs from other's, and a null other counts as all nulls; the
     * result is null if it equals Work(), so a field changed to null is not reported.
     */
    fun subtract(other: Work?): Work? = Work().apply {
        if (this@Work.industry != other?.industry)
            industry = this@Work.industry
        if (this@Work.company != other?.company)
            company = this@Work.company
        if (this@Work.department != other?.department)
            department = this@Work.department
        if (this@Work.active != other?.active)
            active = this@Work.active
    }.takeIf { it != Work() }
}
