/*
 * Wraps the date-and-time picker layout so callers get typed references to its views instead of
 * repeated findViewById calls. Callers get an instance in one of two ways: inflate, which builds
 * the view tree and hands its root to bind, or bind on a tree they already have. bind resolves
 * each required child by ID in a fixed order and throws on the first one that is absent, so any
 * returned binding holds non-null references to all of them. The instance holds no other state.
 * Its fields are fixed at construction, and getRoot exposes the same ConstraintLayout that bind
 * received.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import me.draviza.latergramme.R;

/**
 * View binding for {@code R.layout.fragment_bttp_date_time_picker}.
 */
public final class BttpDateTimePickerBinding {

    /**
     * Root of the bound tree, kept private so callers reach it through getRoot or getRootLayout,
     * which both return this same object.
     */
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    public final TextView bestTimesToPostLabel;
    /**
     * Declared as plain View, like middleDivider and bttpTipsContainer, so bind accepts any widget
     * class at this ID.
     */
    @NonNull
    public final View bottomDivider;
    /**
     * This field, bttpTimeGroup and bttpTipsGroup are ConstraintLayout Groups. A visibility change
     * on one applies to every view it references, even though those views are not its children.
     */
    @NonNull
    public final Group bttpGroup;
    @NonNull
    public final ImageView bttpIconFlame;
    @NonNull
    public final Group bttpTimeGroup;
    @NonNull
    public final View bttpTipsContainer;
    @NonNull
    public final TextView bttpTipsContent;
    @NonNull
    public final TextView bttpTipsGotIt;
    @NonNull
    public final Group bttpTipsGroup;
    @NonNull
    public final TextView bttpTipsHeader;
    @NonNull
    public final ImageView dateIcon;
    @NonNull
    public final TextView dateTv;
    @NonNull
    public final View middleDivider;
    /**
     * bind only finds this RecyclerView; what it displays depends on an adapter the caller
     * attaches afterwards.
     */
    @NonNull
    public final RecyclerView rvTimes;
    /**
     * saveButton, scheduledDate, scheduledForTime and scheduledTime are declared as Button. The
     * layout must use Button or a subclass at these IDs, or the assignment in bind fails with
     * ClassCastException.
     */
    @NonNull
    public final Button saveButton;
    @NonNull
    public final Button scheduledDate;
    @NonNull
    public final TextView scheduledForLabel;
    @NonNull
    public final Button scheduledForTime;
    @NonNull
    public final Button scheduledTime;
    @NonNull
    public final ImageView timeIcon;
    @NonNull
    public final TextView timeTv;
    @NonNull
    public final TextView tvHeaderTitle;
    @NonNull
    public final TextView updatePlanText;

