/*
 * Lets the user set a crop rectangle on each image of a list passed in through the intent, then
 * returns that list with crop values stored on each item. onCreate puts the list in the view
 * model, and loadUI caches every source to a local file off the main thread before building the
 * pickers on the main thread. The selected item's crop is converted from view coordinates to image
 * pixels when the user switches images or saves. It is converted back on the crop view's first
 * scale callback after a load, gated by the item's isRestored flag.
 */
package com.ralbelia.android.crop

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.graphics.RectF
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.Glide
import com.bumptech.glide.request.FutureTarget
import com.ralbelia.android.crop.ucrop.view.TransformImageView

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import app.binding.ActivityCropImageBinding
import model.AspectRatio
import util.RectUtils

import java.io.File
import kotlin.math.roundToInt

class CropImageActivity : AppCompatActivity(), TransformImageView.TransformImageListener {
  private lateinit var binding: ActivityCropImageBinding
  /**
   * Created lazily from this activity's own view model store and default factory, so the list and
   * selection outlive configuration changes.
   */
  private val viewModel: CropViewModel by ViewModelLazy(
    CropViewModel::class,
    ViewModelStoreProvider(this),
    DefaultFactoryProvider(this)
  )
  /**
   * Indexed by AspectOption ordinal in onAspectSelected, so the loader must return one entry per
   * option in the same order.
   */
  private var aspectRatios: List<AspectRatio> = listOf()
  private lateinit var aspectRatioAdapter: AspectRatioAdapter

  private fun getCroppablesFromIntent() {
    val croppables = intent.getParcelableArrayListExtra<Croppable>(CROPPABLES) ?: ArrayList()
    viewModel.croppables = croppables
  }

  @SuppressLint("NotifyDataSetChanged")
  private fun initAspectPicker() {
    val layoutManager =
      LinearLayoutManager(this).apply { orientation = LinearLayoutManager.HORIZONTAL }
    binding.aspectOptions.layoutManager = layoutManager
    aspectRatioAdapter = AspectRatioAdapter(this::onAspectSelected)
    aspectRatioAdapter.submitList(aspectRatios)
    binding.aspectOptions.adapter = aspectRatioAdapter
  }

  private fun initAvailableAspectRatios() {
    aspectRatios = AspectRatioLoader.load(this)
  }

  private fun initImagePicker() {
    val layoutManager =
      LinearLayoutManager(this).apply { orientation = LinearLayoutManager.HORIZONTAL }
    binding.imagePicker.layoutManager = layoutManager
    val imagePickerAdapter = CroppableAdapter(this::onImagePicked)
    imagePickerAdapter.submitList(viewModel.croppables)
    binding.imagePicker.adapter = imagePickerAdapter
  }

  /**
   * Saves the current item's crop before returning the whole list, so the last edit is included.
   */
  private fun initSaveButton() {
    binding.saveChanges.setOnClickListener {
      saveCropArrayForCurrentCroppable()
      setResult(RESULT_OK, Intent().apply {
        putExtra(CROPPABLES, viewModel.croppables)
      })
      finish()
    }
  }

  private fun loadCropRect() {
    viewModel.selectedCroppable.value?.apply {
      isRestored = true
      binding.cropView.overlayView.setFreestyleCropMode(2)
      binding.cropView.cropImageView.targetAspectRatio = 0.0f
      binding.cropView.cropImageView.isRotateEnabled = false
      // When PlaybackState.isUnset holds, the default crop stays, and isRestored is already set,
      // so no later scale event retries.
      if (PlaybackState.isUnset(this)) return
      // Factor between the size the crop was saved against and the current one, e.g. original
      // width 4000 over scaled width 2000 gives 2; a missing size ends the restore.
      val previousToCurrentImageScaleRatio = if (hasOriginalSize) {
        (originalSize?.first?.toFloat() ?: return) / (scaledSize?.first
          ?: return)
      } else 1f
      val scale = binding.cropView.cropImageView.currentScale
      var cropRect = RectUtils.getRectFromPoints(binding.cropView.cropImageView.currentImageCorners)
      // Inverse of setCropArrayForCroppable: stored pixels are scaled back to view units and
      // offset from the image's top-left, e.g. 100 + 500 × 0.5 × 0.8 × 1 = 300.
      val newCropRect = RectF(
        cropRect.left + (cropLeft * scale * resizeScale * previousToCurrentImageScaleRatio),
        cropRect.top + (cropTop * scale * resizeScale * previousToCurrentImageScaleRatio),
        cropRect.left + (cropRight * scale * resizeScale * previousToCurrentImageScaleRatio),
        cropRect.top + (cropBottom * scale * resizeScale * previousToCurrentImageScaleRatio)
      )
      binding.cropView.overlayView.setCropRect(newCropRect)
    }
  }

