/*
 * Holds three lists from a media reply: publishables, media items and users. toString only defers
 * to Object's default.
 */
package me.draviza.latergramme.network.responsemodels;

import com.ralbelia.android.core.models.Media;
import com.ralbelia.android.core.models.User;
import com.ralbelia.android.core.presentables.Publishable;

import java.util.ArrayList;

public class MediaResponseBody {

    public ArrayList<Publishable> grams;
    public ArrayList<Media> media_items;
    public ArrayList<User> users;

    @Override
    public String toString() {
        return super.toString();
    }
}
