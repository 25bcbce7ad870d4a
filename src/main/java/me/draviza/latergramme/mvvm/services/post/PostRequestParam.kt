/*
 * Serves as the base request body and places any PostParam under the gram key.
 */
package me.draviza.latergramme.mvvm.services.post

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
abstract class PostRequestParam(@SerializedName("gram") val post: PostParam)
