/*
 * Hosts the label screens and implements the callbacks their fragments make. A list fragment is
 * placed in container_body on first start, and an add fragment is stacked above it; a back stack
 * listener changes the toolbar for whichever fragment is on top. Adding a label wraps a Retrofit
 * call in l_2.k, writes the returned label to LabelTable, sends an analytics event and returns to
 * the list. Deleting is a call whose response is ignored. The group id and media labels come from
 * saved state or intent extras and are saved again for recreation.
 */
package me.draviza.latergramme.activities;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.ralbelia.android.core.models.Label;
import com.ralbelia.android.core.oldDatabase.LabelTable;

import dagger.android.AndroidInjection;

import app.binding.LabelsBinding;

import errors.ApiErrorMessage;
import errors.ErrorBodyDecoder;

import java.io.IOException;
import java.util.ArrayList;

import javax.inject.Inject;

import me.draviza.latergramme.R;
import me.draviza.latergramme.activities.base.LabelsBaseActivity;
import me.draviza.latergramme.exceptions.ApiException;
import me.draviza.latergramme.exceptions.ResponseException;
import me.draviza.latergramme.fragments.labels.AddLabelFragment;
import me.draviza.latergramme.fragments.labels.ListLabelsFragment;
import me.draviza.latergramme.mvvm.labels.MediaLabels;
import me.draviza.latergramme.network.requestmodels.AddLabelRequestParam;
import me.draviza.latergramme.network.responsemodels.LabelResponseBody;
import me.draviza.latergramme.network.services.V2ApiService;

import helpers.LabelsBundleHelper;

import reporting.ErrorReporter;
import utils.NavigationIcons;

import listeners.LabelsActionListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import y8.l_2;

import analytics.AnalyticsTracker;

