/*
 * Shows one fixed test layout and keeps no state.
 */
package com.ralbelia.discovery.tests

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.prompt.EmptyTestLayout

class EmptyTestActivity: AppCompatActivity() {
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(EmptyTestLayout.layout)
	}
}
