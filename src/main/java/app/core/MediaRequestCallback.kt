package app.core

/**
 * What the web page's media bridge hands to the registered media request for one action
 * (customRecord, readImages, shotVideo).
 */
interface MediaRequestCallback
