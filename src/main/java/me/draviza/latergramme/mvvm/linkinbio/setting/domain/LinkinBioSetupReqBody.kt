/*
 * Gson request body that nests a ProfilePayload under the social_profile key.
 */
package me.draviza.latergramme.mvvm.linkinbio.setting.domain

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class LinkinBioSetupReqBody(
  @SerializedName("social_profile")
  val profilePayload: ProfilePayload
) {
}
