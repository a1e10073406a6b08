package app.core

import org.json.JSONObject

/** The params of one media bridge call. */
class MediaRequestParams(@JvmField val params: JSONObject?)
