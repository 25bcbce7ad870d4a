/*
 * Feeds a RecyclerView a mixed list of auto-publish settings: business-profile rows, non-business
 * rows and section headers. Each kind is drawn through its own data-binding layout and gets the
 * shared view model. getItemViewType maps each row's class to a code, onCreateViewHolder inflates
 * the layout for that code, and onBindViewHolder casts the row back to that class, so the three
 * mappings must stay in step. The list is filled once by appendOnce and afterwards changed only by
 * promoteToBusiness.
 */
package me.draviza.latergramme.mvvm.autopublish.adapter

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.ralbelia.core.models.SocialProfile
import me.draviza.latergramme.R
import me.draviza.latergramme.databinding.ItemSetupAutoPublishBusinessBinding
import me.draviza.latergramme.databinding.ItemSetupAutoPublishHeaderBinding
import me.draviza.latergramme.databinding.ItemSetupAutoPublishNonBusinessBinding
import me.draviza.latergramme.mvvm.autopublish.models.AutoPublishSetting
import me.draviza.latergramme.mvvm.autopublish.models.BusinessProfileSetting
import me.draviza.latergramme.mvvm.autopublish.models.Header
import me.draviza.latergramme.mvvm.autopublish.models.NonBusinessProfileSetting
import me.draviza.latergramme.mvvm.autopublish.models.Priority
import me.draviza.latergramme.mvvm.autopublish.viewmodels.AutoPublishSettingVM

/**
 * The three codes are 1, 2 and 1 or 2 = 3, so each row class gets its own value, and none is 0,
 * the code the base adapter returns for an unknown row.
 */
private const val VIEW_TYPE_BUSINESS_PROFILE = 1
private const val VIEW_TYPE_NON_BUSINESS_PROFILE = 1 shl 1
private const val VIEW_TYPE_HEADER = VIEW_TYPE_NON_BUSINESS_PROFILE or VIEW_TYPE_BUSINESS_PROFILE

class AutoPublishSettingAdapter(private val mViewModel: AutoPublishSettingVM) :
		RecyclerView.Adapter<RecyclerView.ViewHolder>() {

	/**
	 * Backing list read by every adapter method; its order is the display order, and only
	 * appendOnce and promoteToBusiness change it.
	 */
	private val autoPublishSettings = ArrayList<AutoPublishSetting>()

	fun appendOnce(publishSettings: List<AutoPublishSetting>) {
		// only the first non-empty load is taken
		if (autoPublishSettings.isNotEmpty()) {
			// A later call is dropped even when it brings other settings, so repeated loads cannot
			// duplicate rows.
			return
		}
		autoPublishSettings.addAll(publishSettings)
		notifyItemRangeChanged(0, autoPublishSettings.size)
	}

	override fun getItemCount() = autoPublishSettings.size

	override fun getItemViewType(position: Int): Int {
		// An unknown subclass falls through to the base adapter's 0, which onCreateViewHolder
		// rejects with an exception.
		return when (autoPublishSettings[position]) {
			is BusinessProfileSetting -> VIEW_TYPE_BUSINESS_PROFILE
			is NonBusinessProfileSetting -> VIEW_TYPE_NON_BUSINESS_PROFILE
			is Header -> VIEW_TYPE_HEADER
			else -> super.getItemViewType(position)
		}
	}

	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		// Each cast holds because the holder was created for the view type chosen from this row's
		// class, so a new row class needs a branch here and in both other mappings.
		when (holder) {
			is ViewHolderBusiness -> (autoPublishSettings[position] as BusinessProfileSetting).let {
				holder.binding.viewModel = mViewModel
				holder.binding.setting = it
			}
			is ViewHolderNonBusiness -> (autoPublishSettings[position] as NonBusinessProfileSetting).let {
				holder.binding.viewModel = mViewModel
				holder.binding.setting = it
			}
			is ViewHolderHeader -> (autoPublishSettings[position] as Header).let {
				holder.binding.viewModel = mViewModel
				holder.binding.header = it
			}
			else -> throw IllegalStateException("Illegal holder type $holder")
		}
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		val inflater = LayoutInflater.from(parent.context)

		return when (viewType) {
			VIEW_TYPE_BUSINESS_PROFILE -> ViewHolderBusiness(DataBindingUtil.inflate(inflater, R.layout.item_setup_auto_publish_business, parent, false))

			VIEW_TYPE_NON_BUSINESS_PROFILE -> ViewHolderNonBusiness(DataBindingUtil.inflate(inflater, R.layout.item_setup_auto_publish_non_business, parent, false))

			VIEW_TYPE_HEADER -> ViewHolderHeader(DataBindingUtil.inflate(inflater, R.layout.item_setup_auto_publish_header, parent, false))

			else -> throw IllegalStateException("Undefined viewType $viewType")
		}
	}

	/**
	 * Turns a non-business profile into a business setting: its non-business row is dropped and
	 * the business row added. A business header is also added when idx <= 0, then the whole list
	 * is re-sorted by sortPriority.
	 */
	fun promoteToBusiness(nonBusinessSocialProfile: SocialProfile, res: Resources) {
		BusinessProfileSetting(nonBusinessSocialProfile).let {
			val oldSize = autoPublishSettings.size
			// first remove old setting
			autoPublishSettings.removeAll { setting ->
				setting is NonBusinessProfileSetting && setting.socialProfileId == it.socialProfileId
			}

			// find the index of the last business profile
			val idx = autoPublishSettings.indexOfLast {
				it is BusinessProfileSetting
			}

			// if idx <= 0, append header and business profile
			if (idx <= 0) {
				val header = Header(
						res.getString(R.string.business_profile_title),
						res.getString(R.string.business_profile_setup_auto_pub),
						Priority.BUSINESS_HEADER.value
				)
				autoPublishSettings.add(header)
				autoPublishSettings.add(it)
			} else {
				// Inserting right after the last business row decides ties: sortBy is stable, so
				// rows with equal sortPriority keep this order and the new row stays after the
				// existing business rows.
				autoPublishSettings.add(idx + 1, it)
			}

			// sort
			if (autoPublishSettings.size > 1) {
				// The final position comes from sortPriority, and the header gets
				// Priority.BUSINESS_HEADER.value so it sorts against the settings by that value.
				autoPublishSettings.sortBy { m -> m.sortPriority }
			}

			// Removing, inserting and sorting can shift any row, so every row that stays is
			// re-notified as changed, and the rows added or dropped at the end as inserted or removed.
			val newSize = autoPublishSettings.size
			// Example: with 5 rows, removing one non-business row and adding a header plus a
			// business row gives 6, so rows 0 to 4 are changed and one row is inserted at 5.
			notifyItemRangeChanged(0, minOf(oldSize, newSize))
			if (newSize > oldSize) notifyItemRangeInserted(oldSize, newSize - oldSize)
			if (newSize < oldSize) notifyItemRangeRemoved(newSize, oldSize - newSize)
		}
	}

	/**
	 * The holders only keep their bindings, and all data is set in onBindViewHolder.
	 */
	inner class ViewHolderBusiness(val binding: ItemSetupAutoPublishBusinessBinding) : RecyclerView.ViewHolder(binding.root)

	inner class ViewHolderNonBusiness(val binding: ItemSetupAutoPublishNonBusinessBinding) : RecyclerView.ViewHolder(binding.root)

	inner class ViewHolderHeader(val binding: ItemSetupAutoPublishHeaderBinding) : RecyclerView.ViewHolder(binding.root)

}
