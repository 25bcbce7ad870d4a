package me.draviza.latergramme.mvvm.monthlyPosts;

public interface MonthlyPostsActivity_GeneratedInjector {

  /**
   * Hilt_MonthlyPostsActivity casts its component to this type and injects once.
   */
  void injectMonthlyPostsActivity(MonthlyPostsActivity monthlyPostsActivity);
}
