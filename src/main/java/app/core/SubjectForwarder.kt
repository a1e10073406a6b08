/*
 * Posts each non-null event to the target subject and drops nulls.
 */
package app.core

class SubjectForwarder(private val targetSubject: Subject<Any>) : (Any?) -> Unit {
    override fun invoke(event: Any?) {
        if (event != null) {
            targetSubject.post(event)
        }
    }
}
