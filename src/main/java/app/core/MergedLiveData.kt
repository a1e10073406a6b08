package app.core

import androidx.lifecycle.MediatorLiveData

/**
 * LiveData whose value is worked out from several sources by their observers.
 */
class MergedLiveData<T> : MediatorLiveData<T>()
