/*
 * Holds typed references to the child views of the activity_ai_caption_writer layout, whose root
 * is a ScrollView, so callers can reach them without repeated lookups. Callers get an instance
 * from inflate, which builds the view tree and then calls bind, or from bind directly on a tree
 * they already have. bind checks twenty-three child IDs in a fixed order and throws on the first
 * one that is absent, so any instance it returns has every field set. After construction the
 * object holds only these final references and never changes.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import me.draviza.latergramme.R;

public final class DaltaLorWriterBinding {
  /**
   * The root ScrollView itself, kept private and reached through getRootView or getRoot.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Resolved from R.id.btn_ok. Like every public field here, it is final and non-null once bind
   * has returned.
   */
  @NonNull
  public final TextView btnOk;

  /**
   * Resolved with a container ID from a different R class than the other fields, so the layout
   * must use that other module's ID for this view.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView errorInstruction;

  @NonNull
  public final LinearLayout limitedSearchError;

  @NonNull
  public final TextView limitedSearchNumber;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final TextView noCaptionDetails;

  /**
   * A ConstraintLayout Group draws nothing itself. Its visibility changes apply to the views it
   * references.
   */
  @NonNull
  public final Group noCaptionGroup;

  @NonNull
  public final TextView noCaptionTitle;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayoutCompat retryLoadingView;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final LinearLayout searchContainer;

  @NonNull
  public final LinearLayout searchErrorContainer;

  @NonNull
  public final TextView searchErrorText;

  @NonNull
  public final TextView searchErrorTitle;

  @NonNull
  public final EditText searchText;

  @NonNull
  public final TextView searchTextLengthError;

  @NonNull
  public final View searchViewDivider;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View toolbarDivider;

  @NonNull
  public final TextView usagesRemainingText;

  @NonNull
  public final TextView userPlan;

  /**
   * Private, so instances come only from bind, which has already proved every argument non-null.
   * The constructor just stores the references.
   */
  private DaltaLorWriterBinding(@NonNull ScrollView rootView, @NonNull TextView btnOk,
      @NonNull ConstraintLayout container, @NonNull TextView errorInstruction,
      @NonNull LinearLayout limitedSearchError, @NonNull TextView limitedSearchNumber,
      @NonNull ProgressBar loader, @NonNull TextView noCaptionDetails,
      @NonNull Group noCaptionGroup, @NonNull TextView noCaptionTitle,
      @NonNull RecyclerView recyclerView, @NonNull LinearLayoutCompat retryLoadingView,
      @NonNull ImageView searchIcon, @NonNull LinearLayout searchContainer,
      @NonNull LinearLayout searchErrorContainer, @NonNull TextView searchErrorText,
      @NonNull TextView searchErrorTitle, @NonNull EditText searchText,
      @NonNull TextView searchTextLengthError, @NonNull View searchViewDivider,
      @NonNull Toolbar toolbar, @NonNull View toolbarDivider,
      @NonNull TextView usagesRemainingText, @NonNull TextView userPlan) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.container = container;
    this.errorInstruction = errorInstruction;
    this.limitedSearchError = limitedSearchError;
    this.limitedSearchNumber = limitedSearchNumber;
    this.loader = loader;
    this.noCaptionDetails = noCaptionDetails;
    this.noCaptionGroup = noCaptionGroup;
    this.noCaptionTitle = noCaptionTitle;
    this.recyclerView = recyclerView;
    this.retryLoadingView = retryLoadingView;
    this.searchIcon = searchIcon;
    this.searchContainer = searchContainer;
    this.searchErrorContainer = searchErrorContainer;
    this.searchErrorText = searchErrorText;
    this.searchErrorTitle = searchErrorTitle;
    this.searchText = searchText;
    this.searchTextLengthError = searchTextLengthError;
    this.searchViewDivider = searchViewDivider;
    this.toolbar = toolbar;
    this.toolbarDivider = toolbarDivider;
    this.usagesRemainingText = usagesRemainingText;
    this.userPlan = userPlan;
  }

  @NonNull
  public ScrollView getRootView() {
    return rootView;
  }

  /**
   * Returns the same object as getRootView, widened to View for callers that only need a plain
   * View.
   */
  @NonNull
  public View getRoot() {
    return getRootView();
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent and stays detached.
   */
  @NonNull
  public static DaltaLorWriterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater only so it can build the root's layout params. Attaching is
   * always left false there and is done by addView below when attachToParent is true. bind then
   * resolves the children.
   */
  @NonNull
  public static DaltaLorWriterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_ai_caption_writer, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * bind walks the IDs in the order below and stops at the first one
   * ViewBindings.findChildViewById cannot find. id always holds the last ID tried, so the
   * exception after the block names the missing view. The final cast also requires rootView to be
   * a ScrollView, otherwise a ClassCastException is thrown.
   */
  @NonNull
  public static DaltaLorWriterBinding bind(@NonNull View rootView) {
    int id;
    // Every break leaves this labeled block and falls through to the exception. Only a complete
    // set of lookups reaches the return.
    missingId: {
      // Lookups search the views beneath rootView, not rootView itself, so an ID carried only by
      // the root would not match.
      id = R.id.ai_caption_error_instruction;
      TextView errorInstruction = ViewBindings.findChildViewById(rootView, id);
      if (errorInstruction == null) {
        break missingId;
      }

      id = R.id.ai_caption_limited_search_error;
      LinearLayout limitedSearchError = ViewBindings.findChildViewById(rootView, id);
      if (limitedSearchError == null) {
        break missingId;
      }

      id = R.id.ai_caption_limited_search_number;
      TextView limitedSearchNumber = ViewBindings.findChildViewById(rootView, id);
      if (limitedSearchNumber == null) {
        break missingId;
      }

      id = R.id.ai_caption_loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.ai_caption_recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.ai_caption_search_container;
      LinearLayout searchContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchContainer == null) {
        break missingId;
      }

      id = R.id.ai_caption_search_error_container;
      LinearLayout searchErrorContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchErrorContainer == null) {
        break missingId;
      }

      id = R.id.ai_caption_search_error_text;
      TextView searchErrorText = ViewBindings.findChildViewById(rootView, id);
      if (searchErrorText == null) {
        break missingId;
      }

      id = R.id.ai_caption_search_error_title;
      TextView searchErrorTitle = ViewBindings.findChildViewById(rootView, id);
      if (searchErrorTitle == null) {
        break missingId;
      }

      id = R.id.ai_caption_search_text;
      EditText searchText = ViewBindings.findChildViewById(rootView, id);
      if (searchText == null) {
        break missingId;
      }

      id = R.id.ai_caption_toolbar_divider;
      View toolbarDivider = ViewBindings.findChildViewById(rootView, id);
      if (toolbarDivider == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      TextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      // This ID comes from another module's R class rather than the app's, unlike the lookups
      // around it.
      id = com.ralbelia.android.core.R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.no_caption_details;
      TextView noCaptionDetails = ViewBindings.findChildViewById(rootView, id);
      if (noCaptionDetails == null) {
        break missingId;
      }

      id = R.id.no_caption_group;
      Group noCaptionGroup = ViewBindings.findChildViewById(rootView, id);
      if (noCaptionGroup == null) {
        break missingId;
      }

      id = R.id.no_caption_title;
      TextView noCaptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (noCaptionTitle == null) {
        break missingId;
      }

      id = R.id.retry_loading_view;
      LinearLayoutCompat retryLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (retryLoadingView == null) {
        break missingId;
      }

      id = R.id.search_icon;
      ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.search_text_length_error;
      TextView searchTextLengthError = ViewBindings.findChildViewById(rootView, id);
      if (searchTextLengthError == null) {
        break missingId;
      }

      id = R.id.search_view_divider;
      View searchViewDivider = ViewBindings.findChildViewById(rootView, id);
      if (searchViewDivider == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.usages_remaining_text;
      TextView usagesRemainingText = ViewBindings.findChildViewById(rootView, id);
      if (usagesRemainingText == null) {
        break missingId;
      }

      id = R.id.user_plan;
      TextView userPlan = ViewBindings.findChildViewById(rootView, id);
      if (userPlan == null) {
        break missingId;
      }

      // Reached only after all twenty-three lookups succeeded. rootView is the same view that was
      // searched, now cast to the layout's root type.
      return new DaltaLorWriterBinding((ScrollView) rootView, btnOk, container, errorInstruction,
          limitedSearchError, limitedSearchNumber, loader, noCaptionDetails, noCaptionGroup,
          noCaptionTitle, recyclerView, retryLoadingView, searchIcon, searchContainer,
          searchErrorContainer, searchErrorText, searchErrorTitle, searchText,
          searchTextLengthError, searchViewDivider, toolbar, toolbarDivider, usagesRemainingText,
          userPlan);
    }
    // Example: if the layout lacked ai_caption_loader, the first three lookups pass and the fourth
    // breaks with id set to R.id.ai_caption_loader. getResourceName then returns that ID's full
    // name in package:type/entry form, and the message ends with it.
    String name = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
