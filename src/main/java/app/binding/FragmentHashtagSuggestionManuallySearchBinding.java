/*
 * Binds the views of a hashtag search screen, rooted in a ScrollView, to typed, final fields.
 * inflate loads the layout, optionally adds it to the parent, and delegates to bind. bind resolves
 * 23 child views by ID in a fixed order and casts each to its declared type. It returns an
 * instance only when all 23 are present. Otherwise it throws a NullPointerException naming the
 * first missing ID, so every public field is non-null on any instance a caller holds. A new field
 * must be added in three places: the field list, the constructor and a lookup in bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import me.draviza.latergramme.R;
import androidx.viewbinding.ViewBindings;

public final class FragmentHashtagSuggestionManuallySearchBinding {
  /**
   * The layout's top-level ScrollView. bind casts the root to this type, so a layout with a
   * different root fails there.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button hashtagInsertButton;

  @NonNull
  public final ConstraintLayout hashtagLabelContainer;

  @NonNull
  public final TextView hashtagLimitedSearchNumber;

  @NonNull
  public final LinearLayout hashtagListHeader;

  @NonNull
  public final ConstraintLayout hashtagMainContainer;

  @NonNull
  public final TextView hashtagNumberLabel;

  @NonNull
  public final TextView hashtagRelevanceLabel;

  /**
   * Plain View fields such as this one get no cast in bind, so any view type carrying the matching
   * ID is accepted.
   */
  @NonNull
  public final View hashtagScrollTopView;

  @NonNull
  public final LinearLayout hashtagSearchContainer;

  @NonNull
  public final ImageView hashtagSearchIcon;

  @NonNull
  public final EditText hashtagSearchText;

  /**
   * Typed as TextView although named as a button. Button extends TextView, so a Button in the
   * layout would also pass this cast, but bind still exposes it only as a TextView.
   */
  @NonNull
  public final TextView hashtagSelectAllButton;

  @NonNull
  public final LinearLayout hashtagSuggestionErrorContainer;

  @NonNull
  public final LinearLayout hashtagSuggestionLimitedSearchError;

  @NonNull
  public final ProgressBar hashtagSuggestionLoader;

  @NonNull
  public final RecyclerView hashtagSuggestionRecyclerView;

  @NonNull
  public final LinearLayout hashtagSuggestionSearchErrorContainer;

  @NonNull
  public final View hashtagSuggestionSearchErrorDivider;

  @NonNull
  public final TextView hashtagSuggestionSearchErrorText;

  @NonNull
  public final View searchViewDivider;

  /**
   * Filled from the tv_error_info ID rather than an ID matching the field name, so search the
   * layout by that ID.
   */
  @NonNull
  public final TextView errorInfoText;

  /**
   * Filled from the tv_error_title ID, whose name also differs from the field name.
   */
  @NonNull
  public final TextView errorTitleText;

  @NonNull
  public final TextView userPlan;

  /**
   * Private, so instances exist only after bind has found every view. The argument order here must
   * match the order in the new call at the end of bind, because many parameters share a type and a
   * swap would compile silently.
   */
  private FragmentHashtagSuggestionManuallySearchBinding(@NonNull ScrollView rootView,
      @NonNull Button hashtagInsertButton, @NonNull ConstraintLayout hashtagLabelContainer,
      @NonNull TextView hashtagLimitedSearchNumber, @NonNull LinearLayout hashtagListHeader,
      @NonNull ConstraintLayout hashtagMainContainer, @NonNull TextView hashtagNumberLabel,
      @NonNull TextView hashtagRelevanceLabel, @NonNull View hashtagScrollTopView,
      @NonNull LinearLayout hashtagSearchContainer, @NonNull ImageView hashtagSearchIcon,
      @NonNull EditText hashtagSearchText, @NonNull TextView hashtagSelectAllButton,
      @NonNull LinearLayout hashtagSuggestionErrorContainer,
      @NonNull LinearLayout hashtagSuggestionLimitedSearchError,
      @NonNull ProgressBar hashtagSuggestionLoader,
      @NonNull RecyclerView hashtagSuggestionRecyclerView,
      @NonNull LinearLayout hashtagSuggestionSearchErrorContainer,
      @NonNull View hashtagSuggestionSearchErrorDivider,
      @NonNull TextView hashtagSuggestionSearchErrorText, @NonNull View searchViewDivider,
      @NonNull TextView errorInfoText, @NonNull TextView errorTitleText,
      @NonNull TextView userPlan) {
    this.rootView = rootView;
    this.hashtagInsertButton = hashtagInsertButton;
    this.hashtagLabelContainer = hashtagLabelContainer;
    this.hashtagLimitedSearchNumber = hashtagLimitedSearchNumber;
    this.hashtagListHeader = hashtagListHeader;
    this.hashtagMainContainer = hashtagMainContainer;
    this.hashtagNumberLabel = hashtagNumberLabel;
    this.hashtagRelevanceLabel = hashtagRelevanceLabel;
    this.hashtagScrollTopView = hashtagScrollTopView;
    this.hashtagSearchContainer = hashtagSearchContainer;
    this.hashtagSearchIcon = hashtagSearchIcon;
    this.hashtagSearchText = hashtagSearchText;
    this.hashtagSelectAllButton = hashtagSelectAllButton;
    this.hashtagSuggestionErrorContainer = hashtagSuggestionErrorContainer;
    this.hashtagSuggestionLimitedSearchError = hashtagSuggestionLimitedSearchError;
    this.hashtagSuggestionLoader = hashtagSuggestionLoader;
    this.hashtagSuggestionRecyclerView = hashtagSuggestionRecyclerView;
    this.hashtagSuggestionSearchErrorContainer = hashtagSuggestionSearchErrorContainer;
    this.hashtagSuggestionSearchErrorDivider = hashtagSuggestionSearchErrorDivider;
    this.hashtagSuggestionSearchErrorText = hashtagSuggestionSearchErrorText;
    this.searchViewDivider = searchViewDivider;
    this.errorInfoText = errorInfoText;
    this.errorTitleText = errorTitleText;
    this.userPlan = userPlan;
  }

  @NonNull
  public ScrollView getRootView() {
    return rootView;
  }

  /**
   * Returns the same object as getRootView, widened to View for callers that only need a generic
   * root.
   */
  @NonNull
  public View getRoot() {
    return getRootView();
  }

  /**
   * The layout is inflated detached and then added manually, so the returned binding always wraps
   * the layout's own root and not the parent. When attachToParent is true, parent must be
   * non-null, because addView is called on it.
   */
  @NonNull
  public static FragmentHashtagSuggestionManuallySearchBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_hashtag_suggestion_manually_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup sets id before searching, so when the labelled block is left early, the throw
   * reports exactly the view that failed. For example, if hashtag_search_text is absent, the ten
   * earlier lookups have already succeeded, id holds that ID, and the eleventh check breaks out.
   * The remaining twelve views are never searched, and the message names hashtag_search_text.
   */
  @NonNull
  public static FragmentHashtagSuggestionManuallySearchBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Breaking out of this labelled block skips the constructor call and reaches the throw. The
    // block ends in a return, so the throw runs only on that early exit.
    missingId: {
      id = R.id.hashtag_insert_button;
      Button hashtagInsertButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (hashtagInsertButton == null) {
        break missingId;
      }

      id = R.id.hashtag_label_container;
      ConstraintLayout hashtagLabelContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (hashtagLabelContainer == null) {
        break missingId;
      }

      id = R.id.hashtag_limited_search_number;
      TextView hashtagLimitedSearchNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (hashtagLimitedSearchNumber == null) {
        break missingId;
      }

      id = R.id.hashtag_list_header;
      LinearLayout hashtagListHeader = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (hashtagListHeader == null) {
        break missingId;
      }

      id = R.id.hashtag_main_container;
      ConstraintLayout hashtagMainContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (hashtagMainContainer == null) {
        break missingId;
      }

      id = R.id.hashtag_number_label;
      TextView hashtagNumberLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (hashtagNumberLabel == null) {
        break missingId;
      }

      id = R.id.hashtag_relevance_label;
      TextView hashtagRelevanceLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (hashtagRelevanceLabel == null) {
        break missingId;
      }

      id = R.id.hashtag_scroll_top_view;
      View hashtagScrollTopView = ViewBindings.findChildViewById(rootView, id);
      if (hashtagScrollTopView == null) {
        break missingId;
      }

      id = R.id.hashtag_search_container;
      LinearLayout hashtagSearchContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (hashtagSearchContainer == null) {
        break missingId;
      }

      id = R.id.hashtag_search_icon;
      ImageView hashtagSearchIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (hashtagSearchIcon == null) {
        break missingId;
      }

      id = R.id.hashtag_search_text;
      // Cast to EditText, so the layout must supply an EditText or a subclass here, or bind throws
      // a ClassCastException.
      EditText hashtagSearchText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (hashtagSearchText == null) {
        break missingId;
      }

      id = R.id.hashtag_select_all_button;
      TextView hashtagSelectAllButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (hashtagSelectAllButton == null) {
        break missingId;
      }

      id = R.id.hashtag_suggestion_error_container;
      LinearLayout hashtagSuggestionErrorContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (hashtagSuggestionErrorContainer == null) {
        break missingId;
      }

      id = R.id.hashtag_suggestion_limited_search_error;
      LinearLayout hashtagSuggestionLimitedSearchError = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (hashtagSuggestionLimitedSearchError == null) {
        break missingId;
      }

      id = R.id.hashtag_suggestion_loader;
      // Cast to ProgressBar, so a different widget under this ID fails with a ClassCastException
      // rather than the missing-view error.
      ProgressBar hashtagSuggestionLoader = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (hashtagSuggestionLoader == null) {
        break missingId;
      }

      id = R.id.hashtag_suggestion_recycler_view;
      // Uses the androidx RecyclerView class, so the layout must declare that widget, not some
      // other list view.
      RecyclerView hashtagSuggestionRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (hashtagSuggestionRecyclerView == null) {
        break missingId;
      }

      id = R.id.hashtag_suggestion_search_error_container;
      LinearLayout hashtagSuggestionSearchErrorContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (hashtagSuggestionSearchErrorContainer == null) {
        break missingId;
      }

      id = R.id.hashtag_suggestion_search_error_divider;
      View hashtagSuggestionSearchErrorDivider = ViewBindings.findChildViewById(rootView, id);
      if (hashtagSuggestionSearchErrorDivider == null) {
        break missingId;
      }

      id = R.id.hashtag_suggestion_search_error_text;
      TextView hashtagSuggestionSearchErrorText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (hashtagSuggestionSearchErrorText == null) {
        break missingId;
      }

      id = R.id.search_view_divider;
      View searchViewDivider = ViewBindings.findChildViewById(rootView, id);
      if (searchViewDivider == null) {
        break missingId;
      }

      id = R.id.tv_error_info;
      TextView errorInfoText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (errorInfoText == null) {
        break missingId;
      }

      id = R.id.tv_error_title;
      TextView errorTitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (errorTitleText == null) {
        break missingId;
      }

      id = R.id.user_plan;
      TextView userPlan = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (userPlan == null) {
        break missingId;
      }

      // The root cast to ScrollView happens only here, after all children were found, so a wrong
      // root type surfaces as a ClassCastException at the very end.
      return new FragmentHashtagSuggestionManuallySearchBinding((ScrollView) rootView,
          hashtagInsertButton, hashtagLabelContainer, hashtagLimitedSearchNumber,
          hashtagListHeader, hashtagMainContainer, hashtagNumberLabel, hashtagRelevanceLabel,
          hashtagScrollTopView, hashtagSearchContainer, hashtagSearchIcon, hashtagSearchText,
          hashtagSelectAllButton, hashtagSuggestionErrorContainer,
          hashtagSuggestionLimitedSearchError, hashtagSuggestionLoader,
          hashtagSuggestionRecyclerView, hashtagSuggestionSearchErrorContainer,
          hashtagSuggestionSearchErrorDivider, hashtagSuggestionSearchErrorText,
          searchViewDivider, errorInfoText, errorTitleText, userPlan);
    }
    // getResourceName converts the numeric ID to its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
