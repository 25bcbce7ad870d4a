/*
 * Holds typed references to one inflated layout: a root view, 51 numbered slot views, a
 * ConstraintLayout and a Guideline, all fixed once by the protected constructor. It also holds a
 * CalendarDay and two click listeners in protected fields. Subclasses implement the three abstract
 * setters to store those values and schedule a rebind, and getDetailState reads the stored day
 * back. Callers reach views through the public final fields and supply data only through the
 * setters.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import app.calendar.CalendarDay;
import app.calendar2.CalendarEntryView;
import app.calendar2.ClusterView;

/**
 * Every view field is public and final, so a subclass must supply all of them in its one
 * constructor call, and no view can be swapped afterwards.
 */
public abstract class DetailLayoutBinding extends ViewDataBinding {

    /**
     * This is separate from the _root given to the base class; DetailLayoutBindingImpl fills it
     * from the view found under ViewIds.rootView.
     */
    public final View rootView;

    public final View slot01;
    public final View slot02;
    public final View slot03;
    public final View slot04;
    public final View slot05;
    public final View slot06;
    public final View slot07;
    public final View slot08;
    public final View slot09;
    public final View slot10;
    public final View slot11;
    public final View slot12;
    public final View slot13;
    public final View slot14;
    public final View slot15;
    public final View slot16;
    public final View slot17;
    public final View slot18;
    public final View slot19;
    public final View slot20;
    public final View slot21;
    public final View slot22;
    public final View slot23;
    public final View slot24;
    public final View slot25;
    public final View slot26;
    public final View slot27;
    public final View slot28;
    public final View slot29;
    public final View slot30;
    public final View slot31;
    public final View slot32;
    public final View slot33;
    public final View slot34;
    public final View slot35;
    public final View slot36;
    public final View slot37;
    public final View slot38;
    public final View slot39;
    public final View slot40;
    public final View slot41;
    public final View slot42;
    public final View slot43;
    public final View slot44;
    public final View slot45;
    public final View slot46;
    public final View slot47;

    /**
     * DetailLayoutBindingImpl sets this view's background colour and runs the calendar drawables
     * layout pass on it.
     */
    public final ConstraintLayout contentLayout;

    /**
     * DetailLayoutBindingImpl positions this guideline from the day's observable size value.
     */
    public final Guideline guidelineView;

    /**
     * DetailLayoutBindingImpl sets the visibility of slot48, slot49 and slot50 from the day's
     * today flag; slot51 takes no bound value there.
     */
    public final View slot48;
    public final View slot49;
    public final View slot50;
    public final View slot51;

    /**
     * Parameters are matched by position to the list DetailLayoutBindingImpl builds from its
     * bindings array. Swapping two View parameters would still compile but would give a field the
     * wrong view. _localFieldCount tells the base class how many observed values to track.
     */
    protected DetailLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, View rootView, View slot01, View slot02, View slot03,
                                  View slot04, View slot05, View slot06, View slot07, View slot08, View slot09, View slot10, View slot11, View slot12,
                                  View slot13, View slot14, View slot15, View slot16, View slot17, View slot18, View slot19, View slot20, View slot21,
                                  View slot22, View slot23, View slot24, View slot25, View slot26, View slot27, View slot28, View slot29, View slot30,
                                  View slot31, View slot32, View slot33, View slot34, View slot35, View slot36, View slot37, View slot38, View slot39,
                                  View slot40, View slot41, View slot42, View slot43, View slot44, View slot45, View slot46, View slot47,
                                  ConstraintLayout contentLayout, Guideline guidelineView, View slot48, View slot49, View slot50, View slot51) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootView = rootView;
        this.slot01 = slot01;
        this.slot02 = slot02;
        this.slot03 = slot03;
        this.slot04 = slot04;
        this.slot05 = slot05;
        this.slot06 = slot06;
        this.slot07 = slot07;
        this.slot08 = slot08;
        this.slot09 = slot09;
        this.slot10 = slot10;
        this.slot11 = slot11;
        this.slot12 = slot12;
        this.slot13 = slot13;
        this.slot14 = slot14;
        this.slot15 = slot15;
        this.slot16 = slot16;
        this.slot17 = slot17;
        this.slot18 = slot18;
        this.slot19 = slot19;
        this.slot20 = slot20;
        this.slot21 = slot21;
        this.slot22 = slot22;
        this.slot23 = slot23;
        this.slot24 = slot24;
        this.slot25 = slot25;
        this.slot26 = slot26;
        this.slot27 = slot27;
        this.slot28 = slot28;
        this.slot29 = slot29;
        this.slot30 = slot30;
        this.slot31 = slot31;
        this.slot32 = slot32;
        this.slot33 = slot33;
        this.slot34 = slot34;
        this.slot35 = slot35;
        this.slot36 = slot36;
        this.slot37 = slot37;
        this.slot38 = slot38;
        this.slot39 = slot39;
        this.slot40 = slot40;
        this.slot41 = slot41;
        this.slot42 = slot42;
        this.slot43 = slot43;
        this.slot44 = slot44;
        this.slot45 = slot45;
        this.slot46 = slot46;
        this.slot47 = slot47;
        this.contentLayout = contentLayout;
        this.guidelineView = guidelineView;
        this.slot48 = slot48;
        this.slot49 = slot49;
        this.slot50 = slot50;
        this.slot51 = slot51;
    }

    /**
     * An implementation stores the day in calendarDay, starts observing it and requests a rebind;
     * a null day is passed on as is.
     */
    public abstract void setDetailState(CalendarDay detailState);

    public abstract void setClickListener(ClusterView.ClusterClickListener clickListener);

    public abstract void setSelectionListener(CalendarEntryView.EntryClickListener selectionListener);

    /**
     * Returns the last value given to setDetailState, or null before the first call; it does not
     * read the views.
     */
    public CalendarDay getDetailState() {
        return calendarDay;
    }

    /**
     * The subclass setters write these fields and its binding pass reads them; each starts as
     * null.
     */
    protected CalendarDay calendarDay;
    protected ClusterView.ClusterClickListener clickListener;
    protected CalendarEntryView.EntryClickListener selectionListener;
}
