/*
 * Holds profile basics as nullable strings plus a Template, and supports copying them and
 * computing a partial diff that keeps only the changed values.
 */
package dramero.world.android.network.datakt

data class Basic(
    var template: Template? = null,
    var bloodType: String? = null,
    var height: String? = null,
    var industry: String? = null,
    var educationBackground: String? = null,
    var yearlyIncome: String? = null,
    var smoking: String? = null,
    var drinking: String? = null,
    var offDay: String? = null
) {
    /**
     * This is a shallow copy, so the clone shares the same Template object as the original.
     */
    fun clone(): Basic {
        return Basic().apply {
            template = this@Basic.template
            bloodType = this@Basic.bloodType
            height = this@Basic.height
            industry = this@Basic.industry
            educationBackground = this@Basic.educationBackground
            yearlyIncome = this@Basic.yearlyIncome
            smoking = this@Basic.smoking
            drinking = this@Basic.drinking
            offDay = this@Basic.offDay
        }
    }

    // Returns only the fields that differ from [another], or null when nothing differs
    infix fun subtract(another: Basic?): Basic? {
        // If another is null, every non-null field of this counts as different and is copied.
        // Example: this has height "170" and smoking "no", and another has height "170" and
        // smoking null; ret then holds only smoking "no".
        val ret = Basic()
        if (template != another?.template) {
            ret.template = this.template
        }
        if (bloodType != another?.bloodType) {
            ret.bloodType = this.bloodType
        }
        if (height != another?.height) {
            ret.height = this.height
        }
        if (industry != another?.industry) {
            ret.industry = this.industry
        }
        if (educationBackground != another?.educationBackground) {
            ret.educationBackground = this.educationBackground
        }
        if (yearlyIncome != another?.yearlyIncome) {
            ret.yearlyIncome = this.yearlyIncome
        }
        if (smoking != another?.smoking) {
            ret.smoking = this.smoking
        }
        if (drinking != another?.drinking) {
            ret.drinking = this.drinking
        }
        if (offDay != another?.offDay) {
            ret.offDay = this.offDay
        }
        // Data class equality compares all nine properties. A field changed to null stays null in
        // ret, just like an unchanged field, so a diff made only of null-outs also returns null.
        return if (ret == Basic()) null else ret
    }
}
