package app.core

import org.json.JSONObject

/** The params of one bridge call. */
class BridgeParams(@JvmField val data: JSONObject?)
