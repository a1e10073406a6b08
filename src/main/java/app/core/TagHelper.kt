package app.core

/** The tag text builder's helper instance. */
class TagHelper
