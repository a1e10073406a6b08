/*
 * Observes a registration Result. Any change resets firstTimeDeviceRegister to false if it was
 * true. A success with a non-null tag also sets isFetching on the owner.
 */
package app.core

import androidx.lifecycle.Observer
import kotlin.Result

class ResultSubscriber(private val owner :PushMessageCoordinator,private val tag : String?) : Observer<Any?> {

    override fun onChanged(value: Any?) {
       // The cast throws if the observed value is not a Result.
       val result =value as  Result<*>
        if (result.isFailure) {
            if (owner.firstTimeDeviceRegister.get() == true) {
                owner.firstTimeDeviceRegister.set(false)
            }
        } else {
            if (owner.firstTimeDeviceRegister.get() == true) {
                owner.firstTimeDeviceRegister.set(false)
            }
            if (tag != null) {
                owner.isFetching = true
            }
          }

    }


}
