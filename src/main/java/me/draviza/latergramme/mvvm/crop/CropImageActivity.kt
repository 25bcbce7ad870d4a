/*
 * Lets the user crop a list of media items held by the view model, one item at a time, and edit
 * their alt text. onCreate asks the view model to load the items and observes croppablesData; each
 * emission runs loadUI, which downloads every item to a local file off the main thread and then
 * builds the pickers and buttons and shows the selected item. Images whose original exists go into
 * the crop view, while videos and items without an original get a static preview. Crops are kept
 * on the selected Croppable in original-image pixels: saveCropArrayForCurrentCroppable converts
 * the on-screen rectangle down before a switch or save, and loadCropRect scales it back up on the
 * first onScale after a load, guarded by cropRectLoaded.
 */
package me.draviza.latergramme.mvvm.crop

import android.annotation.SuppressLint
import android.app.Activity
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
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.ralbelia.android.core.enums.ImageType
import com.ralbelia.android.core.post.PostType
import com.ralbelia.android.core.socialProfile.SocialProfileType
import app.aspect.createAspectItems
import app.aspect.AspectAdapter
import app.aspect.AspectAdapter.AspectOption
import app.aspect.Croppable
import app.aspect.CroppableAdapter
import com.ralbelia.android.crop.ucrop.view.TransformImageView
import dagger.hilt.android.AndroidEntryPoint
import app.binding.ActivityCropImageBinding
import app.network.gson.putPostLocalId
import app.network.gson.putSocialProfileString
import geometry.Rects
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import imageloader.loadMedia
import app.model.AspectItem
import kotlin.math.roundToInt
import me.draviza.latergramme.R
import me.draviza.latergramme.activities.VideoViewActivity
import me.draviza.latergramme.mvvm.mediaAltText.MediaAltTextActivity

@AndroidEntryPoint
class CropImageActivity : Hilt_CropImageActivity(), TransformImageView.TransformImageListener {
    /**
     * Assigned in onCreate, so touching it before onCreate runs throws.
     */
    lateinit var binding: ActivityCropImageBinding

    /**
     * Filled by initAvailableAspectRatios and indexed by AspectOption ordinal in onAspectSelected,
     * so its order must follow the enum's order.
     */
    private var aspectRatios: List<AspectItem> = emptyList()

    /**
     * Created in initAspectPicker; onImagePicked resubmits to it, which only works once loadUI's
     * main-thread block has run.
     */
    private lateinit var aspectRatioAdapter: AspectAdapter

    private val viewModel: CropImageActivityVM by viewModels()

    /**
     * Loading is left to the view model; the result arrives through croppablesData, which
     * initObservers watches.
     */
    private fun getCroppablesFromIntent() {
        viewModel.getCropables()
    }

    internal fun initAltTextButton() {
        // The first item's post type decides for the whole list; a null or empty list gives NONE,
        // which hides the button.
        var currentPostType = viewModel.croppablesData.value?.firstOrNull()?.postType ?: PostType.NONE
        if (currentPostType == PostType.FACEBOOK ||
            currentPostType == PostType.TWITTER ||
            currentPostType == PostType.PINTEREST ||
            currentPostType == PostType.LINKEDIN
        ) {
            binding.editAltText.visibility = View.VISIBLE
            binding.editAltText.setOnClickListener {
                // Sized from the list at click time; a null list gives an empty array, and the
                // loop below then leaves the handler without launching anything.
                val localIds = LongArray(viewModel.croppablesData.value?.size ?: 0)
                var index = 0
                // Copies each item's media id in list order into the matching array slot.
                for (croppable in viewModel.croppablesData.value ?: return@setOnClickListener) {
                    localIds[index] = croppable.mediaItemId
                    index++
                }
                val intent = Intent(this, MediaAltTextActivity::class.java).apply {
                    putExtra("media_id_list", localIds)
                    // Falls back to 0L when there is no first item.
                    putPostLocalId(viewModel.croppablesData.value?.firstOrNull()?.postLocalId ?: 0L)
                    putSocialProfileString(SocialProfileType.fromPostType(currentPostType).toString())
                }
                startMediaAltTextResult.launch(intent)
            }
        } else {
            binding.editAltText.visibility = View.GONE
        }
    }

