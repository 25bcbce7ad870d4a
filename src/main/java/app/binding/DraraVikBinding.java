/*
 * Concrete data-binding class for a layout with no variables. The public constructor has
 * mapBindings collect seven views into an array. The private constructor passes them to the
 * superclass, clears the tags of contentLayout and the root, registers the root and marks
 * everything dirty. Running the bindings only resets the dirty flags, since there are no
 * expressions to evaluate.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import me.draviza.latergramme.R;

public class DraraVikBinding extends BottomSheetDraraVikBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts includes = null;
	@Nullable
	private static final SparseIntArray viewsWithIds;
	// Maps view ids to their index in the bindings array
	static {
		// Slots 0 and 1 are not listed here; the constructor reads slot 0 as the root LinearLayout
		// and slot 1 as a ConstraintLayout, and the size 7 passed to mapBindings covers slots 0
		// through 6.
		viewsWithIds = new SparseIntArray();
		viewsWithIds.put(R.id.view_header_indicator, 2);
		viewsWithIds.put(R.id.tv_header_title, 3);
		viewsWithIds.put(R.id.quick_schedule_title, 4);
		viewsWithIds.put(R.id.quick_schedule_content, 5);
		viewsWithIds.put(R.id.btn_setup_quick_schedule, 6);
	}
	@NonNull
	private final LinearLayout draraVikLayout;
	/**
	 * -1 sets every bit, so a new binding reports pending bindings until executeBindings first
	 * clears the flags; reads and writes happen under this instance's lock.
	 */
	private long dirtyFlags = -1L;

	public DraraVikBinding(@NonNull DataBindingComponent component, @NonNull View view) {
		this(component, view, mapBindings(component, view, 7, includes, viewsWithIds));
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (dirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			dirtyFlags = 1;
		}
		requestRebind();
	}

  @Override
  public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
    // The layout declares no variables.
    boolean variableSet = true;
    return variableSet;
  }

	@Override
	protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
	}

	@Override
	protected void executeBindings() {
		synchronized(this) {
			dirtyFlags = 0;
		}
	}





	private DraraVikBinding(@NonNull DataBindingComponent component,@NonNull View view, @Nullable Object[] bindings) {
		super(component, view, 0
                , (LinearLayout) bindings[6]
                , (ConstraintLayout) bindings[1]
                , (TextView) bindings[5]
                , (TextView) bindings[4]
				, (TextView) bindings[3]
                , (View) bindings[2]
        );
		this.contentLayout.setTag(null);

		this.draraVikLayout = (LinearLayout) bindings[0];
		this.draraVikLayout.setTag(null);

		setRootTag(view);
		// Called last, after the root tag is set, so the first rebind sees a fully built binding.
		invalidateAll();
	}

}
