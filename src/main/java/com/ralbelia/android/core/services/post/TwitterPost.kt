/*
 * Twitter post body; adds nothing to the shared PostParam fields.
 */
package com.ralbelia.android.core.services.post

import androidx.annotation.Keep

@Keep
class TwitterPost : PostParam()
