/*
 * ViewModel that looks up a social profile's display name off the main thread and exposes it as
 * LiveData. getDisplayNameOrEmpty reads whatever value was last posted, so it returns an empty
 * string until a fetch has delivered a name.
 */
package me.draviza.latergramme.activities

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralbelia.android.core.presentables.Publishable
import com.ralbelia.android.core.socialProfile.domain.SocialProfileRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ShareActivityVM(socialProfileRepository: SocialProfileRepository): ViewModel() {

    val repository: SocialProfileRepository = socialProfileRepository

    private var mutableDisplayName = MutableLiveData<String?>()
        get() { return field }
        set(value) { field = value }
    val displayName: LiveData<String?> =  mutableDisplayName

    fun getDisplayNameOrEmpty(): String {
        return displayName.value ?: ""
    }

    fun fetchSocialProfile(publishable: Publishable?) {
        // Returns without launching anything when the publishable or its profile id is null.
        val socialProfileId = publishable?.socialProfileId ?: return
        viewModelScope.launch(Dispatchers.IO) {
            val profile = repository.getSocialProfileById(socialProfileId.toLong())
            profile?.displayName?.let {
                // postValue is used because this runs on the IO dispatcher; a null profile or name
                // posts nothing and keeps the previous value.
                mutableDisplayName.postValue(it)
            }
        }
    }

}
