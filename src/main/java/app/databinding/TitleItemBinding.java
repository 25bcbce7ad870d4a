/*
 * Holds one TextView and a DateHeader that subclasses store in titleItem through setTitleItem.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.calendar.DateHeader;

public abstract class TitleItemBinding extends ViewDataBinding {

    public final TextView titleView;

    protected TitleItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
    }

    public abstract void setTitleItem(DateHeader titleItem);

    protected DateHeader titleItem;
}
