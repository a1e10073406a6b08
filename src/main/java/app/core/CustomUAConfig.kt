/*
 * Holds a user-agent configuration with value-style equality, made of a replacement string that is
 * always null here and optional UserAgentParams passed in through the second constructor.
 */
package app.core

class CustomUAConfig {

    val customUAReplace: String? = null

    val mkCustomUAParam: UserAgentParams?

    constructor() {
        mkCustomUAParam = null
    }

    constructor(mkCustomUAParam: UserAgentParams?) {
        this.mkCustomUAParam = mkCustomUAParam
    }

    override fun toString(): String {
        return "MKCustomUAConfig(customUAReplace=" + customUAReplace + ", mkCustomUAParam=" + mkCustomUAParam + ")"
    }

    override fun equals(other: Any?): Boolean {
        if (this !== other) {
            if (other is CustomUAConfig) {
                if (customUAReplace == other.customUAReplace && mkCustomUAParam == other.mkCustomUAParam) {
                    return true
                }
            }
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Combines the two hashes as 31 * replaceHash + paramsHash, with null counting as 0; for
        // example, null and null give 0, which agrees with equals.
        val replaceHash = (customUAReplace?.hashCode() ?: 0) * 31
        return replaceHash + (mkCustomUAParam?.hashCode() ?: 0)
    }
}
