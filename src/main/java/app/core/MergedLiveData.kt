package app.core

import androidx.lifecycle.MediatorLiveData

/**
 * LiveData whose value is worked out from several sources by their observers.
 */
open class MergedLiveData<T> : MediatorLiveData<T>()
