/*
 * LiveData that delivers each set value at most once, for one-off events. setValue raises a
 * pending flag, and the wrapped observer clears it atomically before forwarding. Redeliveries of
 * the same value, such as after a configuration change, are therefore dropped.
 */
package ge.myvideo.hlsstremreader.feature.base.misc

import android.util.Log

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import java.util.concurrent.atomic.AtomicBoolean

class SingleLiveEvent<T> : MutableLiveData<T>() {

    private val mPending = AtomicBoolean(false)

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        if (hasActiveObservers()) {
            Log.w(TAG, "Multiple observers registered but only one will be notified of changes.")
        }

        // Only forward a value once, after it has been set
        super.observe(owner, Observer<T> {
            // With several observers, only the first one to win this swap receives the value; the
            // rest see false and skip it.
            if (mPending.compareAndSet(true, false)) {
                observer.onChanged(it)
            }
        })
    }

    override fun setValue(value: T?) {
        mPending.set(true)
        super.setValue(value)
    }

    fun call() {
        value = null
    }

    companion object {

        private var TAG = "SingleLiveEvent"
    }
}
