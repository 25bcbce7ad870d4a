/*
 * Supplies four onboarding carousel pages to a ViewPager, inflating each page's view on demand,
 * adding it to the container, and removing it when the pager discards it. The object returned for
 * a page is the view itself, which is why isViewFromObject compares by identity. The first page
 * uses its own layout and reports long presses on the logo through CarouselCallback. The other
 * three share a second layout and differ by image and, for the last two, by heading and
 * description text.
 */
package app.onboarding.survey

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.PagerAdapter
import app.binding.OnBoardCarouselScreenOneBinding
import app.binding.OnBoardCarouselScreenTwoBinding
import com.ralbelia.android.core.errors.ExceptionHelper
import me.draviza.latergramme.R

class OnboardingCarouselAdapter(private val callback: CarouselCallback) : PagerAdapter() {

    /**
     * Fixed page count; positions 0 to 3 map to the branches of the when in instantiateItem.
     */
    override fun getCount() = 4

    override fun isViewFromObject(view: View, item: Any): Boolean = view === item

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val inflater = LayoutInflater.from(container.context)

        val view: View = when (position) {
            0 -> {
                OnBoardCarouselScreenOneBinding.inflate(inflater, container, false).apply {
                    logoImage.setOnLongClickListener(::onCarouselLongClick)
                    // A failed image load is only logged, so the page is still added, without its
                    // picture.
                    try {
                        featuresImage.setImageResource(R.drawable.on_board_carousel_img_1)
                    } catch (e: Exception) {
                        ExceptionHelper.logMessage("Image not found: on_board_carousel_img_1")
                    }
                }.root
            }
            // Page 1 keeps the heading and description set in the layout and only sets its image.
            1 -> OnBoardCarouselScreenTwoBinding.inflate(inflater, container, false).apply {
                try {
                    onBoardAllFeaturesImageView.setImageResource(R.drawable.on_board_carousel_img_2)
                } catch (e: Exception) {
                    ExceptionHelper.logMessage("Image not found: on_board_carousel_img_2")
                }
            }.root
            2 -> OnBoardCarouselScreenTwoBinding.inflate(inflater, container, false).apply {
                headingTextView.text = container.context.getString(R.string.on_board_carousel_item_three_heading)
                descriptionTextView.text = container.context.getString(R.string.on_board_carousel_item_three_description)
                try {
                    onBoardAllFeaturesImageView.setImageResource(R.drawable.on_board_carousel_img_3)
                } catch (e: Exception) {
                    ExceptionHelper.logMessage("Image not found: on_board_carousel_img_3")
                }
            }.root
            else -> OnBoardCarouselScreenTwoBinding.inflate(inflater, container, false).apply {
                headingTextView.text = container.context.getString(R.string.on_board_carousel_item_four_heading)
                descriptionTextView.text = container.context.getString(R.string.on_board_carousel_item_four_description)
                try {
                    onBoardAllFeaturesImageView.setImageResource(R.drawable.on_board_carousel_img_4)
                } catch (e: Exception) {
                    ExceptionHelper.logMessage("Image not found: on_board_carousel_img_4")
                }
            }.root
        }

        container.addView(view)
        return view
    }

    /**
     * Returning false reports the long click to the view as not consumed.
     */
    private fun onCarouselLongClick(view: View): Boolean {
        callback.onLongPressed()
        return false
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        container.removeView(item as View)
    }

    interface CarouselCallback {
        fun onLongPressed()
    }
}
