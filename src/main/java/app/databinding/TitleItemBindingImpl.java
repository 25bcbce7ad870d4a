/*
 * Shows a DateHeader's text in a single TextView and colours it by whether the header is today.
 * setTitleItem observes the header as local field 0 and sets bit 0x1, and invalidateAll sets 0x2.
 * executeBindings takes and clears the mask under the lock, and if either bit is set it rewrites
 * both the colour and the text.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralbelia.android.core.BR;
import app.R;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.calendar.DateHeader;

public class TitleItemBindingImpl extends TitleItemBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * There is no id map; mapBindings is told the array holds a single entry, index 0, which is
     * the TextView.
     */
    private static final SparseIntArray viewIdMap = null;

    /**
     * All bits are set at the start, so a pass is pending before the first executeBindings; the
     * constructor's invalidateAll then narrows the mask to 0x2.
     */
    private long dirtyFlags = -1L;

    public TitleItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, includes, viewIdMap));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.titleItem == variableId) {
            setTitleItem((DateHeader) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onTitleItemChanged((DateHeader) object, fieldId);
        }
        return false;
    }

    /**
     * Only a whole-object notification (BR._all) marks the binding dirty. Notifications for single
     * properties return false and leave the text unchanged.
     */
    private boolean onTitleItemChanged(DateHeader DateHeader, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setTitleItem(DateHeader titleItem) {
        // Registering first moves observation from any previous header to this one, or drops it
        // when the argument is null.
        updateRegistration(0, titleItem);
        this.titleItem = titleItem;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.titleItem);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        DateHeader titleItem = this.titleItem;
        String titleViewText = null;
        boolean isToday = false;
        int colorTitle = 0;

        if ((dirtyFlags & 0x3L) != 0) {
            // A null header leaves the text null and isToday false, so the view shows no text and
            // is coloured tz_title_normal.
            if (titleItem != null) {
                titleViewText = titleItem.getText();
                isToday = titleItem.isToday();
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (isToday) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
            colorTitle = ViewDataBinding.getColorFromResource(this.titleView, isToday ? R.color.tz_title_today : R.color.tz_title_normal);
        }

        if ((dirtyFlags & 0x3L) != 0) {
            this.titleView.setTextColor(colorTitle);
            TextViewBindingAdapter.setText(this.titleView, titleViewText);
        }
    }

    private TitleItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (TextView) bindings[0]);
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
