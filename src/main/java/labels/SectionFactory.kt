/*
 * Supplies a fixed layout of five sections, whose positions run from 0 to 4 in list order.
 */
package labels

import com.ralbelia.android.core.draravik.model.Section

object SectionFactory {
    /**
     * A new list of new section objects is built on every access.
     */
    val sections: List<Section>
        get(){
            return listOf<Section>(
                HeaderSection(0,"sys_label_header"),
                EmptySection(1,"empty_sys_labels"),
                LabelsSection(2,"system_labels"),
                HeaderSection(3,"my_label_header"),
                EmptySection(4,"empty_my_labels")
            )
        }

}
