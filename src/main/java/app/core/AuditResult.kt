package app.core

/**
 * The server audit's verdict on a text or image of the UGC flow. NONE means not audited yet (or
 * audited text that was changed since). Drafts keep it by name (UgcDraftData's *Status fields).
 */
enum class AuditResult {
    NONE,
    PASS,
    REJECT,
}
