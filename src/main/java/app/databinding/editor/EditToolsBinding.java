/*
 * Binds the editor's tool bar. It wires six shadow buttons to a drawing view model's handlers and
 * tints, enables and focuses the redo (button four) and undo (button six) buttons from two
 * LiveData booleans the model exposes. A handler change or a LiveData change sets dirty bits and
 * requests a rebind; executeBindings later copies and clears those bits under the lock,
 * re-registers the LiveData observers and applies only the parts whose bits are set. Clicks arrive
 * through indexed listeners at onItemClick or onItemLongClick, which forward to the handler only
 * when one is set.
 */
package app.databinding.editor;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.google.android.material.tabs.TabItem;
import com.google.android.material.tabs.TabLayout;
import com.ralbelia.editimage.ui.views.DrawingEditTextViewContainer;
import com.ralbelia.editimage.ui.views.DrawingView;
import com.ralbelia.editimage.ui.views.ShadowImageButton;
import com.ralbelia.editimage.ui.views.ToolsInterceptorView;
import com.ralbelia.editimage.ui.views.containers.floatingcontrols.FloatingControlsView;

import adapters.BindingAdapters;
import app.listeners.IndexedClickListener;
import app.listeners.IndexedLongClickListener;
import com.ralbelia.android.core.BR;
import resources.Color;
import resources.EditorViewIds;

