/*
 * Gson-serialised link-in-bio settings. Three values come from the constructor, and two fixed
 * fields are always sent.
 */
package me.draviza.latergramme.mvvm.linkinbio.setting.domain

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.util.Locale

@Keep
class ProfilePayload(
  @SerializedName("default_link")
  val defaultLink: String,
  @SerializedName("linkinbio_prompt")
  val linkinbioPrompt: String,
  @SerializedName("linkinbio_hero_image")
  val linkinbioHeroImage: Boolean
) {
  @SerializedName("linkinbio_enabled")
  val linkinbioEnabled = true

  @SerializedName("profile_type")
  val profileType: String = "Instagram".lowercase(Locale.ROOT)
}
