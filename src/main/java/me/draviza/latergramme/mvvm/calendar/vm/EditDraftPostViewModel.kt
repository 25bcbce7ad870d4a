/*
 * Supports editing a draft post: initDraft passes the chosen social profile and publishable item
 * to the draft repository, activeAccount exposes the repository's live active account as it is,
 * and logEditDraftEvent builds a list-opened analytics event with true and sends it.
 */
package me.draviza.latergramme.mvvm.calendar.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import app.analytics.AnalyticsEventFactory
import com.ralbelia.android.core.account.data.AccountInfoRepository
import com.ralbelia.android.core.models.Account
import com.ralbelia.android.core.models.SocialProfile
import com.ralbelia.android.core.sytaro.data.DraftRepository
import com.ralbelia.android.core.presentables.Publishable

class EditDraftPostViewModel(
    private val postDraftRepo: DraftRepository,
    private val analytics: AnalyticsEventFactory,
    accountInfoRepo: AccountInfoRepository,
) : ViewModel() {
    val activeAccount: LiveData<Account?> = accountInfoRepo.activeAccount

    fun initDraft(socialProfile: SocialProfile, publishable: Publishable) {
        postDraftRepo.initWith(socialProfile, publishable)
    }

    fun logEditDraftEvent() {
        analytics.trackListOpened(true).send()
    }
}
