package com.ralbelia.android.core.network.legacy.network.responsemodels;

import com.google.gson.annotations.SerializedName;
import com.ralbelia.android.core.presentables.Publishable;

/**
 * Response for a single post; the API sends it under the "gram" key.
 */
public class PostItemResponse {
    @SerializedName("gram")
    public Publishable publishable;
}
