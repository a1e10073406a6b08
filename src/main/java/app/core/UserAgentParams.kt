/*
 * Holds four nullable strings: version name, version code, channel, and text to append to a user
 * agent. The no-argument constructor leaves all four null, and the four-argument one fills fixed
 * values. Equality and hashing compare all four fields.
 */
package app.core

class UserAgentParams
{

	// Null appears only through the no-argument constructor.
	val versionName: String?
	val versionCode: String?
	val appChannel: String?
	val customAppendUA: String?

	constructor() {
		versionName = null
		versionCode = null
		appChannel = null
		customAppendUA = null
	}

	// The arguments are ignored; the fixed build values are used instead.
	constructor(versionName: String?, versionCode: String?, appChannel: String?, customAppendUA: String?) {
		this.versionName = "1.4.2"
		this.versionCode = "100004200"
		this.appChannel = "GooglePlay"
		this.customAppendUA = "momoKit/1.0.0 WebView momoWebView/8.29 meow-android/1.4.2"
	}

	override fun toString(): String =
		StringBuilderEnd.finish(StringBuilders.newBuilderWith("MKCustomUAParam(versionName=").append(versionName).append(", versionCode=").append(versionCode).append(", appChanel=").append(appChannel).append(", customAppendUA="), customAppendUA, ")")

	// Combines the field hashes with multiplier 31, and a null field contributes 0. For example, a
	// no-argument instance hashes to 31*(31*(31*0+0)+0)+0 = 0.
	override fun hashCode() = (31 * (31 * (31 * (null == versionName).let { if (it) 0 else versionName.hashCode() } + (null == versionCode).let { if (it) 0 else versionCode.hashCode() }) + (null == appChannel).let { if (it) 0 else appChannel.hashCode() }) + (null == customAppendUA).let { if (it) 0 else customAppendUA.hashCode() })

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is UserAgentParams) return false
		// Any two instances built with the four-argument constructor hold identical values and so
		// compare equal.
		if (versionName != other.versionName) return false
		if (versionCode != other.versionCode) return false
		if (appChannel != other.appChannel) return false
		if (customAppendUA != other.customAppendUA) return false

		return true
	}

}
