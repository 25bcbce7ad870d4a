/*
 * Gson-mapped Facebook page reply: id and name, plus two optional Instagram account fields that
 * keep their null default unless the reply supplies a value.
 */
package me.draviza.latergramme.mvvm.autopublish.models

import com.google.gson.annotations.SerializedName

data class DetailedFbPageResponse(
    val id: String,
    val name: String,
    @SerializedName("instagram_business_account")
    var instagramBizAccount: InstagramBusinessAcct? = null,
    @SerializedName("instagram_accounts")
    var instagramAccounts: InstagramAccounts? = null
) {

    data class InstagramBusinessAcct(val id: String = "")

    /**
     * Holds the list found under the reply's data key.
     */
    data class InstagramAccounts(val data: List<InstagramAccount>)

    data class InstagramAccount(val id: String)
}
