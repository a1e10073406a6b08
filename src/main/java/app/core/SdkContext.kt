package app.core

/** The Facebook SDK's state (FacebookSdk) under the name that its inlined helpers use. */
typealias SdkContext = com.facebook.FacebookSdk
