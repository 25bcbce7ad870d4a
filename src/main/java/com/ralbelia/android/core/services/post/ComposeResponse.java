/*
 * Gson target for a compose reply: "gram" maps to a Publishable and "media_items" maps to a list
 * of Media; a field missing from the JSON stays null.
 */
package com.ralbelia.android.core.services.post;

import com.google.gson.annotations.SerializedName;
import com.ralbelia.android.core.models.Media;
import com.ralbelia.android.core.presentables.Publishable;

import java.util.ArrayList;

@SuppressWarnings("WeakerAccess")
public class ComposeResponse {
	public @SerializedName("gram")
	Publishable post;
	public @SerializedName("media_items")
	ArrayList<Media> mediaItems;
}
