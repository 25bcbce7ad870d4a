/*
 * Implements a data binding for a loading overlay with a FrameLayout and a progress spinner, built
 * on the FullScreenLoadingOverlayBinding base. The public constructor maps the views into a
 * two-slot array and passes them to the private constructor, which tags the root and marks
 * everything dirty. mDirtyFlags tracks pending work under the object's lock: invalidateAll sets it
 * and requests a rebind, and executeBindings clears it, since no variables are bound.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import me.draviza.latergramme.R;

public class ProgressSpinnerBinding extends FullScreenLoadingOverlayBinding {
  @Nullable
  private static final IncludedLayouts includes = null;
  /**
   * Maps the progress_spinner id to slot 1 of the bindings array filled by mapBindings.
   */
  @Nullable
  private static final SparseIntArray viewIdMap = new SparseIntArray();
  /**
   * Starts as -1, all bits set, so hasPendingBindings reports true until the first executeBindings
   * clears it.
   */
  private long mDirtyFlags = -1L;

  static {
    viewIdMap.put(R.id.progress_spinner, 1);
  }

  public ProgressSpinnerBinding(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The count of 2 sizes the array: slot 0 for the FrameLayout and slot 1 for the spinner per
    // viewIdMap.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includes, viewIdMap));
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Any nonzero value marks work pending; requestRebind below then schedules
        // executeBindings.
        mDirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // With no variables or observed fields, executing only clears the dirty state.
      mDirtyFlags = 0;
    }
  }

  private ProgressSpinnerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root,
      Object[] bindings) {
    // The array slots are cast in the order the base constructor expects: container first, then
    // spinner.
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[0]
        , (android.widget.ProgressBar) bindings[1]
        );
    // Clears the tag on the container that mapBindings used to find it.
    this.frameContainer.setTag(null);
    // Associates this binding with the root view so the framework can find it from that view
    // later.
    setRootTag(root);
    // Marks the binding dirty so a first execution is scheduled.
    invalidateAll();
  }
}
