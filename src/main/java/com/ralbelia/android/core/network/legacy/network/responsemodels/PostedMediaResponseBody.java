/*
 * Gson reads the published post from the response's "gram" key into publishable and ignores other
 * keys.
 */
package com.ralbelia.android.core.network.legacy.network.responsemodels;

import com.google.gson.annotations.SerializedName;
import com.ralbelia.android.core.presentables.Publishable;

/**
 * Response for publishing a post.
 */
public class PostedMediaResponseBody {
    @SerializedName("gram")
    public Publishable publishable;
}