public class LabelsActivity
    extends LabelsBaseActivity
    implements LabelsActionListener {
  @Inject t7.a_2<AnalyticsTracker> analyticsFactory;
  private int mGroupId;
  /**
   * The labels handed back when the screen finishes come from the list fragment's getLabels, not
   * from this field.
   */
  private ArrayList<MediaLabels> mListOfMediaLabels;

  private l_2<LabelResponseBody> addLabelObservable(@NonNull AddLabelRequestParam requestParam) {
    final Call<LabelResponseBody> addLabelCall = new V2ApiService(LabelsActivity.this).addLabel(requestParam);

    return l_2.k(emitter -> addLabelCall.enqueue(new Callback<LabelResponseBody>() {
      @Override public void onResponse(Call<LabelResponseBody> call, Response<LabelResponseBody> response) {
        try {
          // Only a 2xx response whose body and label are both non-null reaches emitter.onNext.
          if (response.isSuccessful()) {
            LabelResponseBody responseBody = response.body();
            if (responseBody != null && responseBody.label != null) {
              emitter.onNext(responseBody);
              emitter.b();
            }
          } else {
            if (!emitter.d()) {
              // Reading errorBody().string() can throw IOException, which the catch below turns
              // into a ResponseException; when there is no error body, an empty string is passed
              // on.
              String errorBody = response.errorBody() != null ? response.errorBody().string() : "";

              String message = new ApiErrorMessage(ErrorBodyDecoder.decode(errorBody)).message();
              emitter.a(new ApiException(message, response));
            }
          }
        } catch (IOException e) {
          if (!emitter.d()) {
            emitter.a(new ResponseException(response));
          }
        }
      }

      @Override public void onFailure(Call<LabelResponseBody> call, Throwable t) {
        if (!emitter.d()) {
          emitter.a(t);
        }
      }
    }));
  }

  private void initActionBar() {
    final Toolbar actionBar = getToolbar();
    setSupportActionBar(actionBar);

    setDisplayHomeAsUpEnabled(true);
    setDisplayShowHomeEnabled(true);
    setDisplayShowTitleEnabled(true);
  }

  private void initBackStackChangedListener() {
    // After each back stack change, the toolbar follows the class of the fragment now in
    // container_body. The list gets the back arrow and its title, the add screen gets a close icon
    // and no title, and any other class leaves the toolbar unchanged.
    getSupportFragmentManager().addOnBackStackChangedListener(() -> {
      final Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container_body);
      if (fragment != null) {
        final String tag = fragment.getClass().getName();

        if (tag.equals(ListLabelsFragment.class.getName())) {
          setHomeAsUpIndicator(NavigationIcons.arrowBack());
          setDisplayShowTitleEnabled(true);
          setActionBarTitle(getString(R.string.toolbar_title_labels));
        } else if (tag.equals(AddLabelFragment.class.getName())) {
          setHomeAsUpIndicator(NavigationIcons.close());
          setDisplayShowTitleEnabled(false);
        }
      }
    });
  }

  private void initUI() {
    initBackStackChangedListener();
    // This leaves one back stack entry, which LabelsBaseActivity.onBackPressed takes as the cue to
    // finish with a result rather than pop to an empty container.
    getSupportFragmentManager().beginTransaction()
        .replace(R.id.container_body, ListLabelsFragment.newInstance(mGroupId, mListOfMediaLabels),
            ListLabelsFragment.class.getName())
        .addToBackStack(ListLabelsFragment.class.getName())
        .commit();
  }

  @Override public void addNewLabel(@NonNull AddLabelRequestParam requestParam) {
    if (requestParam != null && requestParam.label != null) {
      final l_2<LabelResponseBody> request = addLabelObservable(requestParam);
      showProgressBar();

      // The subscription joins the base class's CompositeDisposable, which onDestroy disposes.
      getCompositeDisposable().c(
          request.W(t9.a_2.c())
              .L(a9.a_2.a())
              .X(new r9.a_2<LabelResponseBody>() {
                @Override public void a(Throwable e) {
                  hideProgressBar();
                  onRequestFailedError(e);
                }

                @Override public void b() {
                  hideProgressBar();
                  // At this point the back stack holds the list and the add screen, a count of 2,
                  // so this pops the add screen and shows the list instead of finishing.
                  onBackPressed();
                }

                @Override public void onNext(LabelResponseBody responseBody) {
                  if (responseBody != null) {
                    // Stored and tracked values come from the server's reply, not from the
                    // request.
                    LabelTable.executeTransactionAsyncInsertOrUpdate(responseBody.label);

                    analyticsFactory.get()
                        .trackLabelAdded(responseBody.label.getGroup_id(), responseBody.label.getTitle())
                        .send();
                  }
                }
              }));
    }
  }

  @Override public void deleteLabel(int groupId, @Nullable Label label) {
    if (label == null) {
      return;
    }
    // The list fragment removes the row and the label locally right after calling this, without
    // waiting for the reply. So the response is ignored, a failure is only reported, and the local
    // removal stays.
    new V2ApiService(this).deleteLabel(label.getId(), groupId).enqueue(new Callback<LabelResponseBody>() {
      @Override public void onResponse(Call<LabelResponseBody> call, Response<LabelResponseBody> response) { }

      @Override public void onFailure(Call<LabelResponseBody> call, Throwable t) {
        ErrorReporter.report(t);
      }
    });
  }

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    // Dagger's Android injection has to run before super.onCreate.
    AndroidInjection.inject(this);

    super.onCreate(savedInstanceState);

    final LabelsBinding binding = LabelsBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());

    initActionBar();

    // Saved state wins over intent extras; with neither, mGroupId stays 0 and mListOfMediaLabels
    // stays null.
    final Bundle bundle = savedInstanceState != null ? savedInstanceState : getIntent().getExtras();
    if (bundle != null) {
      mGroupId = bundle.getInt("group_id");
      mListOfMediaLabels = new LabelsBundleHelper(bundle).getMediaLabels();
    }

    // fresh start does not have savedInstanceState
    if (savedInstanceState == null) {
      // On recreation the FragmentManager restores the fragments and the back stack itself. A
      // second initUI would add another entry, and back would then pop instead of finishing.
      initUI();
    }
  }

  @Override public void onNavigateToAddLabelFragment(int groupId) {
    // Using add rather than replace keeps the list fragment beneath, so popping this entry returns
    // to it.
    getSupportFragmentManager().beginTransaction()
        .add(R.id.container_body, AddLabelFragment.newInstance(groupId), AddLabelFragment.class.getName())
        .addToBackStack(AddLabelFragment.class.getName())
        .commit();
  }

  @Override protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);

    outState.putInt("group_id", mGroupId);
    new LabelsBundleHelper(outState).putMediaLabels(mListOfMediaLabels);
  }
}
