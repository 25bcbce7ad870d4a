package com.ralbelia.android.core.network.legacy.network.responsemodels;

import com.google.gson.annotations.SerializedName;
import com.ralbelia.android.core.models.Media;

/**
 * Response for a single media item, sent under the "media_item" key.
 */
public class MediaItemResponse {
    @SerializedName("media_item")
    public Media media;
}
