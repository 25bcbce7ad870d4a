/*
 * Facebook post payload that adds no fields to those it inherits from PostParam.
 */
package com.ralbelia.android.core.services.post

import androidx.annotation.Keep

@Keep
class FacebookPost : PostParam() {

}
