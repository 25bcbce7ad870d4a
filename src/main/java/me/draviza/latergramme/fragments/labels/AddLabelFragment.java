/*
 * Lets the user type one new label for a group and submit it with the keyboard Done action or the
 * save menu item. Commas are stripped, an empty result is ignored, and the rest goes to the host
 * through LabelsActionListener.addNewLabel as an AddLabelRequestParam. The group id comes from
 * saved state or from the arguments made by newInstance. The keyboard is shown once the view
 * exists and hidden on pause.
 */
package me.draviza.latergramme.fragments.labels;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.binding.AddLabelBinding;

import me.draviza.latergramme.R;
import me.draviza.latergramme.fragments.base.LabelsBaseFragment;
import me.draviza.latergramme.network.requestmodels.AddLabelRequestParam;

import publish.KeyboardUtils;

public class AddLabelFragment
    extends LabelsBaseFragment {
  private AddLabelBinding binding;
  EditText editText;
  private int groupId;

  private void initViews() {
    editText = binding.edittextLabel;
  }

  private void setupListeners() {
    editText.setOnEditorActionListener((v, actionId, event) -> onEditorAction(v, actionId, event));
  }

  /**
   * Returning false leaves the Done action unconsumed, so the keyboard may still run its own
   * default handling after the submit.
   */
  private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
    if (actionId == EditorInfo.IME_ACTION_DONE) {
      submitLabel();
    }
    return false;
  }

  public static Fragment newInstance(int groupId) {
    final Fragment fragment = new AddLabelFragment();

    final Bundle args = new Bundle();
    args.putInt("group_id", groupId);
    fragment.setArguments(args);

    return fragment;
  }

  private void submitLabel() {
    final String editTextLabel = editText.getText().toString();
    // Only a field that is empty once commas are stripped is skipped. Whitespace is not trimmed.
    if (editTextLabel.replace(",", "").isEmpty()) {
      return;
    }

    // For example, "a,b" is sent as "ab" and "a, b" as "a b", since only commas are removed.
    final String label = editTextLabel.replace(",", "");
    final AddLabelRequestParam addLabelRequestParam = new AddLabelRequestParam(groupId, label);
    // listener is null after onDetach, so a submit at that point does nothing.
    if (listener != null) {
      listener.addNewLabel(addLabelRequestParam);
    }
  }


  @Override public void onActivityCreated(Bundle savedInstanceState) {
    // editText is set in onViewCreated, which runs before this callback, so the keyboard can be
    // aimed at it here.
    super.onActivityCreated(savedInstanceState);
    // brings up the keyboard automatically
    KeyboardUtils.showKeyboard(getActivity(), editText);
  }

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // setHasOptionsMenu(true) so that we can add the save button in the action bar
    setHasOptionsMenu(true);

    // Saved state takes precedence over the arguments; with neither, groupId stays 0.
    if (savedInstanceState != null) {
      groupId = savedInstanceState.getInt("group_id");
    } else if (getArguments() != null) {
      groupId = getArguments().getInt("group_id");
    }
  }

  @Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    super.onCreateOptionsMenu(menu, inflater);
    // first need to clear all existing menu items
    menu.clear();
    inflater.inflate(R.menu.menu_add_label, menu);
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);
    binding = AddLabelBinding.inflate(inflater, container, false);
    return binding.getRoot();
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == R.id.action_save) {
      submitLabel();
    }
    return super.onOptionsItemSelected(item);
  }

  @Override public void onPause() {
    hideKeyboardPlaceholder();

    KeyboardUtils.hideKeyboard(getActivity(), getView());
    super.onPause();
  }

  @Override public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putInt("group_id", groupId);
  }

  @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // initViews must come first because setupListeners attaches to editText.
    initViews();
    setupListeners();
  }
}
