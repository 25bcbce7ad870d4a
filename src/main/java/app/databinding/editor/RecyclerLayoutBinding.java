/*
 * Abstract base for bindings of the recycler layout. It keeps the RecyclerView and the drawing
 * view model. inflate returns the concrete binding that the data binding library maps to that
 * layout, typed as this class, and subclasses supply setViewModel.
 */
package app.databinding.editor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralbelia.editimage.ui.activities.DrawingViewModel;

import resources.EditorLayoutIds;

public abstract class RecyclerLayoutBinding extends ViewDataBinding {

    // views
    public final RecyclerView recyclerView;
    // variables
    protected DrawingViewModel mViewModel;

    protected RecyclerLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }
    public static RecyclerLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Passes the default component set through DataBindingUtil, which may be null when none
        // was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static RecyclerLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // Inflates the recycler layout and builds its concrete binding; attachToRoot has its usual
        // LayoutInflater meaning.
        return ViewDataBinding.inflateInternal(inflater, EditorLayoutIds.recyclerLayout, root, attachToRoot, component);
    }
    public abstract void setViewModel(DrawingViewModel ViewModel);
}
