/*
 * Wraps an inflated layout whose root is a ConstraintLayout and exposes its one required EditText,
 * found once by id so callers read a field instead of searching the view tree. inflate builds the
 * view and then calls bind, which stops with an error when the child is missing.
 */
package app.databinding.editor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import resources.EditorLayoutIds;
import resources.EditorViewIds;

public final class EditTextBinding {

    public final EditText editText;

    private final ConstraintLayout mRootView;

    private EditTextBinding(ConstraintLayout rootView, EditText editText) {
        this.mRootView = rootView;
        this.editText = editText;
    }

    public ConstraintLayout getRoot() {
        return mRootView;
    }

    public static EditTextBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflating detached and then adding the view by hand keeps root as the inflated layout
        // rather than the parent, which bind needs. attachToParent true with a null parent fails
        // at addView.
        View root = inflater.inflate(EditorLayoutIds.editText, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static EditTextBinding bind(View rootView) {
        int id;
        // The labelled block lets a failed lookup break out to one error path, with id still
        // holding the id that was not found.
        missingId: {
            id = EditorViewIds.editText;
            EditText editText = ViewBindings.findChildViewById(rootView, id);
            if (editText == null) {
                break missingId;
            }

            return new EditTextBinding((ConstraintLayout) rootView, editText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
