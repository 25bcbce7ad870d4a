/*
 * A vertical LinearLayout that shows a schedule header (avatar, profile type icon, title, two
 * subtitles) above an expandable section holding a chip group and three action buttons. Collapsed
 * or expanded state lives only in the expandable section's layout-param height: 0 means collapsed,
 * WRAP_CONTENT means expanded, and the arrow rotates to match. Each button setter changes
 * visibility and then calls refreshExpandState. That method shows or hides the arrow and installs
 * or removes the toggle listener on the profile block, depending on whether any chip is visible.
 */
package me.draviza.latergramme.mvvm.sytaro.view

import android.animation.LayoutTransition
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.google.android.material.chip.ChipGroup
import de.hdodenhof.circleimageview.CircleImageView
import me.draviza.latergramme.R
import images.ImageLoader

/** 스케줄 요약을 보여주는 서브 컴포넌트. 접힘 기능도 여기서 수행한다 */
class ScheduleSummarySection constructor(
    context: Context,
    attributeSet: AttributeSet? = null
) : LinearLayout(context, attributeSet) {
    // 레이아웃에서 쓰이는 뷰를 lazy property 형태로 만든다.
    private val profileMethodBlock
            by lazy { findViewById<ViewGroup>(R.id.block_profile_and_method) }
    private val imageviewSocialProfile
            by lazy { findViewById<CircleImageView>(R.id.imageview_profile) }
    private val imageviewProfileType
            by lazy { findViewById<ImageView>(R.id.imageview_social_profile_type) }
    private val textViewTitle
            by lazy { findViewById<TextView>(R.id.textview_title) }
    private val textViewSubtitle1
            by lazy { findViewById<TextView>(R.id.textview_subtitle1) }
    private val textViewSubtitle2
            by lazy { findViewById<TextView>(R.id.textview_subtitle2) }
    private val imageviewExpandArrow
            by lazy { findViewById<ImageView>(R.id.imageview_expand_arrow) }
    /**
     * Its layout-param height is the only record of the collapsed state read by isCollapsed.
     */
    private val expandableSection
            by lazy { findViewById<ViewGroup>(R.id.expandable_section) }
    private val chipGroup
            by lazy { findViewById<ChipGroup>(R.id.schedule_chip_group) }
    private val buttonSwitchProfile
            by lazy { findViewById<Button>(R.id.button_switch_social_profile) }
    private val buttonChangeTime
            by lazy { findViewById<Button>(R.id.button_change_schedule_time) }
    private val buttonEditMethod
            by lazy { findViewById<Button>(R.id.button_edit_publish_method) }

    // 펼쳐짐 / 접힘을 가늠
    private val isCollapsed: Boolean
        get() = expandableSection.layoutParams.height == 0

    // 모든 chip이 gone 상태에 있다면 펼칠 필요가 없다
    private val needForExpansion: Boolean
        get() =
            try {
                (0 until chipGroup.childCount)
                    .map { chipGroup.getChildAt(it) }
                    .any { it.visibility == View.VISIBLE }
            } catch (t: Throwable) {
                // A failure while scanning children is logged and counted as needing expansion. An
                // empty chip group gives false.
                timber.log.Timber.e(t)
                true
            }

    /**
     * inflate attaches the layout's views as children of this, so the lazy findViewById lookups
     * above resolve against them on first access.
     */
    init {
        inflate(context, R.layout.schedule_summary_section, this)
        orientation = VERTICAL
    }

    // 버튼 표시 여부를 바꾼 뒤 접힘 상태를 다시 계산한다
    fun setChangeTimeEnabled(enabled: Boolean, onClick: ((View) -> Unit)? = null) =
            (if (enabled) {
                buttonChangeTime.visibility = View.VISIBLE
                // A null onClick passes a null listener while leaving the button visible.
                buttonChangeTime.setOnClickListener(onClick?.let { View.OnClickListener(it) })
            } else {
                buttonChangeTime.visibility = View.GONE
                buttonChangeTime.setOnClickListener(null)
            }).let { refreshExpandState() }

    /**
     * Same visibility, listener and refresh sequence as setChangeTimeEnabled, for the edit-method
     * button.
     */
    fun setEditMethodEnabled(enabled: Boolean, onClick: ((View) -> Unit)? = null) =
            (if (enabled) {
                buttonEditMethod.visibility = View.VISIBLE
                buttonEditMethod.setOnClickListener(onClick?.let { View.OnClickListener(it) })
            } else {
                buttonEditMethod.visibility = View.GONE
                buttonEditMethod.setOnClickListener(null)
            }).let { refreshExpandState() }

    /**
     * Same sequence again, for the switch-profile button.
     */
    fun setSwitchProfileEnabled(enabled: Boolean, onClick: ((View) -> Unit)? = null) =
            (if (enabled) {
                buttonSwitchProfile.visibility = View.VISIBLE
                buttonSwitchProfile.setOnClickListener(onClick?.let { View.OnClickListener(it) })
            } else {
                buttonSwitchProfile.visibility = View.GONE
                buttonSwitchProfile.setOnClickListener(null)
            }).let { refreshExpandState() }

    // 크기가 동적으로 변하도록 애니메이션 적용
    override fun onFinishInflate() {
        super.onFinishInflate()
        // CHANGING makes the height changes from expandSection and collapseSection animate instead
        // of jumping.
        layoutTransition =
                LayoutTransition().apply {
                    enableTransitionType(LayoutTransition.CHANGING)
                }
        // Sets the initial arrow visibility and toggle listener from the chips present after
        // inflation.
        refreshExpandState()
    }

    fun setHeader(content: String?) = textViewTitle.setText(content)

    fun setProfileAvatar(url: String?) = ImageLoader.loadImage(context, url, imageviewSocialProfile)

    fun setProfileTypeIcon(@DrawableRes icon: Int) =
            imageviewProfileType.setImageResource(icon)

    /**
     * Null hides the subtitle and clears its text. Any non-null string, even "", makes it visible.
     */
    fun setSubTitle1(content: String?) =
            if (content == null) {
                textViewSubtitle1.visibility = View.GONE
                textViewSubtitle1.text = ""
            } else {
                textViewSubtitle1.visibility = View.VISIBLE
                textViewSubtitle1.text = content
            }

    fun setSubTitle2(content: String?) =
            if (content == null) {
                textViewSubtitle2.visibility = View.GONE
                textViewSubtitle2.text = ""
            } else {
                textViewSubtitle2.visibility = View.VISIBLE
                textViewSubtitle2.text = content
            }

    private fun expandSection() {
        imageviewExpandArrow.animate().rotation(0F)
        // Reassigning layoutParams, rather than only mutating height, requests a new layout so the
        // change takes effect.
        expandableSection.layoutParams =
                expandableSection.layoutParams.apply {
                    height = LayoutParams.WRAP_CONTENT }
    }

    private fun collapseSection() {
        imageviewExpandArrow.animate().rotation(180F)
        // A height of 0 is exactly what isCollapsed tests for.
        expandableSection.layoutParams = expandableSection.layoutParams.apply { height = 0 }
    }

    /**
     * Error uses error_red. Otherwise it uses the theme's textColorPrimary resource when
     * resolveAttribute succeeds, else grey700. The same color goes to both subtitles.
     */
    fun setSubtitleError(isError: Boolean) =
            ContextCompat.getColor(
                            context,
                            if (isError) R.color.error_red
                            else TypedValue().let { value ->
                                if (context.theme.resolveAttribute(android.R.attr.textColorPrimary, value, true))
                                    value.resourceId
                                else R.color.grey700
                            })
                    .let { textColor ->
                        textViewSubtitle1.setTextColor(textColor)
                        textViewSubtitle2.setTextColor(textColor)
                    }

    // 접힘 / 펼침 토글
    private val expandToggleListener: (View) -> Unit = {
        if (isCollapsed) expandSection() else collapseSection()
    }

    // 펼칠 대상이 있는지에 따라 화살표와 토글 리스너를 갱신한다
    private fun refreshExpandState() {
        // A toggle counts as installed if the block has any click listener or the arrow is
        // visible.
        val hasExpandTarget = profileMethodBlock.hasOnClickListeners() ||
                imageviewExpandArrow.visibility == View.VISIBLE

        // No visible chips but a toggle installed collapses and removes the toggle. Visible chips
        // with no toggle installs it without expanding. In the other two cases nothing changes, so
        // repeated refreshes leave an open section open.
        if (!needForExpansion && hasExpandTarget) {
            collapseSection()
            imageviewExpandArrow.visibility = View.GONE
            profileMethodBlock.setOnClickListener(null)
            // setOnClickListener marks the view clickable even when given null, so clickability is
            // reset here.
            profileMethodBlock.isClickable = false
        } else if (needForExpansion && !hasExpandTarget) {
            imageviewExpandArrow.visibility = View.VISIBLE
            profileMethodBlock.setOnClickListener(expandToggleListener)
        }
    }
}
