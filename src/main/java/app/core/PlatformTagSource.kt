package app.core

/** A tag source that a platform supplies. */
interface PlatformTagSource : TagSource