    /**
     * Private so instances come only from bind, which has already checked every argument; the
     * constructor performs no checks of its own and just stores each reference.
     */
    private BttpDateTimePickerBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull TextView bestTimesToPostLabel,
            @NonNull View bottomDivider,
            @NonNull Group bttpGroup,
            @NonNull ImageView bttpIconFlame,
            @NonNull Group bttpTimeGroup,
            @NonNull View bttpTipsContainer,
            @NonNull TextView bttpTipsContent,
            @NonNull TextView bttpTipsGotIt,
            @NonNull Group bttpTipsGroup,
            @NonNull TextView bttpTipsHeader,
            @NonNull ImageView dateIcon,
            @NonNull TextView dateTv,
            @NonNull View middleDivider,
            @NonNull RecyclerView rvTimes,
            @NonNull Button saveButton,
            @NonNull Button scheduledDate,
            @NonNull TextView scheduledForLabel,
            @NonNull Button scheduledForTime,
            @NonNull Button scheduledTime,
            @NonNull ImageView timeIcon,
            @NonNull TextView timeTv,
            @NonNull TextView tvHeaderTitle,
            @NonNull TextView updatePlanText) {
        this.rootLayout = rootLayout;
        this.bestTimesToPostLabel = bestTimesToPostLabel;
        this.bottomDivider = bottomDivider;
        this.bttpGroup = bttpGroup;
        this.bttpIconFlame = bttpIconFlame;
        this.bttpTimeGroup = bttpTimeGroup;
        this.bttpTipsContainer = bttpTipsContainer;
        this.bttpTipsContent = bttpTipsContent;
        this.bttpTipsGotIt = bttpTipsGotIt;
        this.bttpTipsGroup = bttpTipsGroup;
        this.bttpTipsHeader = bttpTipsHeader;
        this.dateIcon = dateIcon;
        this.dateTv = dateTv;
        this.middleDivider = middleDivider;
        this.rvTimes = rvTimes;
        this.saveButton = saveButton;
        this.scheduledDate = scheduledDate;
        this.scheduledForLabel = scheduledForLabel;
        this.scheduledForTime = scheduledForTime;
        this.scheduledTime = scheduledTime;
        this.timeIcon = timeIcon;
        this.timeTv = timeTv;
        this.tvHeaderTitle = tvHeaderTitle;
        this.updatePlanText = updatePlanText;
    }

    /**
     * Returns the root typed as plain View for callers that need only that type; it delegates to
     * getRootLayout, so both getters return the same object.
     */
    @NonNull
    public View getRoot() {
        return getRootLayout();
    }

    /**
     * Typed accessor for the root, for callers that need ConstraintLayout-specific methods.
     */
    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    /**
     * Inflates the layout and binds it in one step. The parent is passed to the inflater only so
     * the root's layout parameters are resolved against it. Attachment happens afterwards through
     * addView, because inflating with attachment on would return the parent instead of the new
     * root, and bind needs the root. When attachToParent is true, parent must be non-null, since
     * addView is called on it directly.
     */
    @NonNull
    public static BttpDateTimePickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_bttp_date_time_picker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup follows the same pattern: set id, search, and throw NullPointerException naming
     * the resource if nothing was found. Reusing the id variable makes the message always name the
     * ID that just failed. Checks run in the order written, so only the first absent view is
     * reported. For example, a layout lacking both date_tv and rvTimes fails at date_tv and never
     * reaches rvTimes.
     */
    @NonNull
    public static BttpDateTimePickerBinding bind(@NonNull View view) {
        int id = R.id.best_times_to_post_label;
        // findChildViewById infers its return type from the assignment, so a view of the wrong
        // class at this ID raises ClassCastException here rather than the missing-view exception.
        TextView bestTimesToPostLabel = ViewBindings.findChildViewById(view, id);
        if (bestTimesToPostLabel == null) {
            // getResourceName turns the numeric ID into its full package:type/entry name, so the
            // message identifies the layout element instead of a raw integer.
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = R.id.bottom_divider;
        View bottomDivider = ViewBindings.findChildViewById(view, id);
        if (bottomDivider == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = R.id.bttp_group;
        Group bttpGroup = ViewBindings.findChildViewById(view, id);
        if (bttpGroup == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = R.id.bttp_icon_flame;
        ImageView bttpIconFlame = ViewBindings.findChildViewById(view, id);
        if (bttpIconFlame == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = R.id.bttp_time_group;
        Group bttpTimeGroup = ViewBindings.findChildViewById(view, id);
        if (bttpTimeGroup == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = R.id.bttp_tips_container;
        View bttpTipsContainer = ViewBindings.findChildViewById(view, id);
        if (bttpTipsContainer == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = R.id.bttp_tips_content;
        TextView bttpTipsContent = ViewBindings.findChildViewById(view, id);
        if (bttpTipsContent == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = R.id.bttp_tips_got_it;
        TextView bttpTipsGotIt = ViewBindings.findChildViewById(view, id);
        if (bttpTipsGotIt == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = R.id.bttp_tips_group;
        Group bttpTipsGroup = ViewBindings.findChildViewById(view, id);
        if (bttpTipsGroup == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = R.id.bttp_tips_header;
        TextView bttpTipsHeader = ViewBindings.findChildViewById(view, id);
        if (bttpTipsHeader == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = R.id.date_icon;
        ImageView dateIcon = ViewBindings.findChildViewById(view, id);
        if (dateIcon == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = R.id.date_tv;
        TextView dateTv = ViewBindings.findChildViewById(view, id);
        if (dateTv == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = R.id.middle_divider;
        View middleDivider = ViewBindings.findChildViewById(view, id);
        if (middleDivider == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = R.id.rvTimes;
        RecyclerView rvTimes = ViewBindings.findChildViewById(view, id);
        if (rvTimes == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = R.id.save_button;
        Button saveButton = ViewBindings.findChildViewById(view, id);
        if (saveButton == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = R.id.scheduled_date;
        Button scheduledDate = ViewBindings.findChildViewById(view, id);
        if (scheduledDate == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = R.id.scheduled_for_label;
        TextView scheduledForLabel = ViewBindings.findChildViewById(view, id);
        if (scheduledForLabel == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = R.id.scheduled_for_time;
        Button scheduledForTime = ViewBindings.findChildViewById(view, id);
        if (scheduledForTime == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = R.id.scheduled_time;
        Button scheduledTime = ViewBindings.findChildViewById(view, id);
        if (scheduledTime == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = R.id.time_icon;
        ImageView timeIcon = ViewBindings.findChildViewById(view, id);
        if (timeIcon == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = R.id.time_tv;
        TextView timeTv = ViewBindings.findChildViewById(view, id);
        if (timeTv == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = R.id.tv_header_title;
        TextView tvHeaderTitle = ViewBindings.findChildViewById(view, id);
        if (tvHeaderTitle == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = R.id.update_plan_text;
        TextView updatePlanText = ViewBindings.findChildViewById(view, id);
        if (updatePlanText == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        // The root itself is cast only here, after all child lookups. A wrong root type therefore
        // surfaces as ClassCastException only once every required child was found. Arguments are
        // positional and must follow the constructor's parameter order; many share a type, so a
        // swap would still compile.
        return new BttpDateTimePickerBinding(
                (ConstraintLayout) view,
                bestTimesToPostLabel, bottomDivider, bttpGroup, bttpIconFlame, bttpTimeGroup,
                bttpTipsContainer, bttpTipsContent, bttpTipsGotIt, bttpTipsGroup, bttpTipsHeader,
                dateIcon, dateTv, middleDivider, rvTimes, saveButton, scheduledDate,
                scheduledForLabel, scheduledForTime, scheduledTime, timeIcon, timeTv,
                tvHeaderTitle, updatePlanText);
    }
}
