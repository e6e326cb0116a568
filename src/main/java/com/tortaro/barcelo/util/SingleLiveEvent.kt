package com.tortaro.barcelo.util

import android.annotation.SuppressLint
import android.content.ContentValues.TAG
import android.util.Log
import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A lifecycle-aware observable that sends only new updates after subscription.
 *
 * This LiveData only calls the observer if there's an explicit call to setValue() or call(),
 * and only non-null values are delivered.
 *
 * Note that only one observer is going to be notified of changes.
 */
class SingleLiveEvent<T> : MutableLiveData<T>() {
    /**
     * Set by each setValue and cleared by the first delivery, so a value reaches the observer at
     * most once.
     */
    private val mPending = AtomicBoolean(false)

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        if (hasActiveObservers()) {
            Log.w(TAG, "Multiple observers registered but only one will be notified of changes.")
        }

        // Observe the internal MutableLiveData
        super.observe(owner) { o ->
            if (mPending.compareAndSet(true, false)) {
                // Because call() sets null, it clears the pending flag without notifying the
                // observer.
                if (o != null) {
                    observer.onChanged(o)
                }
            }
        }
    }

    @MainThread
    override fun setValue(value: T?) {
        // Set before super.setValue, which dispatches to active observers right away.
        mPending.set(true)
        super.setValue(value)
    }

    @SuppressLint("WrongThread")
    @MainThread
    fun call() {
        value = null
    }
}
