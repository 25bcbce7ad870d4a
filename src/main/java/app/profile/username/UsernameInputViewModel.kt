package app.profile.username

import androidx.core.util.PatternsCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The ViewModel responsible for aggregating and handling all data for the UsernameInput Component.
 *
 * @see usernameInput
 */
class UsernameInputViewModel : ViewModel() {

    inner class UsernameInput {
        val textState: MutableLiveData<String> = MutableLiveData()

        var lastValue: String = ""

        /**
         * An unset value is treated as empty, so it matches the initial lastValue. Nothing here
         * updates lastValue.
         */
        fun hasChanged(): Boolean = textState.value ?: "" != lastValue

        /**
         * Blank input counts as valid, which makes the field optional.
         */
        fun isValid(): Boolean = (textState.value ?: "").let { PatternsCompat.WEB_URL.matcher(it).matches() || it.isBlank() }

        fun clear(){
            textState.value = ""
        }
    }

    val usernameInput = UsernameInput()

}