    /**
     * Registered as a property initializer so the launcher exists before the activity starts, as
     * the Activity Result API requires.
     */
    private val startMediaAltTextResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        // Handle the result here
        if (result.resultCode == Activity.RESULT_OK) {
            // Only an OK result refreshes the alt text; a cancelled screen leaves the items
            // unchanged.
            viewModel.updateAltTextInCroppables()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    internal fun initAspectPicker() {
        binding.aspectOptions.apply {
            layoutManager = LinearLayoutManager(this@CropImageActivity, LinearLayoutManager.HORIZONTAL, false)

            aspectRatioAdapter = AspectAdapter(::onAspectSelected)

            // Uses the list built by initAvailableAspectRatios, so that must run first, as it does
            // in loadUI.
            aspectRatioAdapter.submitList(aspectRatios)

            adapter = aspectRatioAdapter
        }
    }

    internal fun initAvailableAspectRatios() {
        aspectRatios = createAspectItems(this@CropImageActivity)
    }

    internal fun initImagePicker() {
        binding.imagePicker.apply {
            layoutManager = LinearLayoutManager(this@CropImageActivity, LinearLayoutManager.HORIZONTAL, false)

            val imagePickerAdapter = CroppableAdapter(::onImagePicked)

            // Takes the list as it is now; a later emission reruns loadUI and builds a new
            // adapter.
            imagePickerAdapter.submitList(viewModel.croppablesData.value)

            adapter = imagePickerAdapter
        }
    }

    private fun initObservers() {
        // Every emission reruns the whole UI setup, including all listeners and both pickers.
        viewModel.croppablesData.observe(this) { croppables ->
            loadUI(croppables)
        }
    }

    internal fun initSaveButton() {
        binding.saveChanges.setOnClickListener {
            // The visible crop must be written into the selected item before the view model saves,
            // or the last edits would be lost.
            saveCropArrayForCurrentCroppable()
            viewModel.savePostCroppables()
            finish()
        }
    }

    private fun loadCropRect() {
        val currentCroppable = viewModel.selectedCroppableData.value ?: return
        // Set first so that later onScale calls do not apply the stored crop again over the user's
        // changes.
        currentCroppable.cropRectLoaded = true
        binding.cropView.overlayView.setFreestyleCropMode(2)
        binding.cropView.cropImageView.setTargetAspectRatio(0f)
        binding.cropView.cropImageView.isRotateEnabled = false

        // An item with no stored crop keeps the view's default crop rectangle.
        if (currentCroppable.isUnset()) return

        var currentImageScale = 1f

        if (currentCroppable.usingResized) {
            val resizedWidth = currentCroppable.resizedSize?.first ?: return
            val fullWidth = currentCroppable.fullSize?.first ?: return

            // For example, a resized width of 1080 against a full width of 4320 gives 0.25.
            currentImageScale = resizedWidth / fullWidth.toFloat()
        }

        //Get current view values
        val currentImageView = binding.cropView
        val scale = currentImageView.cropImageView.currentScale
        // The image's on-screen bounds, used as the origin for the stored offsets.
        val cropRect = Rects.fromCorners(currentImageView.cropImageView.currentImageCorners)

        // Inverse of setCropArrayForCroppable: stored pixels times view scale, resizeScale and
        // currentImageScale, plus the image's left edge. E.g. topLeftX 400, scale 0.5, both other
        // factors 1, left 20 gives 220.
        val topLeftX = (currentCroppable.topLeftX * scale * currentCroppable.resizeScale * currentImageScale) + cropRect.left
        val topLeftY = (currentCroppable.topLeftY * scale * currentCroppable.resizeScale * currentImageScale) + cropRect.top
        val bottomRightX = (currentCroppable.bottomRightX * scale * currentCroppable.resizeScale * currentImageScale) + cropRect.left
        val bottomRightY = (currentCroppable.bottomRightY * scale * currentCroppable.resizeScale * currentImageScale) + cropRect.top

        val newCropRect = RectF(topLeftX, topLeftY, bottomRightX, bottomRightY)
        currentImageView.overlayView.setCropViewRect(newCropRect)
    }

    internal fun loadInitialImage() {
        val currentCroppable = viewModel.selectedCroppableData.value ?: return
        // Only images whose original exists are croppable; everything else gets the preview path,
        // which mirrors onImagePicked.
        if (currentCroppable.mediaType == "image" && currentCroppable.originalMediaExist) {
            loadUriIntoCropImageView()
            setVisibilityOfCropViews(true, true)
        } else {
            // The second flag shows the missing-original message when the original is absent.
            setVisibilityOfCropViews(false, currentCroppable.originalMediaExist)
            loadMedia(binding.root.context, currentCroppable.imageUrl, binding.mediaImageView, ImageType.CENTER_CROP)
            if (currentCroppable.mediaType == "video") {
                setPlayVideoClickListener(currentCroppable.videoUrl)
                binding.playVideoImageView.visibility = View.VISIBLE
            } else {
                binding.playVideoImageView.visibility = View.GONE
            }
        }
        // The label depends on whether this item already has alt text.
        if (currentCroppable.altTextMedia.isNullOrEmpty()) {
            binding.editAltText.text = getString(R.string.crop_menu_title_alt_text)
        } else {
            binding.editAltText.text = getString(R.string.menu_title_edit_alt_text)
        }
    }

    private fun loadUI(croppables: ArrayList<Croppable>) {
        // Runs on IO because preloadImage blocks on Glide; all view work switches back to Main
        // below.
        lifecycleScope.launch(Dispatchers.IO) {
            for (croppable in croppables) {
                preloadImage(croppable)
            }

            withContext(Dispatchers.Main) {
                initAvailableAspectRatios()

                initAspectPicker()

                initImagePicker()

                initSaveButton()

                initAltTextButton()

                loadInitialImage()

                // The progress overlay is hidden only after every step above has run.
                binding.progressContainer.visibility = View.GONE
            }
        }
    }

    /**
     * True only from onAspectSelected, which keeps cropRectLoaded so the stored crop is not
     * applied again.
     */
    private fun loadUriIntoCropImageView(selectedAspectRatio: Boolean = false) {
        val currentCroppable = viewModel.selectedCroppableData.value ?: return
        try {
            val view = binding.cropView
            val uri = currentCroppable.uri ?: return
            if (!selectedAspectRatio) {
                // Clearing the flag makes the next onScale call loadCropRect, which applies the
                // stored crop to the new image.
                viewModel.selectedCroppableData.value?.cropRectLoaded = false
            }
            view.resetCropImageView()
            view.cropImageView.setTransformImageListener(this)
            // The whole bitmap is decoded just to measure its size, with ImageDecoder on API 28
            // and up and MediaStore.getBitmap below that.
            val imageBitmap = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val source = ImageDecoder.createSource(contentResolver, uri)
                ImageDecoder.decodeBitmap(source)
            } else {
                MediaStore.Images.Media.getBitmap(contentResolver, uri)
            }

            // The limit is 100 MiB (104,857,600 bytes). A 6000 x 5000 ARGB_8888 bitmap takes
            // 120,000,000 bytes and is downscaled; smaller ones are loaded straight from the URI,
            // and the decoded bitmap is not used.
            if (imageBitmap.byteCount > 104_857_600f) {
                // resizeImage is the only place here that writes resizeScale.
                val resizedBitmap = resizeImage(imageBitmap) ?: return
                view.cropImageView.setImageBitmap(resizedBitmap)
            } else {
                uri.let { view.cropImageView.setImageURI(it) }
            }
            //Set auto aspect ratio
            view.cropImageView.setTargetAspectRatio(0f)
            view.cropImageView.isRotateEnabled = false
        } catch (e: OutOfMemoryError) {
            // Both catch branches only log, leaving the view in its reset state.
            Log.e(LOG_TAG, "Out of memory, Croppable: $currentCroppable ", e)
        } catch (e: Throwable) {
            Log.w(LOG_TAG, "loadUriIntoCropImageView: Failed to load image into cropview", e)
        }
    }

