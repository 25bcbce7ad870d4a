/*
 * Shows a group's labels from Realm in a searchable list, where each row can be toggled or
 * deleted. Toggles and deletes edit the MediaLabels list in place; that list is saved across
 * recreation and read by LabelsBaseActivity through getLabels when the screen finishes. Deletes
 * also go to the host through LabelsActionListener. A Realm instance is opened in onCreateView and
 * closed in onDestroyView, and the adapter is built from it in onViewCreated. The add menu item
 * asks the host to open the add screen for the same group.
 */
package me.draviza.latergramme.fragments.labels;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralbelia.android.core.models.Label;
import com.ralbelia.android.core.oldDatabase.LabelTable;

import app.binding.FragmentListLabelsBinding;

import io.realm.Realm;

import java.util.ArrayList;

import me.draviza.latergramme.R;
import me.draviza.latergramme.fragments.base.LabelsBaseFragment;
import me.draviza.latergramme.mvvm.labels.MediaLabels;

import helpers.LabelsBundleHelper;

import listeners.LabelAdapterListener;

import adapters.LabelsAdapter;

public class ListLabelsFragment
    extends LabelsBaseFragment
    implements SearchView.OnQueryTextListener {
  private LabelsAdapter adapter;
  private FragmentListLabelsBinding binding;
  private int groupId;
  private ArrayList<MediaLabels> labels;

  private Realm realm;
  RecyclerView recyclerView;

  public static Fragment newInstance(int groupId, ArrayList<MediaLabels> labelsList) {
    final Fragment fragment = new ListLabelsFragment();

    final Bundle args = new Bundle();
    args.putInt("group_id", groupId);
    new LabelsBundleHelper(args).putMediaLabels(labelsList);

    fragment.setArguments(args);

    return fragment;
  }

  private void setupAdapterListener() {
    if (adapter == null) {
      return;
    }
    adapter.setListener(new LabelAdapterListener() {
      @Override public void onLabelDelete(int position, View viewHolder) {
        if (listener == null) {
          return;
        }

        // The label is read before removeItem because after the removal this position points at
        // the next row.
        final Label label = adapter.getLabel(position);
        listener.deleteLabel(groupId, label);

        adapter.removeItem(position);

        // Each MediaLabels entry also loses the deleted label, so the result returned to the
        // caller no longer holds it.
        for (MediaLabels mediaLabels : labels) {
          mediaLabels.removeLabel(label);
        }
      }

      @Override public void onLabelClicked(int position, View viewHolder) {}

      // Unlike delete, toggling works with no listener attached; only the adapter and labels
      // change.
      @Override public void onLabelToggled(int position, boolean isChecked) {
        if (adapter != null) {
          adapter.setLabelChecked(position, isChecked);

          final Label label = adapter.getLabel(position);

          // Every entry gets the same label and checked state, so one toggle applies to all of
          // them.
          for (MediaLabels mediaLabels : labels) {
            mediaLabels.updateLabelId(label, isChecked);
          }
        }
      }
    });
  }

  private void setupRecyclerView() {
    recyclerView = binding.recyclerView;
    recyclerView.setHasFixedSize(true);

    final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
    recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext(), linearLayoutManager.getOrientation()));
    recyclerView.setLayoutManager(linearLayoutManager);
  }

  private void setupSearchMenu(Menu menu) {
    final MenuItem menuItem = menu.findItem(R.id.action_search);
    menuItem.setOnActionExpandListener(new MenuItem.OnActionExpandListener() {
      // Both return true so the search action view is allowed to expand and collapse.
      @Override public boolean onMenuItemActionCollapse(MenuItem item) {
        return true;
      }

      @Override public boolean onMenuItemActionExpand(MenuItem item) {
        return true;
      }
    });

    final SearchView searchView = (SearchView) menuItem.getActionView();
    searchView.setOnQueryTextListener(this);
  }

  private void initRealm() {
    realm = Realm.getDefaultInstance();
  }

  private void setupAdapter() {
    // This needs realm from onCreateView and recyclerView from setupRecyclerView, so onViewCreated
    // must run setupRecyclerView first.
    adapter = new LabelsAdapter(realm, groupId, labels, LabelTable.findAllSorted(realm, groupId));
    recyclerView.setAdapter(adapter);

    // must run after the adapter is created
    setupAdapterListener();
  }

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setHasOptionsMenu(true);

    // Saved state wins over the arguments, so labels edited before recreation are not reset to
    // those passed to newInstance.
    final Bundle bundle = savedInstanceState != null ? savedInstanceState : getArguments();

    if (bundle != null) {
      groupId = bundle.getInt("group_id");

      labels = new LabelsBundleHelper(bundle).getMediaLabels();
    }
  }

  @Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    super.onCreateOptionsMenu(menu, inflater);

    // Clearing first means only menu_labels items remain, whatever this menu held before.
    menu.clear();
    inflater.inflate(R.menu.menu_labels, menu);

    setupSearchMenu(menu);
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);
    initRealm();
    binding = FragmentListLabelsBinding.inflate(inflater, container, false);
    return binding.getRoot();
  }

  @Override public void onDestroyView() {
    // The guard keeps a second call from closing a Realm that is already closed.
    if (realm != null && !realm.isClosed()) {
      realm.close();
    }
    super.onDestroyView();
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == R.id.action_add && listener != null) {
      listener.onNavigateToAddLabelFragment(groupId);
    }
    return super.onOptionsItemSelected(item);
  }

  @Override public boolean onQueryTextChange(String newText) {
    if (adapter != null) {
      // Filtering runs on every keystroke; a change that arrives before the adapter exists is
      // ignored.
      adapter.getFilter().filter(newText);
    }
    return true;
  }

  @Override public boolean onQueryTextSubmit(String query) {
    // Returning false lets SearchView perform its default submit action.
    return false;
  }

  @Override public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);

    // labels is saved as edited, so toggles and deletes survive recreation.
    outState.putInt("group_id", groupId);
    new LabelsBundleHelper(outState).putMediaLabels(labels);
  }

  @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    setupRecyclerView();
    setupAdapter();
  }

  public int getGroupId() {
    return groupId;
  }

  public ArrayList<MediaLabels> getLabels() {
    return labels;
  }
}
