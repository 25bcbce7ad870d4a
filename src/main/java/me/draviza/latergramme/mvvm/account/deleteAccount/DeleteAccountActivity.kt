/*
 * Activity that inflates its view binding and sets it as the content view. super.onCreate runs
 * first because Hilt performs injection there.
 */
package me.draviza.latergramme.mvvm.account.deleteAccount

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import dagger.hilt.android.AndroidEntryPoint
import app.binding.ActivityDeleteAccountBinding

@AndroidEntryPoint
class DeleteAccountActivity : Hilt_DeleteAccountActivity() {

    private lateinit var binding: ActivityDeleteAccountBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDeleteAccountBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

}
