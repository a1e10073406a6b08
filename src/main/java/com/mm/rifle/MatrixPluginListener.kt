/*
 * Turns monitoring issues into reports. ANR-type slow-method issues go to the ANR reporter.
 * Memory-leak issues from fork analysis have their leak reference text parsed into a JSON array
 * and are sent as a leak record. Lifecycle callbacks do nothing, and issues with any other tag are
 * ignored.
 */
package com.mm.rifle

import apm.AnrReporter
import apm.Issue
import apm.LeakRecord
import apm.LeakReporter
import apm.Plugin
import apm.PluginListener
import apm.ResourceConfig
import apm.ServiceRegistry
import apm.TraceDetailType
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object MatrixPluginListener : PluginListener {

    override fun onInit(plugin: Plugin) {
    }

    override fun onStart(plugin: Plugin) {
    }

    override fun onStop(plugin: Plugin) {
    }

    override fun onDestroy(plugin: Plugin) {
    }

    override fun onReportIssue(issue: Issue) {
        val content = issue.content
        when (issue.tag) {
            "Trace_EvilMethod" -> {
                // The safe cast gives null for a missing or non-TraceDetailType detail, so such
                // issues match no branch; a plain ANR is reported without process error text.
                if (content["detail"].let { it as? TraceDetailType } == TraceDetailType.ANR) {
                    AnrReporter.report(null)
                }
                // Signal-based ANRs pass the process error text; optString does not throw when the
                // key is absent.
                if (content["detail"].let { it as? TraceDetailType } == TraceDetailType.SIGNAL_ANR ||
                    content["detail"].let { it as? TraceDetailType } == TraceDetailType.SIGNAL_ANR_NATIVE_BACKTRACE
                ) {
                    AnrReporter.report(content.optString("processError"))
                }
            }

            "memory" -> {
                // Only fork-analyse dumps are parsed; issues from other dump modes are not
                // reported.
                if (content.optString("dump_mode") == ResourceConfig.DumpMode.FORK_ANALYSE.name) {
                    val activityName = content.optString("activity")
                    val leakDetail = content.optString("leak_detail")
                    // Leak detail without this marker is skipped, and no record is sent.
                    if (leakDetail.contains("Leak Reference:")) {
                        val referenceInfo = leakDetail.removePrefix("Leak Reference:")
                        // Entries are separated by ';', so "static com.a.B sField;com.a.C mRef"
                        // gives two entries; blank entries are dropped before mapping.
                        val references = referenceInfo.split(";").asSequence()
                            .filter { it.isNotBlank() }
                            .mapNotNull { reference ->
                                val referenceInfoItemObj = JSONObject()
                                val referenceInfoItem = reference.split(" ").map { it.trim() }
                                if (referenceInfoItem.isEmpty()) return@mapNotNull null
                                // With a leading static, array or thread keyword, tokens are type,
                                // class and field, so "static com.a.B sField" gives referenceType
                                // static, className com.a.B and referenceName sField; otherwise
                                // the first token is the class, the second is the field, and the
                                // type is empty.
                                if (referenceInfoItem[0] == "static" ||
                                    referenceInfoItem[0] == "array" ||
                                    referenceInfoItem[0] == "thread"
                                ) {
                                    referenceInfoItemObj.put(
                                        "referenceType", referenceInfoItem[0]
                                    )
                                    // Missing tokens become empty strings rather than throwing, so
                                    // short entries still produce an object.
                                    referenceInfoItemObj.put(
                                        "className", referenceInfoItem.getOrNull(1) ?: ""
                                    )
                                    referenceInfoItemObj.put(
                                        "referenceName", referenceInfoItem.getOrNull(2) ?: ""
                                    )
                                } else {
                                    referenceInfoItemObj.put("referenceType", "")
                                    referenceInfoItemObj.put(
                                        "className", referenceInfoItem.getOrNull(0) ?: ""
                                    )
                                    referenceInfoItemObj.put(
                                        "referenceName", referenceInfoItem.getOrNull(1) ?: ""
                                    )
                                }
                                referenceInfoItemObj
                            }
                            .let { sequence ->
                                JSONArray().let {
                                    // Iterating here runs the lazy sequence once and fills the
                                    // array in entry order.
                                    for (referenceItem in sequence) {
                                        it.put(referenceItem)
                                    }
                                    it
                                }
                            }
                        LeakRecord().apply {
                            leakReference = references
                            // Tags the record with the registry's current session id.
                            sessionId = ServiceRegistry.Holder.instance.getSessionId()
                            // A JSONException from put is swallowed, so the record is still
                            // reported without the page name.
                            try {
                                json.put("completePageName", activityName)
                            } catch (e: JSONException) {
                            }
                        }.let { LeakReporter.getInstance().report(it); it }
                    }
                }
            }
        }
    }
}
