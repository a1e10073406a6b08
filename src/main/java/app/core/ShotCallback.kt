/*
 * Empty MediaRequestCallback that MediaBridge passes to the shotVideo request.
 */
package app.core

class ShotCallback : MediaRequestCallback
