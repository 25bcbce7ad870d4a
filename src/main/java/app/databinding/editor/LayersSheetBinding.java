/*
 * Holds the layers bottom sheet's views: a dragger view and a RecyclerView inside a
 * ConstraintLayout root, each found once by id. inflate creates the layout detached, adds it to
 * the parent if asked, and then calls bind. bind checks the dragger first and the list second, so
 * when both are missing the error names the dragger.
 */
package app.databinding.editor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.ralbelia.editimage.ui.views.LayersBottomSheetDraggerView;

import resources.EditorLayoutIds;
import resources.EditorViewIds;

public final class LayersSheetBinding {

    public final LayersBottomSheetDraggerView draggerView;

    public final RecyclerView recyclerView;

    private final ConstraintLayout mRootView;

    private LayersSheetBinding(ConstraintLayout rootView,
            LayersBottomSheetDraggerView draggerView, RecyclerView recyclerView) {
        this.mRootView = rootView;
        this.draggerView = draggerView;
        this.recyclerView = recyclerView;
    }

    public ConstraintLayout getRoot() {
        return mRootView;
    }

    public static LayersSheetBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflating detached keeps root as the sheet's own layout rather than the parent, which
        // bind needs. addView then attaches it when requested.
        View root = inflater.inflate(EditorLayoutIds.layersSheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayersSheetBinding bind(View rootView) {
        int id;
        // id always holds the last id tried, so the exception message names the first view that is
        // missing. A root that is not a ConstraintLayout fails with ClassCastException instead.
        missingId: {
            id = EditorViewIds.layersDragger;
            LayersBottomSheetDraggerView draggerView = ViewBindings.findChildViewById(rootView, id);
            if (draggerView == null) {
                break missingId;
            }

            id = EditorViewIds.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            return new LayersSheetBinding((ConstraintLayout) rootView, draggerView, recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