    internal fun onAspectSelected(option: AspectOption) {
        binding.cropView.overlayView.setFreestyleCropMode(2)
        // Read before the when, so the ordinal must be in range even for ORIGINAL and FREE.
        val aspectRatioItem = aspectRatios[option.ordinal]

        // ORIGINAL and FREE give 0f, the auto ratio; any other option divides ratioX by ratioY, so
        // 4 and 5 give 0.8.
        val aspectRatio = when (option) {
            AspectOption.ORIGINAL -> {
                binding.cropView.overlayView.setFreestyleCropMode(2)
                0f
            }
            AspectOption.FREE -> {
                binding.cropView.overlayView.setFreestyleCropMode(2)
                0f
            }
            else -> aspectRatioItem.ratioX / aspectRatioItem.ratioY
        }

        binding.cropView.cropImageView.setTargetAspectRatio(aspectRatio)
        binding.cropView.cropImageView.isRotateEnabled = false

        if (option == AspectOption.ORIGINAL) {
            // Passing true keeps cropRectLoaded as it is, so the stored crop is not reapplied
            // over the new ratio when the image reloads.
            loadUriIntoCropImageView(true)
        }
    }

    internal fun onImagePicked(croppable: Croppable) {
        // Must run before the selection changes, because it writes into whichever item is selected
        // now.
        saveCropArrayForCurrentCroppable()
        viewModel.setSelectedCroppable(croppable)
        if (croppable.mediaType == "image" && croppable.originalMediaExist) {
            loadUriIntoCropImageView()
            // Each image pick submits a freshly created aspect list to the picker.
            aspectRatioAdapter.submitList(createAspectItems(this@CropImageActivity))
            setVisibilityOfCropViews(true, true)
        } else {
            setVisibilityOfCropViews(false, croppable.originalMediaExist)
            loadMedia(binding.root.context, croppable.imageUrl, binding.mediaImageView, ImageType.CENTER_CROP)
            if (croppable.mediaType == "video") {
                setPlayVideoClickListener(croppable.videoUrl)
                binding.playVideoImageView.visibility = View.VISIBLE
            } else {
                binding.playVideoImageView.visibility = View.GONE
            }
        }
        if (croppable.altTextMedia.isNullOrEmpty()) {
            binding.editAltText.text = getString(R.string.crop_menu_title_alt_text)
        } else {
            binding.editAltText.text = getString(R.string.menu_title_edit_alt_text)
        }
    }

