/*
 * Decides, once at creation, whether a saved post counts as expired and whether it may still be
 * edited, and exposes both answers plus a loading flag as LiveData for the screen to observe. The
 * post is unwrapped with Parceler from the saved state under "post". Its posted time and lock flag
 * pick the case, and the two flags always come out opposite.
 */
package me.draviza.latergramme.mvvm.viewpostdetail.viewmodel

import android.os.Parcelable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.utils.Event
import com.ralbelia.android.core.presentables.Publishable
import com.ralbelia.android.core.utils.DateTimeUtil
import org.parceler.Parcels

class ViewDetailViewModel(savedStateHandle: SavedStateHandle) :
    ViewModel() {

    // Data
    private val post: Publishable = Parcels.unwrap(savedStateHandle.get<Parcelable>("post"))

    private var expiredEvent = MutableLiveData<Event<Boolean>>()
    private var editableEvent = MutableLiveData<Event<Boolean>>()
    private val loading = MutableLiveData<Boolean>()
    /**
     * Same object as loading, typed read-only for callers.
     */
    private val loadingView = loading as LiveData<Boolean>


    init {
        val postedTime = post.postedTime
        // An unposted post is expired only when its metadata marks it locked for post-now; null
        // metadata counts as unlocked.
        if (null == postedTime) {
            if (post.metadata?.mobilePostNowLocked == true) {
                emitExpired(true)
                emitEditable(false)
            } else {
                emitEditable(true)
                emitExpired(false)
            }
        } else {
            // Once posted, the 24-hour mark decides: past it the post is expired and no longer
            // editable.
            if (DateTimeUtil.is24HoursPassedSincePosted(postedTime)) {
                emitExpired(true)
                emitEditable(false)
            } else {
                emitExpired(false)
                emitEditable(true)
            }
        }
        setLoading(false)
    }

    private fun emitExpired(value: Boolean) {
        expiredEvent.value = Event(value)
    }

    private fun emitEditable(value: Boolean) {
        editableEvent.value = Event(value)
    }

    fun getExpiredEvent(): LiveData<Event<Boolean>> {
        return expiredEvent
    }

    fun getLoadingView(): LiveData<Boolean> {
        return loadingView
    }

    fun getEditableEvent(): LiveData<Event<Boolean>> {
        return editableEvent
    }

    fun setLoading(load: Boolean) {
        loading.value = load
    }



}
