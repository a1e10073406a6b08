/*
 * Empty MediaRequestCallback that MediaBridge passes to the readImages request.
 */
package app.core

class ReadCallback : MediaRequestCallback
