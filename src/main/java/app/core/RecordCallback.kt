/*
 * Empty MediaRequestCallback that MediaBridge passes to the customRecord request.
 */
package app.core

class RecordCallback : MediaRequestCallback
