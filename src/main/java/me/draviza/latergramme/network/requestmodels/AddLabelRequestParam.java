/*
 * Builds a label-creation payload whose group id appears both at the top level and inside the
 * nested label.
 */
package me.draviza.latergramme.network.requestmodels;

public class AddLabelRequestParam {

    private class LabelParam {
        public int group_id;
        public String title;
        public String tag_name;

        public LabelParam(int groupId, String title) {
            this.group_id = groupId;
            this.title = title;
            // tag_name always mirrors title, e.g. "Summer" sets both.
            this.tag_name = title;
        }
    }

    public LabelParam label;
    public int group_id;

    public AddLabelRequestParam(int groupId, String title) {
        this.group_id = groupId;
        this.label = new LabelParam(groupId, title);
    }
}
