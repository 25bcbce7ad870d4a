/*
 * Hosts the image editor and returns one of three result codes. It reads a DrawingMedia from the
 * intent, decodes the file at its contentUri into a bitmap for the view model, and listens for the
 * view model's close event. A close with a path finishes with success, and a close with null
 * finishes with an empty result. A load error finishes with a failure carrying a DrawingException.
 */
package com.ralbelia.editimage.ui.activities

import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import app.editor.DrawingException
import app.editor.DrawingMedia
import editorresources.EditorLayoutIds
import editorresources.EditorViewIds
import com.ralbelia.editimage.ui.fragments.DrawingFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File

/**
 * [AppCompatActivity] для редактирования изображения.
 *
 * Через положительный результат возвращает строку по ключу [RESULT_KEY].
 * Через неуспешный результат возвращает [DrawingException] с информацией об ошибке.
 *
 * Во входных данных принимает [DrawingMedia] по ключу [EXTRA_INFO_KEY].
 */
public class DrawingActivity : AppCompatActivity() {
	
	private val viewModel by viewModels<com.ralbelia.editimage.ui.activities.DrawingViewModel>()
	
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(EditorLayoutIds.drawing)
		
		// On recreation the fragment manager restores the fragment itself, so adding it again
		// would stack a second copy.
		if (savedInstanceState == null) {
			supportFragmentManager.beginTransaction().replace(EditorViewIds.fragmentContainer,
				DrawingFragment.newInstance()
			).commit()
		}
		
		initDrawingMedia()
		
		lifecycleScope.launch {
			// Collection stops below STARTED, so the activity never finishes from here while it is
			// stopped.
			repeatOnLifecycle(Lifecycle.State.STARTED) {
				viewModel.closeFlow.collect { uri ->
					if (uri != null) {
						finishWithSuccess(uri)
					} else {
						finishWithNothing()
					}
				}
			}
		}
	}
	
	private fun initDrawingMedia() {
		val drawingMedia = intent?.getParcelableExtra<DrawingMedia>(EXTRA_INFO_KEY)
		// A null controlCommands marks the first setup. After recreation the view model already
		// holds the media, so the image is not decoded again.
		if (drawingMedia != null && viewModel.controlCommands.value == null) {
			updateImage(drawingMedia.contentUri)
		}
		viewModel.controlCommands.value = drawingMedia
	}
	
	private fun updateImage(path: String) {
		viewModel.viewModelScope.launch(Dispatchers.IO) {
			try {
				val file = File(path)
				// The path is read as a plain file path. A missing file throws and lands in the
				// catch. Data that cannot be decoded makes decodeStream return null instead.
				val bitmap = contentResolver.openInputStream(Uri.fromFile(file)).use {
					BitmapFactory.decodeStream(it)
				}
				viewModel.viewModelScope.launch {
					viewModel.bitmapFlow.emit(bitmap)
				}
			} catch (e: Exception) {
				// The result is set and the activity finished on the main thread.
				launch(Dispatchers.Main) {
					finishWithError(
						DrawingException(
							DrawingException.ErrorType.INVALID_MEDIA,
							"Failed to load media", e
						)
					)
				}
			}
		}
	}
	
	internal fun finishWithError(error: DrawingException) {
		// The caller reads the error back as a Parcelable under RESULT_EXCEPTION_KEY.
		setResult(RESULT_CODE_FAILED, Intent().putExtra(RESULT_EXCEPTION_KEY, error as Parcelable))
		finish()
	}
	
	internal fun finishWithNothing() {
		setResult(RESULT_CODE_EMPTY)
		finish()
	}
	
	internal fun finishWithSuccess(path: String) {
		setResult(RESULT_CODE_SUCCESS, Intent().putExtra(RESULT_KEY, path))
		finish()
	}
	
	public companion object {
		public const val RESULT_CODE_SUCCESS: Int = 1
		public const val RESULT_CODE_EMPTY: Int = 0
		public const val RESULT_CODE_FAILED: Int = 2
		
		public const val EXTRA_INFO_KEY: String = "extra_info"
		public const val RESULT_KEY: String = "result_drawing_bitmap"
		public const val RESULT_EXCEPTION_KEY: String = "result_drawing_error"
	}
}
