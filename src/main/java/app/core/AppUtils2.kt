package app.core

/** The app's formatting and text helpers (CharacterFormatter) under the name most callers use. */
typealias AppUtils2 = CharacterFormatter
