package app.core

/** The analyze handlers of the web bridge, by namespace and action joined. */
object BridgeRegistry {
    @JvmField
    val handlers = HashMap<String, AnalyzeHandler>()
}
