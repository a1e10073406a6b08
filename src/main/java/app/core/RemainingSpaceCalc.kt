/*
 * Returns the host's total minus used minus extra. For example, 100 - 30 - 10 = 70. The result can
 * be negative.
 */
package app.core

class RemainingSpaceCalc(val owner: AlertDialogHost) : () -> Int {
    override fun invoke(): Int {
        val total = AlertDialogHost.total(this.owner)
        val used = AlertDialogHost.used(this.owner)
        val extra = AlertDialogHost.extra(this.owner)
        return total - used - extra
    }
}
