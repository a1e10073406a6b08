package app.core

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The purchase that a screen's payment dialog started: paying is true from the tap on purchase
 * until the pay centre reports success, failure or cancel.
 */
class PurchaseHost : ViewModel() {
    val paying = MutableLiveData(false)
}
