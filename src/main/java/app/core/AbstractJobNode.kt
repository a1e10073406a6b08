/*
 * Lets a job node detach itself from the job it is attached to, once `job` has been set. dispose
 * reads the job's current state in a loop: when that state holds a list, the node removes itself
 * from the list, and when the state is this node itself, it is swapped for the shared empty state
 * with compare-and-set.
 */
package app.core

abstract class AbstractJobNode : JobNode(), Disposable, JobState {

    lateinit var job: JobSupport

    final override val isActive = true

    final override val list: NodeList?
        get() = null

    final override fun dispose() {
        // Unlink this node from its job: swap it out when it is the job's only state, else remove it from the list
        val jobSupport = job
        // When the swap loses to a concurrent change, the outer loop reads the state again and
        // decides afresh.
        while (true) {
            val state = jobSupport.currentState()
            if (state !is AbstractJobNode) {
                if (state is JobState && state.list != null) {
                    remove()
                }
                return
            }
            if (state !== this) {
                return
            }
            val updater = JobSupport.stateUpdater
            val empty = JobStates.emptyState
            var swapped: Boolean
            while (true) {
                if (updater.compareAndSet(jobSupport, state, empty)) {
                    swapped = true
                    break
                }
                if (updater.get(jobSupport) !== state) {
                    swapped = false
                    break
                }
            }
            if (swapped) {
                return
            }
        }
    }

    final override fun toString(): String = "${javaClass.simpleName}@${UndeliveredHandler.addressOf(this)}[job@${UndeliveredHandler.addressOf(
        job)}]"
}
