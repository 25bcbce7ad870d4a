/*
 * Wraps one media item under media_item; the constructor fills only group_id, and every other
 * field stays null until a caller assigns it.
 */
package me.draviza.latergramme.network.requestmodels;

import java.util.List;

public class MediaParam {
    public Item media_item;

    public MediaParam(int groupId) {
        this.media_item = new Item(groupId);
    }

    public static class Item {
        public int group_id;
        public String processing_bucket;
        public String processing_key;
        public String media_type;
        public String source_username;
        public String source_media_id;
        public String height;
        public String width;
        public String original_filename;
        public String default_caption;
        /**
         * Callers assign the list reference directly; nothing here copies it.
         */
        public List<Integer> label_ids;

        public Item(int groupId) {
            this.group_id = groupId;
        }
    }
}
