/*
 * Request body for a media item in a group, with the item's metadata nested under media_item.
 */
package com.ralbelia.android.core.network.legacy.network.requestmodels;

import java.util.List;

public class MediaParam {
    public Item media_item;

    public MediaParam(int group_id) {
        media_item = new Item(group_id);
    }

    public static class Item {
        public int group_id;
        public String media_type;
        public List<Integer> label_ids;
        public String default_caption;
        public String original_filename;
        public String width;
        public String height;
        public String processing_key;
        public String alt_text;
        public String source_media_id;
        public String source_username;
        public String processing_bucket;

        /**
         * Only group_id is set; every other field stays null until the caller assigns it.
         */
        public Item(int group_id) {
            this.group_id = group_id;
        }
    }
}
