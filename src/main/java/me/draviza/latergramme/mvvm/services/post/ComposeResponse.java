/*
 * Gson fills this from a JSON body, taking one Publishable from "gram" and a Media list from
 * "media_items".
 */
package me.draviza.latergramme.mvvm.services.post;

import com.google.gson.annotations.SerializedName;
import com.ralbelia.android.core.models.Media;
import com.ralbelia.android.core.presentables.Publishable;

import java.util.ArrayList;

public class ComposeResponse {

    @SerializedName("gram")
    public Publishable post;

    @SerializedName("media_items")
    public ArrayList<Media> mediaItems;

}
