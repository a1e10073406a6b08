package app.core

/** Handles the page's analyzeRecord call; registered in BridgeRegistry. */
interface AnalyzeHandler {
    fun handle(callback: AnalyzeCallback)
}
