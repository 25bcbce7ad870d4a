package app.upload.filter

import android.app.Application
import app.media.selection.GifSelection
import com.kbeanie.multipicker.api.entity.ChosenImage
import com.kbeanie.multipicker.api.entity.ChosenVideo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The upload rules a picked batch goes through before anything is sent: an account without video
 * keeps its videos back; an image over the size in pixels still goes up, with a warning.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UploadFilterChainTest {

    private val noVideoAccount = object : UploadConfig {
        override val canUploadVideo = false
        override val imageFileSizeLimit: Int? = null
        override val videoFileSizeLimit: Int? = null
        override val maxImageBytes = 5 * 1024 * 1024
        override val maxUploadCount = 30
        override val maxDimension = 8000
        override val groupId = 7
    }

    private fun image(width: Int, height: Int) = ChosenImage().apply {
        this.width = width
        this.height = height
        size = 1000
    }

    @Test
    fun videosAreHeldBackAndOversizedImagesWarned() {
        val fits = image(1080, 1080)
        val tooWide = image(8001, 100)
        val gif = GifSelection().apply { size = 2000 }
        val video = ChosenVideo().apply { size = 3000 }

        val result = UploadFilterChain(noVideoAccount).applyFilters(listOf(fits, tooWide, gif, video))

        assertEquals(listOf(fits, tooWide, gif), result.validFiles)
        // The video blocks, the wide image only warns.
        assertEquals(
            "ValidationResult(validFiles=3, warnings=[app.upload.filter.DimensionIssue], " +
                "blockers=[app.upload.filter.VideoNotAllowedIssue])",
            result.toString()
        )
    }
}
