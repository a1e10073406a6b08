/*
 * Process-wide holder of one Boolean event stream built with EventSubject.
 */
package app.core

object SignalHolder {
    val booleanSubject: EventSubject<Boolean> = EventSubject.create()
}
