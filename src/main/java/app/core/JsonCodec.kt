package app.core

/** The JSON codec that JsBridgeRegistry hands to the web screens. */
interface JsonCodec
