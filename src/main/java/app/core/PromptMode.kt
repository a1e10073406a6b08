package app.core

/** The UGC prompt form's name for an audit verdict (see AuditResult); the same enum. */
typealias PromptMode = AuditResult
