/*
 * Request body for adding a label to a group, with the group id repeated in the outer object and
 * in the nested label.
 */
package com.ralbelia.android.core.network.legacy.network.requestmodels;

public class AddLabelRequestParam {
    public int group_id;
    public LabelParam label;

    public AddLabelRequestParam(int group_id, String tagName) {
        this.group_id = group_id;
        // The one tag name fills both title and tag_name in the nested label.
        this.label = new LabelParam(group_id, tagName);
    }

    private class LabelParam {
        public int group_id;
        public String tag_name;
        public String title;

        public LabelParam(int group_id, String tagName) {
            this.group_id = group_id;
            this.title = tagName;
            this.tag_name = tagName;
        }
    }
}
