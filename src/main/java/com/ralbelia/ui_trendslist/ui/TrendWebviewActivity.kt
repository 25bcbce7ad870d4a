/*
 * Hosts a Compose trends screen for a URL taken from the launching intent, and can hand the
 * intent's trend type back to the caller as an OK result. Starting another activity or finishing
 * this one also sets custom transition animations.
 */
package com.ralbelia.ui_trendslist.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import anim.AnimRes
import com.ralbelia.android.core.trends.model.TrendType
import app.tabs.TrendsScreen
import util.ContextUtils

class TrendWebviewActivity : ComponentActivity() {
    /**
     * Only the single-argument overload gets the custom transition; overridePendingTransition has
     * to follow the start call to apply to it.
     */
    override fun startActivity(intent: Intent?) {
        super.startActivity(intent)
        overridePendingTransition(AnimRes.startEnter, AnimRes.startExit)
    }

    /**
     * The transition is set after super.finish so it applies to this activity's exit.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(AnimRes.finishEnter, AnimRes.finishExit)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            val context = LocalContext.current
            val activity = ContextUtils.findActivity(context)
            val intent = activity.intent
            // If the extra is missing, a fixed fallback URL is used, so trendUrl is never null.
            val trendUrl: String = intent.getStringExtra("SELECTED_TREND_URL")
                ?: "https://trends.example/"
            // Stays null when the caller sent no trend type, since casting null to a nullable type
            // succeeds.
            val trendType: TrendType? =
                intent.getSerializableExtra("trend_type") as TrendType?
            // A surface container using the 'background' color from the theme
            Surface(
                modifier = Modifier.fillMaxSize(),
                color = MaterialTheme.colors.background
            ) { TrendsScreen(
                trendUrl,
                { activity.finish() },
                {
                    // Hand the trend type back to the caller and close
                    val resultIntent = Intent()
                    // The same key the type was read under is used, so the caller gets back
                    // exactly what it sent, null included.
                    resultIntent.putExtra("trend_type", trendType)
                    // The result has to be set before finish, because it is delivered to the
                    // caller when the activity finishes.
                    setResult(Activity.RESULT_OK, resultIntent)
                    activity.finish()
                },
                { copyIntent -> activity.startActivity(copyIntent) }
            ) }
        }
    }
}
