package app.core

/** What an AnalyzeHandler gets for one analyzeRecord call. */
interface AnalyzeCallback