    internal fun preloadImage(croppable: Croppable) {
        try {
            // submit().get() blocks until Glide has the file, so this must not run on the main
            // thread. On failure uri keeps its old value, and a null uri makes
            // loadUriIntoCropImageView return early.
            val uri = Glide.with(this@CropImageActivity).asFile().load(croppable.imageUrl).submit().get()
            croppable.uri = Uri.fromFile(uri)
        } catch (e: OutOfMemoryError) {
            Log.e(LOG_TAG, "Out of memory, Croppable: $croppable ", e)
        } catch (e: Throwable) {
            Log.w(LOG_TAG, "Glide failed to load image", e)
        }
    }

    private fun resizeImage(realImage: Bitmap): Bitmap? {
        val currentCroppable = viewModel.selectedCroppableData.value ?: return null
        val maxImageSize = 5000f
        // Scales so neither side exceeds 5000 and the aspect ratio is kept: 8000 x 6000 gives
        // min(0.625, 0.833) = 0.625 and an image of 5000 x 3750.
        val ratio = Math.min(maxImageSize / realImage.width, maxImageSize / realImage.height)
        // Stored on the item so the save and load conversions divide or multiply by the same
        // factor.
        currentCroppable.resizeScale = ratio
        val width = (ratio * realImage.width).roundToInt()
        val height = (ratio * realImage.height).roundToInt()
        return Bitmap.createScaledBitmap(realImage, width, height, true)
    }

    private fun saveCropArrayForCurrentCroppable() {
        val selectedCroppable = viewModel.selectedCroppableData.value ?: return
        // Only croppable images are shown in the crop view, so only they have crop values to save.
        if (selectedCroppable.mediaType != "image" || !selectedCroppable.originalMediaExist) return
        //Get current view values
        val currentImageView = binding.cropView
        val scale = currentImageView.cropImageView.currentScale
        val imageRect = currentImageView.cropImageView.currentImageCorners
        // The crop rectangle on screen, while imageRect holds the corners of the scaled image.
        val currentCropRect = currentImageView.cropImageView.cropRect
        val originalCropRect = Rects.fromCorners(imageRect)
        setCropArrayForCroppable(scale, currentCropRect, originalCropRect)
    }

