/*
 * Empty PostParam subclass used as the post body for Facebook requests.
 */
package me.draviza.latergramme.mvvm.services.post

import androidx.annotation.Keep

@Keep
class FacebookPost : PostParam()
