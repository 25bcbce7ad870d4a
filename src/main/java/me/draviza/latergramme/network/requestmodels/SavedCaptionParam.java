/*
 * Request body that nests a CaptionParam under saved_caption; the constructor fills only the group
 * and user ids, so content and title stay null until callers set them.
 */
package me.draviza.latergramme.network.requestmodels;

public class SavedCaptionParam {
    public CaptionParam saved_caption;

    public SavedCaptionParam(int group_id, int user_id) {
        saved_caption = new CaptionParam(group_id, user_id);
    }

    /**
     * As a non-static inner class, each CaptionParam keeps a reference to its enclosing
     * SavedCaptionParam.
     */
    public class CaptionParam {
        public int group_id, user_id;
        public String content;
        public String title;

        public CaptionParam(int group_id, int user_id) {
            this.group_id = group_id;
            this.user_id = user_id;
        }
    }
}
