/*
 * Shown for BTTP when no Instagram account is connected, with a button that opens CyviNiaActivity
 * for a result. The group id from this activity's launching intent is forwarded to that activity.
 * If it returns OK with the logged-out marker, this activity passes the marker on to its own
 * caller and finishes.
 */
package me.draviza.latergramme.mvvm.bttp.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import app.binding.ActivityBttpNoIgconectedBinding
import app.network.gson.getGroupId
import app.network.gson.isLoggedOut
import app.network.gson.putGroupId
import app.network.gson.putLoggedOut
import me.draviza.latergramme.socialProfiles.cyviNia.CyviNiaActivity

class BttpNoIGConectedActivity : AppCompatActivity() {

    private lateinit var viewBinding: ActivityBttpNoIgconectedBinding


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivityBttpNoIgconectedBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        initToolbar()
        initClickListener()
    }

    private fun initToolbar() {
        viewBinding.toolbar.setNavigationOnClickListener {
            onBackPressed()
        }
    }

    /**
     * Registered as a property initializer, so it exists before the activity starts, as the result
     * API requires. Any other result, including OK without data or without the logged-out flag,
     * leaves this screen open.
     */
    private val startCyviNiaActivityResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK) {
            val data = result.data
            if (data != null && data.isLoggedOut()) {
                val resultIntent = Intent()
                resultIntent.putLoggedOut(true)
                setResult(Activity.RESULT_OK, resultIntent)
                this.finish()
            }
        }
    }

    private fun initClickListener() {
        viewBinding.goToCyviNia.setOnClickListener{
            // Read at click time from the intent that started this activity, then copied onto the
            // new intent.
            val groupId = intent.getGroupId()
            val cyviNiaIntent = Intent(this, CyviNiaActivity::class.java)
            cyviNiaIntent.putGroupId(groupId)
            startCyviNiaActivityResult.launch(cyviNiaIntent)
        }
    }
}