    private fun setCropArrayForCroppable(
        currentScale: Float,
        currentCropRect: RectF,
        currentImageRect: RectF
    ) {
        //Set values to current croppable
        val currentCroppable = viewModel.selectedCroppableData.value ?: return
        var currentResizeScale = 1f
        if (currentCroppable.usingResized) {
            val resizedWidth = currentCroppable.resizedSize?.first ?: return
            val fullWidth = currentCroppable.fullSize?.first ?: return
            currentResizeScale = (resizedWidth / fullWidth.toFloat())
        }
        // Undoes loadCropRect's mapping and rounds to whole pixels: crop left 220, image left 20,
        // scale 0.5 and both factors 1 give 400.
        val offsetX = Math.round((currentCropRect.left - currentImageRect.left) / currentScale / currentCroppable.resizeScale / currentResizeScale)
        val offsetY = Math.round((currentCropRect.top - currentImageRect.top) / currentScale / currentCroppable.resizeScale / currentResizeScale)
        val imageWidth = Math.round(currentCropRect.width() / currentScale / currentCroppable.resizeScale / currentResizeScale)
        val imageHeight = Math.round(currentCropRect.height() / currentScale / currentCroppable.resizeScale / currentResizeScale)
        // Float division of the rounded sizes, so a zero height gives Infinity or NaN instead of
        // throwing.
        val aspectRatio = (imageWidth.toFloat() / imageHeight)
        val cropArray = toCropRectArray(offsetX, offsetY, imageWidth, imageHeight)
        // Stored as corners, not as offset plus size; see toCropRectArray.
        currentCroppable.topLeftX = cropArray[0]
        currentCroppable.topLeftY = cropArray[1]
        currentCroppable.bottomRightX = cropArray[2]
        currentCroppable.bottomRightY = cropArray[3]
        currentCroppable.aspectRatio = aspectRatio
    }

    private fun setPlayVideoClickListener(videoUrl: String?) {
        binding.playVideoImageView.setOnClickListener {
            // A null URL makes the play button do nothing.
            if (videoUrl != null) {
                val extras = Bundle()
                extras.putString("videoUrl", videoUrl)
                val intent = Intent(this, VideoViewActivity::class.java)
                intent.putExtras(extras)
                startActivity(intent)
            }
        }
    }

    /**
     * isOriginal only matters in the preview branch, where it controls the missing-original
     * message.
     */
    private fun setVisibilityOfCropViews(isCropView: Boolean, isOriginal: Boolean) {
        if (isCropView) {
            binding.mediaOverlap.visibility = View.GONE
            binding.overlapAspectRatio.visibility = View.GONE
            binding.mediaImageView.visibility = View.GONE
            binding.playVideoImageView.visibility = View.GONE
            binding.cropView.visibility = View.VISIBLE
            binding.originalMediaErrorTextView.visibility = View.GONE
        } else {
            binding.mediaOverlap.visibility = View.VISIBLE
            binding.overlapAspectRatio.visibility = View.VISIBLE
            binding.mediaImageView.visibility = View.VISIBLE
            binding.cropView.visibility = View.GONE
            if (isOriginal) {
                binding.originalMediaErrorTextView.visibility = View.GONE
            } else {
                binding.originalMediaErrorTextView.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Crop rect array storing the following: [0] = cropOffsetX, [1] = cropOffsetY, [2] = mCroppedImageWidth + cropOffsetX, [3] = mCroppedImageHeight + cropOffsetY
     */
    private fun toCropRectArray(cropOffsetX: Int, cropOffsetY: Int, mCroppedImageWidth: Int, mCroppedImageHeight: Int): ArrayList<Int> {
        // Offsets 400 and 100 with size 600 x 800 give [400, 100, 1000, 900].
        val result = arrayListOf<Int>()
        result.add(cropOffsetX)
        result.add(cropOffsetY)
        result.add(mCroppedImageWidth + cropOffsetX)
        result.add(mCroppedImageHeight + cropOffsetY)
        return result
    }

    companion object {
        const val CROPPABLES = "croppables"
        /**
         * Tag shared by every log call in this activity.
         */
        const val LOG_TAG = "CropModule"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // binding the views
        binding = ActivityCropImageBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // obtaining the croppable items from the intent
        getCroppablesFromIntent()

        binding.cancel.setOnClickListener {
            finish()
        }

        // Registering after the load request loses nothing, since LiveData gives a new active
        // observer its latest value.
        initObservers()
    }

    override fun onLoadComplete() {
        //Do nothing
    }

    /**
     * Failures are only logged; the crop view stays as it was.
     */
    override fun onLoadFailure(e: Exception) {
        Log.e(LOG_TAG, "onLoadFailure: $e")
    }

    override fun onRotate(currentAngle: Float) {
        //Do nothing
    }

    /**
     * On the first scale after a load, when cropRectLoaded is still false, the stored crop is
     * applied. By then the image has a scale and bounds that loadCropRect can read.
     */
    override fun onScale(currentScale: Float) {
        val currentCroppable = viewModel.selectedCroppableData.value
        if (currentCroppable != null && !currentCroppable.cropRectLoaded) {
            loadCropRect()
        }
    }
}