  private fun loadInitialImage() {
    loadUriIntoCropImageView()
  }

  private fun loadUI() {
    // Glide's blocking get() in preloadImage must stay off the main thread; views are touched only
    // after switching back to Main.
    lifecycleScope.launch(Dispatchers.IO) {
      viewModel.croppables.forEach { preloadImage(it) }
      withContext(Dispatchers.Main) {
        initAvailableAspectRatios()
        initAspectPicker()
        initImagePicker()
        initSaveButton()
        loadInitialImage()
        binding.progressContainer.visibility = View.GONE
      }
    }
  }

  /**
   * Decodes the selected image, downsampling it when very large, into the freshly reset crop view,
   * with this activity as transform listener so onScale can restore the saved crop.
   */
  private fun loadUriIntoCropImageView(resetRect: Boolean = false) {
    viewModel.selectedCroppable.value?.apply {
      try {
        if (uri == null) return@apply
        // Only a normal load clears isRestored so the next onScale reapplies the saved crop; with
        // resetRect true the flag is left as is.
        if (!resetRect) {
          viewModel.selectedCroppable.value?.isRestored = false
        }
        binding.cropView.resetCropImageView()
        binding.cropView.cropImageView.setTransformImageListener(this@CropImageActivity)
        val bitmap = if (Build.VERSION.SDK_INT >= 28) {
          ImageDecoder.decodeBitmap(ImageDecoder.createSource(contentResolver, uri!!))
        } else {
          MediaStore.Images.Media.getBitmap(contentResolver, uri!!)
        }

        // Bitmaps above 100 MiB are downscaled, smaller images are loaded from the uri
        val scaledImage = if (bitmap.byteCount > 1024 * 1024 * 100f) {
          resizeImage(bitmap) ?: return@apply
        } else {
          null
        }

        if (scaledImage != null) {
          binding.cropView.cropImageView.setImageBitmap(scaledImage)
        } else {
          uri?.let {
            binding.cropView.cropImageView.setImageURI(it)
          }
        }

        binding.cropView.cropImageView.targetAspectRatio = 0f
        binding.cropView.cropImageView.isRotateEnabled = false
      } catch (e: OutOfMemoryError) {
        Log.e(LOG_TAG, "Out of memory, Croppable: $this ", e)
      } catch (e: Throwable) {
        Log.w(LOG_TAG, "loadUriIntoCropImageView: Failed to load image into cropview", e)
      }
    }
  }

  private fun onAspectSelected(aspect: AspectRatioAdapter.AspectOption) {
    binding.cropView.overlayView.setFreestyleCropMode(2)

    // Free and original both clear the target ratio; every other option divides its entry's width
    // by its height.
    val targetAspectRatio = aspectRatios[aspect.ordinal].run {
      when (aspect) {
        AspectRatioAdapter.AspectOption.FREE,
        AspectRatioAdapter.AspectOption.ORIGINAL,
        -> {
          binding.cropView.overlayView.setFreestyleCropMode(2)
          0.0f
        }
        else -> width / height
      }.toFloat()
    }

    binding.cropView.cropImageView.targetAspectRatio = targetAspectRatio
    binding.cropView.cropImageView.isRotateEnabled = false
    // Original reloads the image with resetRect true so the crop is rebuilt for it.
    if (aspect == AspectRatioAdapter.AspectOption.ORIGINAL) {
      loadUriIntoCropImageView(true)
    }
  }

  private fun onImagePicked(croppable: Croppable) {
    // The outgoing item's crop must be saved before the selection changes, or its edits would be
    // written onto the new item.
    saveCropArrayForCurrentCroppable()
    viewModel.selectCroppable(croppable)
    loadUriIntoCropImageView()
    aspectRatioAdapter.submitList(AspectRatioLoader.load(this))
  }

  /**
   * Fetches the source to a local file through Glide and records that file's uri; on failure
   * localUri keeps its previous value.
   */
  private fun preloadImage(croppable: Croppable) {
    try {
      val futureTarget: FutureTarget<File> = Glide.with(this).asFile().load(croppable.source)
        .submit()
      croppable.localUri = Uri.fromFile(futureTarget.get())
    } catch (e: OutOfMemoryError) {
      Log.e(LOG_TAG, "Out of memory, Croppable: $croppable ", e)
    } catch (e: Throwable) {
      Log.w(LOG_TAG, "Glide failed to load image", e)
    }
  }