public class EditToolsBinding extends EditorMainBinding implements IndexedClickListener.OnItemClickHandler, IndexedLongClickListener.OnItemLongClickHandler  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view that has an id but no binding tag to its slot in the bindings array. Slots 7
     * to 17 come from here; slots 0 to 6, the root and the six buttons, are found through the
     * layout's binding tags.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(EditorViewIds.drawingView, 7);
        sViewsWithIds.put(EditorViewIds.guideline, 8);
        sViewsWithIds.put(EditorViewIds.tabLayout, 9);
        sViewsWithIds.put(EditorViewIds.firstTab, 10);
        sViewsWithIds.put(EditorViewIds.secondTab, 11);
        sViewsWithIds.put(EditorViewIds.thirdTab, 12);
        sViewsWithIds.put(EditorViewIds.fourthTab, 13);
        sViewsWithIds.put(EditorViewIds.fifthTab, 14);
        sViewsWithIds.put(EditorViewIds.floatingControls, 15);
        sViewsWithIds.put(EditorViewIds.textContainer, 16);
        sViewsWithIds.put(EditorViewIds.toolsInterceptor, 17);
    }
    // views
    private final ConstraintLayout mboundView0;
    // listeners
    private final View.OnClickListener mOnClickListener8;
    /**
     * Each listener carries a fixed index that onItemClick or onItemLongClick switches on. The
     * number in a field name is that index, and it must match both the constructor and the switch
     * cases.
     */
    private final View.OnClickListener mOnClickListener6;
    private final View.OnLongClickListener mOnLongClickListener9;
    private final View.OnClickListener mOnClickListener7;
    private final View.OnLongClickListener mOnLongClickListener5;
    private final View.OnLongClickListener mOnLongClickListener3;
    private final View.OnClickListener mOnClickListener1;
    private final View.OnClickListener mOnClickListener4;
    private final View.OnClickListener mOnClickListener2;

    /**
     * mapBindings walks root once and fills an 18-slot array. The private constructor casts each
     * slot to the type the parent class expects, so a layout whose views have other types fails
     * here with ClassCastException.
     */
    public EditToolsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private EditToolsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 2 gives observer slot 0 to canRedoLive and slot 1 to
        // canUndoLive. These indexes must match updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 2
                , (FloatingControlsView) bindings[15]
                , (DrawingEditTextViewContainer) bindings[16]
                , (DrawingView) bindings[7]
                , (TabItem) bindings[13]
                , (TabItem) bindings[10]
                , (TabItem) bindings[11]
                , (TabItem) bindings[14]
                , (TabItem) bindings[12]
                , (ShadowImageButton) bindings[1]
                , (ShadowImageButton) bindings[4]
                , (ShadowImageButton) bindings[6]
                , (ShadowImageButton) bindings[3]
                , (ShadowImageButton) bindings[5]
                , (ShadowImageButton) bindings[2]
                , (Guideline) bindings[8]
                , (ToolsInterceptorView) bindings[17]
                , (TabLayout) bindings[9]
                );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the binding tags that mapBindings used to find these views. Only the root and the
        // six buttons had tags, so only they are cleared.
        this.mboundView0.setTag(null);
        this.shadowButtonOne.setTag(null);
        this.shadowButtonTwo.setTag(null);
        this.shadowButtonThree.setTag(null);
        this.shadowButtonFour.setTag(null);
        this.shadowButtonFive.setTag(null);
        this.shadowButtonSix.setTag(null);
        // Stores this binding on the root view so the binding can be looked up from the view
        // later.
        setRootTag(root);
        // listeners
        mOnClickListener8 = new IndexedClickListener(this, 8);
        // The same handler object, this binding, gets every click and long click, and the second
        // argument tells them apart.
        mOnClickListener6 = new IndexedClickListener(this, 6);
        mOnClickListener4 = new IndexedClickListener(this, 4);
        mOnClickListener2 = new IndexedClickListener(this, 2);
        mOnLongClickListener9 = new IndexedLongClickListener(this, 9);
        mOnClickListener7 = new IndexedClickListener(this, 7);
        mOnLongClickListener5 = new IndexedLongClickListener(this, 5);
        mOnLongClickListener3 = new IndexedLongClickListener(this, 3);
        mOnClickListener1 = new IndexedClickListener(this, 1);
        // Called last, after every view and listener field is set, so the first pass sees complete
        // state. It sets only the full-rebind bit.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit meanings: 0x1 means canRedoLive changed, 0x2 means canUndoLive changed, 0x4
                // means a new handler was set, and 0x8 means full rebind. This assignment replaces
                // the all-ones starting value.
                mDirtyFlags = 0x8L;
        }
        // Schedules executeBindings rather than running it here, so several changes in a row are
        // applied in one pass.
        requestRebind();
    }

    /**
     * Handles slot 0, the redo LiveData. A LiveData change is reported as BR._all, so only that id
     * sets bit 0x1. Returning true tells the base class a rebind is needed; any other id is
     * ignored.
     */
    private boolean onChangeVisibleData(LiveData<Boolean> VisibleData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Handles slot 1, the undo LiveData, in the same way, setting bit 0x2.
     */
    private boolean onChangeOtherData(LiveData<Boolean> OtherData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.editorHandler == variableId) {
            setEditorHandler((com.ralbelia.editimage.ui.activities.DrawingViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVisibleData((LiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeOtherData((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    @Override
    public void setEditorHandler(com.ralbelia.editimage.ui.activities.DrawingViewModel EditorHandler) {
        this.mEditorHandler = EditorHandler;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.editorHandler);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean visibleData = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> visibleDataLive = null;
        int canUndoColorRes = 0;
        boolean otherData = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> otherDataLive = null;
        int canRedoColorRes = 0;
        // The handler is read once into a local, so the whole pass works against the same handler
        // even if it is replaced meanwhile.
        com.ralbelia.editimage.ui.activities.DrawingViewModel editorHandler = this.mEditorHandler;
        int tintUtilsColor = 0;
        int tintUtils2Color = 0;

        // 0xd = 0x1 | 0x4 | 0x8. This branch runs when the redo LiveData changed, the handler
        // changed, or everything is being rebound.
        if ((dirtyFlags & 0xdL) != 0) {
                    // With no handler, visibleDataLive stays null, and registering null in slot 0
                    // drops any observer left on an earlier handler's LiveData.
                    if (editorHandler != null) {
                        visibleDataLive = editorHandler.getCanRedo();
                    }
            updateLiveDataRegistration(0, visibleDataLive);

                    java.lang.Boolean visibleDataValue = null;
                    if (visibleDataLive != null) {
                        visibleDataValue = visibleDataLive.getValue();
                    }

                    // safeUnbox turns a null Boolean, meaning no handler or no value posted yet,
                    // into false, so redo shows as disabled.
                    visibleData = safeUnbox(visibleDataValue);
                if((dirtyFlags & 0xdL) != 0) {
                    if(visibleData) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }

                        // Example: canRedo true selects Color.toolEnabled and false selects
                        // Color.toolDisabled. The resource is then resolved against
                        // shadowButtonFour's context.
                        canRedoColorRes = visibleData ? Color.toolEnabled : Color.toolDisabled;

                        tintUtilsColor = getColorFromResource(shadowButtonFour, canRedoColorRes);
        }
        // 0xe = 0x2 | 0x4 | 0x8. This block runs when the undo LiveData changed, the handler
        // changed, or everything is being rebound.
        if ((dirtyFlags & 0xeL) != 0) {
                    if (editorHandler != null) {
                        otherDataLive = editorHandler.getCanUndo();
                    }
            // Slot 1 must stay the undo LiveData to match case 1 in onFieldChange.
            updateLiveDataRegistration(1, otherDataLive);

                    java.lang.Boolean otherDataValue = null;
                    if (otherDataLive != null) {
                        otherDataValue = otherDataLive.getValue();
                    }

                    otherData = safeUnbox(otherDataValue);
                if((dirtyFlags & 0xeL) != 0) {
                    if(otherData) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }

                        canUndoColorRes = otherData ? Color.toolEnabled : Color.toolDisabled;

                        tintUtils2Color = getColorFromResource(shadowButtonSix, canUndoColorRes);
            }
        // Listeners are final objects that look up the handler when clicked, so they only need
        // attaching on a full rebind. The plain click listeners for buttons four and six are set
        // below through setOnClick instead.
        if ((dirtyFlags & 0x8L) != 0) {
            this.shadowButtonOne.setOnClickListener(mOnClickListener1);
            this.shadowButtonTwo.setOnClickListener(mOnClickListener6);
            this.shadowButtonThree.setOnClickListener(mOnClickListener8);
            this.shadowButtonThree.setOnLongClickListener(mOnLongClickListener9);
            this.shadowButtonFour.setOnLongClickListener(mOnLongClickListener5);
            this.shadowButtonFive.setOnClickListener(mOnClickListener7);
            this.shadowButtonSix.setOnLongClickListener(mOnLongClickListener3);
        }
        if ((0xdL & dirtyFlags) != 0) {
                    // For button four, the redo button, the tint, the click listener, clickability
                    // and focusability all follow canRedo. When setOnClick gets false, the view is
                    // made not clickable, so a tap reaches nothing.
                    BindingAdapters.setTint(this.shadowButtonFour, tintUtilsColor);
            ViewBindingAdapter.setOnClick(this.shadowButtonFour, mOnClickListener4, visibleData);

            this.shadowButtonFour.setFocusable(visibleData);
        }
        if ((dirtyFlags & 0xeL) != 0) {
                    // Button six, the undo button, follows canUndo in the same way, using listener
                    // index 2.
                    BindingAdapters.setTint(this.shadowButtonSix, tintUtils2Color);
            ViewBindingAdapter.setOnClick(this.shadowButtonSix, mOnClickListener2, otherData);

            this.shadowButtonSix.setFocusable(otherData);
        }
    }

    // long clicks, dispatched by the listener id given in the constructor
    @Override
    public final boolean onItemLongClick(int where, View view) {
        // Returns the handler's result, so the handler decides whether the long press is consumed.
        // With no handler, or an index not in the switch, it returns false and the press is not
        // consumed. Index 9 is button three, 5 is button four and 3 is button six; 5 and 3 both go
        // to the same undo/redo long-press method.
        boolean canInteract = false;
        com.ralbelia.editimage.ui.activities.DrawingViewModel RTHandler = this.mEditorHandler;

        switch(where) {
            case 9 : {
                canInteract = (RTHandler != null) ? true : false;
                    boolean result = false;
                    if(canInteract) {
                            result = RTHandler.onToolsMoreClicked();
                    }
                    return result;
            }
            case 5 : {
                canInteract = (RTHandler != null) ? true : false;
                    boolean result = false;
                    if(canInteract) {
                            result = RTHandler.onToolsUndoRedoLongClicked();
                    }
                    return result;
            }
            case 3 : {
                canInteract = (RTHandler != null) ? true : false;
                    boolean result = false;
                    if(canInteract) {
                            result = RTHandler.onToolsUndoRedoLongClicked();
                    }
                    return result;
            }
        }
        return false;
    }
    // clicks, dispatched by the listener id given in the constructor
    @Override
    public final void onItemClick(int where, View view) {
        // Index to action: 1 close (button one), 6 layer (button two), 8 more (button three), 4
        // redo (button four), 7 save (button five), 2 undo (button six). With a null handler every
        // click does nothing.
        boolean canInteract = false;
        com.ralbelia.editimage.ui.activities.DrawingViewModel RTHandler = this.mEditorHandler;

        switch(where) {
            case 8 : {
                canInteract = (RTHandler != null) ? true : false;
                    if(canInteract) {
                            RTHandler.onToolsMoreClicked();
                    }
                break;
            }
            case 6 : {
                canInteract = (RTHandler!= null) ? true : false;
                    if(canInteract) {
                            RTHandler.onToolsLayerClicked();
                    }
                break;
            }
            case 4 : {
                canInteract = (RTHandler != null) ? true : false;
                    if(canInteract) {
                            RTHandler.onToolsRedoClicked();
                    }
                break;
            }
            case 2 : {
                canInteract = (RTHandler != null) ? true : false;
                    if(canInteract) {
                            RTHandler.onToolsUndoClicked();
                    }
                break;
            }
            case 7 : {
                canInteract = (RTHandler != null) ? true : false;
                    if(canInteract) {
                            RTHandler.onToolsSaveClicked();
                    }
                break;
            }
            case 1 : {
                canInteract = (RTHandler != null) ? true : false;
                    if(canInteract) {
                            RTHandler.onCloseClicked();
                    }
                break;
            }
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
