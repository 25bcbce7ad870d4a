/*
 * Lets a lifecycle owner open the system content picker for images and exposes the chosen Uri as
 * LiveData. The launcher is registered in onCreate, so launchPicker may only be called after that
 * callback. The picker delivers null when the user cancels.
 */
package com.ralbelia.editimage.observers

import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.activity.result.contract.ActivityResultContracts.GetContent

internal class ImagePickerLifecycleObserver(private val registry: ActivityResultRegistry) :
		DefaultLifecycleObserver {
	private val result = MutableLiveData<Uri?>()
	/**
	 * If launchPicker runs before onCreate, reading this throws
	 * UninitializedPropertyAccessException.
	 */
	private lateinit var resultLauncher: ActivityResultLauncher<String>
	
	val pickedImage: LiveData<Uri?>
		get() = result
	
	override fun onCreate(owner: LifecycleOwner) {
		super.onCreate(owner)
		resultLauncher = registry.register(
			"key", owner, GetContent()
		) { uri ->
			result.value = uri
		}
	}
	
	fun launchPicker() {
		resultLauncher.launch("image/*")
	}
}
