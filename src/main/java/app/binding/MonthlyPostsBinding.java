/*
 * Wraps the activity_monthly_posts view tree, rooted at a ScrollView, in typed fields for its ten
 * named children. inflate builds the tree and hands it to bind, which checks the ten child ids in
 * a fixed order and constructs the binding only when every one resolves. The first absent id stops
 * the search and is reported by name in a NullPointerException, so later ids are not checked. The
 * binding keeps no state beyond the view references set once in the constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import me.draviza.latergramme.R;

/**
 * Binding for the activity_monthly_posts layout { monthly_post_limit_help,
 * plan_feature_tv, plan_info_container_layout, plan_learn_more_tv, plan_sub_title_tv,
 * plan_title_tv, post_reset_left_days_tv, posts_left_header_layout, posts_left_rv, toolbar}
 */
public final class MonthlyPostsBinding {
	/**
	 * The root ScrollView itself; it is not one of the children bind looks up, and is exposed only
	 * through getRoot and getRootLayout.
	 */
	private final ScrollView root;

	public final ImageView monthlyPostLimitHelp;

	public final TextView planFeatureTv;

	public final ConstraintLayout planInfoContainerLayout;

	public final TextView planLearnMoreTv;

	public final TextView planSubTitleTv;

	public final TextView planTitleTv;

	public final TextView postResetLeftDaysTv;

	public final ConstraintLayout postsLeftHeaderLayout;

	public final RecyclerView postsLeftRv;

	public final Toolbar toolbar;

	private MonthlyPostsBinding(
			@NonNull ScrollView root,
			@NonNull ImageView monthlyPostLimitHelp,
			@NonNull TextView planFeatureTv,
			@NonNull ConstraintLayout planInfoContainerLayout,
			@NonNull TextView planLearnMoreTv,
			@NonNull TextView planSubTitleTv,
			@NonNull TextView planTitleTv,
			@NonNull TextView postResetLeftDaysTv,
			@NonNull ConstraintLayout postsLeftHeaderLayout,
			@NonNull RecyclerView postsLeftRv,
			@NonNull Toolbar toolbar) {
		this.root = root;
		this.monthlyPostLimitHelp = monthlyPostLimitHelp;
		this.planFeatureTv = planFeatureTv;
		this.planInfoContainerLayout = planInfoContainerLayout;
		this.planLearnMoreTv = planLearnMoreTv;
		this.planSubTitleTv = planSubTitleTv;
		this.planTitleTv = planTitleTv;
		this.postResetLeftDaysTv = postResetLeftDaysTv;
		this.postsLeftHeaderLayout = postsLeftHeaderLayout;
		this.postsLeftRv = postsLeftRv;
		this.toolbar = toolbar;
	}

	@NonNull
	public View getRoot() {
		return getRootLayout();
	}

	@NonNull
	public ScrollView getRootLayout() {
		return root;
	}

	@NonNull
	public static MonthlyPostsBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static MonthlyPostsBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// attachToRoot is always false here so inflate returns the new ScrollView rather than
		// parent, which bind needs; attaching is done separately, and passing true with a null
		// parent throws at addView.
		View view = inflater.inflate(R.layout.activity_monthly_posts, parent, false);
		if (attachToParent) {
			parent.addView(view);
		}
		return bind(view);
	}

	@NonNull
	public static MonthlyPostsBinding bind(@NonNull View rootView) {
		int id;
		missingId: {
			id = R.id.monthly_post_limit_help;
			ImageView monthlyPostLimitHelp = ViewBindings.findChildViewById(rootView, id);
			if (monthlyPostLimitHelp == null) {
				break missingId;
			}

			id = R.id.plan_feature_tv;
			TextView planFeatureTv = ViewBindings.findChildViewById(rootView, id);
			if (planFeatureTv == null) {
				break missingId;
			}

			id = R.id.plan_info_container_layout;
			// findChildViewById returns the generic type the variable asks for, so a view with
			// this id but another class fails with ClassCastException at this assignment, not with
			// the missing-view message.
			ConstraintLayout planInfoContainerLayout = ViewBindings.findChildViewById(rootView, id);
			if (planInfoContainerLayout == null) {
				break missingId;
			}

			id = R.id.plan_learn_more_tv;
			TextView planLearnMoreTv = ViewBindings.findChildViewById(rootView, id);
			if (planLearnMoreTv == null) {
				break missingId;
			}

			id = R.id.plan_sub_title_tv;
			TextView planSubTitleTv = ViewBindings.findChildViewById(rootView, id);
			if (planSubTitleTv == null) {
				break missingId;
			}

			id = R.id.plan_title_tv;
			TextView planTitleTv = ViewBindings.findChildViewById(rootView, id);
			if (planTitleTv == null) {
				break missingId;
			}

			id = R.id.post_reset_left_days_tv;
			TextView postResetLeftDaysTv = ViewBindings.findChildViewById(rootView, id);
			if (postResetLeftDaysTv == null) {
				break missingId;
			}

			id = R.id.posts_left_header_layout;
			ConstraintLayout postsLeftHeaderLayout = ViewBindings.findChildViewById(rootView, id);
			if (postsLeftHeaderLayout == null) {
				break missingId;
			}

			id = R.id.posts_left_rv;
			RecyclerView postsLeftRv = ViewBindings.findChildViewById(rootView, id);
			if (postsLeftRv == null) {
				break missingId;
			}

			id = R.id.toolbar;
			Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
			if (toolbar == null) {
				break missingId;
			}

			// Casting rootView to ScrollView here means a layout whose root is another type passes
			// every id check and then throws ClassCastException.
			return new MonthlyPostsBinding(
					(ScrollView) rootView,
					monthlyPostLimitHelp,
					planFeatureTv,
					planInfoContainerLayout,
					planLearnMoreTv,
					planSubTitleTv,
					planTitleTv,
					postResetLeftDaysTv,
					postsLeftHeaderLayout,
					postsLeftRv,
					toolbar);
		}
		// Only reached through a break, so id holds the first absent view's id; for instance, if
		// plan_title_tv is absent, the five ids before it have resolved and its resource name ends
		// the message.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
