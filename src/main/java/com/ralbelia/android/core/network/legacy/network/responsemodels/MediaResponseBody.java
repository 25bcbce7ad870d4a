/*
 * Holds one media response's lists of media items, publishable grams and users; the empty
 * constructor and toString add nothing beyond Object's defaults.
 */
package com.ralbelia.android.core.network.legacy.network.responsemodels;

import com.ralbelia.android.core.models.Media;
import com.ralbelia.android.core.models.User;
import com.ralbelia.android.core.presentables.Publishable;

import java.util.ArrayList;

public class MediaResponseBody {
    public ArrayList<Media> media_items;
    public ArrayList<Publishable> grams;
    public ArrayList<User> users;

    public MediaResponseBody() {
    }

    @Override
    public String toString() {
        return super.toString();
    }
}
