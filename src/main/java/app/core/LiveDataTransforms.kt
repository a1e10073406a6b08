/*
 * Static wrappers over the androidx LiveData extension functions, so Java code can call
 * distinctUntilChanged and map as plain static methods.
 */
package app.core

import androidx.lifecycle.LiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map

/**
 * LiveData transformations for callers that pass plain functions.
 */
object LiveDataTransforms {
    @JvmStatic
    fun <T> distinctUntilChanged(source: LiveData<T>): LiveData<T> = source.distinctUntilChanged()

    @JvmStatic
    fun <T, R> map(source: LiveData<T>, mapper: (T) -> R): LiveData<R> = source.map(mapper)
}
