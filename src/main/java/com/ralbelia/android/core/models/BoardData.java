/*
 * Holds one board's fields as public strings; only id is set by the constructor, and the rest
 * start null.
 */
package com.ralbelia.android.core.models;

import androidx.annotation.Keep;

@Keep
public class BoardData {
    public String id;
    public String layout;
    public String url;
    public String type;
    public String category;
    public String image_thumbnail_url;
    public String name;

    public BoardData(String id) {
        this.id = id;
    }
}