  /**
   * Scales so both sides fit within 5000 px, keeping proportions, e.g. 10000×8000 gives min(0.5,
   * 0.625) = 0.5 and 5000×4000; the factor goes into resizeScale, which save divides by and
   * restore multiplies by.
   */
  private fun resizeImage(realImage: Bitmap): Bitmap? {
    val CONTAINER_SIZE = 5000.0f
    viewModel.selectedCroppable.value?.apply {
      val resizeMaxScale = Math.min(
        CONTAINER_SIZE / realImage.width, CONTAINER_SIZE / realImage.height
      )
      resizeScale = resizeMaxScale
      return Bitmap.createScaledBitmap(
        realImage,
        (realImage.width * resizeMaxScale).roundToInt(),
        (realImage.height * resizeMaxScale).roundToInt(), true
      )
    }
    return null
  }

  private fun saveCropArrayForCurrentCroppable() {
    val scale = binding.cropView.cropImageView.currentScale
    val imageCorners = binding.cropView.cropImageView.currentImageCorners
    val cropRectF = binding.cropView.cropImageView.cropRect as RectF
    var cropRect = RectUtils.getRectFromPoints(imageCorners)
    setCropArrayForCroppable(scale, cropRectF, cropRect);
  }

  private fun setCropArrayForCroppable(
    scale: Float,
    cropRectF: RectF,
    cropRect: RectF,
  ) {
    viewModel.selectedCroppable.value?.apply {
      val previousToCurrentImageScaleRatio = if (hasOriginalSize) {
        (originalSize?.first?.toFloat() ?: return) / (scaledSize?.first
          ?: return)
      } else 1f
      // Undoes view scale, downsampling and size ratio to get original pixels, e.g. (300 − 100) /
      // 0.5 / 0.8 / 1 = 500.
      val cropOffsetX = Math.round((cropRectF.left - cropRect.left) / scale / resizeScale /
        previousToCurrentImageScaleRatio)
      val cropOffsetY = Math.round((cropRectF.top - cropRect.top) / scale / resizeScale /
        previousToCurrentImageScaleRatio)
      val mCroppedImageWidth = Math.round(cropRectF.width() / scale / resizeScale /
        previousToCurrentImageScaleRatio)
      val mCroppedImageHeight = Math.round(cropRectF.height() / scale / resizeScale /
        previousToCurrentImageScaleRatio)
      // A height that rounds to 0 gives an infinite or NaN ratio.
      val ratio: Float = mCroppedImageWidth.toFloat() / mCroppedImageHeight.toFloat()
      val cropRectArray = toCropRectArray(
        cropOffsetX,
        cropOffsetY,
        mCroppedImageWidth,
        mCroppedImageHeight,
      )
      setCropLeftPx(cropRectArray[0])
      setCropTopPx(cropRectArray[1])
      setCropRightPx(cropRectArray[2])
      setCropBottomPx(cropRectArray[3])
      setCropRatio(ratio)
    }
  }

  /**
   * Packs left, top, right, bottom; offsets 500, 200 with size 1000×800 give [500, 200, 1500,
   * 1000].
   */
  private fun toCropRectArray(
    cropOffsetX: Int,
    cropOffsetY: Int,
    mCroppedImageWidth: Int,
    mCroppedImageHeight: Int,
  ): ArrayList<Int> {
    return ArrayList<Int>().apply {
      add(cropOffsetX)
      add(cropOffsetY)
      add(mCroppedImageWidth + cropOffsetX)
      add(mCroppedImageHeight + cropOffsetY)
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    // The list must be in the view model before loadUI preloads and lists it.
    getCroppablesFromIntent();
    super.onCreate(savedInstanceState)
    binding = ActivityCropImageBinding.inflate(layoutInflater)

    binding.cancel.setOnClickListener {
      finish()
    }

    setContentView(binding.root)
    loadUI()
  }

  override fun onLoadComplete() {
  }

  override fun onLoadFailure(e: Exception) {
    Log.e(LOG_TAG, "onLoadFailure: $e")
  }

  override fun onScale(currentScale: Float) {
    // The first scale callback after a load restores the saved crop; loadCropRect sets isRestored,
    // so later scales leave the user's changes alone.
    viewModel.selectedCroppable.value?.let {
      if (!it.isRestored) {
        loadCropRect()
      }
    }
  }

  override fun onRotate(currentAngle: Float) {
  }

  companion object {
    /**
     * Key for both the incoming list and the list returned with RESULT_OK.
     */
    const val CROPPABLES = "croppables"
    const val LOG_TAG = "CropModule"
  }
}
