/*
 * Turns tracking calls into event objects. Every method except resetAnalytics constructs one class
 * from app.analytics.events, or a SegmentIdentifyTracker, and passes it the shared Segment
 * Analytics instance followed by the caller's arguments. The factory keeps no state besides that
 * instance, and each call returns a new object. Declared return types vary: some methods expose
 * the concrete event class, while others widen it to AnalyticsEvent, EventBase, TourEvent,
 * SocialEventBase or UploadedMediaBase, which limits what callers can use. Several methods share a
 * parameter list and differ only in the event they build, so the method chosen decides the event.
 */
package app.analytics

import app.analytics.events.AcceptedAutoVideoOnboarding
import app.analytics.events.AcceptedNotificationVideoOnboardingEvent
import app.analytics.events.AddedFacebookAccountEvent
import app.analytics.events.AddedInstagramAccountEvent
import app.analytics.events.AddedLinkInBioToPost
import app.analytics.events.AddedMediaToPost
import app.analytics.events.DaltaLorInsertedEvent
import app.analytics.events.DaltaLorLikedEvent
import app.analytics.events.AnalyticsEvent
import app.analytics.events.AppUpdateConfirmedEvent
import app.analytics.events.AppUpdatePromptViewedEvent
import app.analytics.events.AppUpdateSkippedEvent
import app.analytics.events.AttemptedInstagramCredentialsEvent
import app.analytics.events.AttemptedPostOnTiktokEvent
import app.analytics.events.AttemptedPostOnTiktokWithUrlEvent
import app.analytics.events.AutoScheduleWizardCompletedEvent
import app.analytics.events.ChangedHashtagSuggestionSource
import app.analytics.events.ComposerArea
import app.analytics.events.CompletedAutoPublishSetup
import app.analytics.events.CopiedPostEvent
import app.analytics.events.CreatedDraftEvent
import app.analytics.events.CreatedPostFromTrendEvent
import app.analytics.events.DeletedAccountEvent
import app.analytics.events.DeletedDraftEvent
import app.analytics.events.DeletedSocialProfile
import app.analytics.events.DeletedSocialProfileEvent
import app.analytics.events.DismissedOnboardingEvent
import app.analytics.events.DislikedCaptionEvent
import app.analytics.events.EditedCaptionEvent
import app.analytics.events.EditedDraftEvent
import app.analytics.events.EditedScheduledPostEvent
import app.analytics.events.EventBase
import app.analytics.events.GenerateAiCaptionsClickedEvent
import app.analytics.events.GeneratedAiCaptions
import app.analytics.events.HashtagEventBase
import app.analytics.events.HashtagSuggestionsButtonEvent
import app.analytics.events.HitBackStep
import app.analytics.events.HitCreditLimit
import app.analytics.events.HitNextStep
import app.analytics.events.OpenedDaltaLorWriterEvent
import app.analytics.events.OpenedFirebaseNotificationsEvent
import app.analytics.events.OpenedLinkMobileWebEvent
import app.analytics.events.OpenedTrendEvent
import app.analytics.events.OpenedZendeskFormEvent
import app.analytics.events.PageEventBase
import app.analytics.events.PickedBestTimeEvent
import app.analytics.events.PostScheduledEvent
import app.analytics.events.PublishableEventBase
import app.analytics.events.ReceivedFirebaseNotificationEvent
import app.analytics.events.RejectedAutoPublishSetup
import app.analytics.events.RemovedMediaFromPost
import app.analytics.events.SavedCaptionUsedEvent
import app.analytics.events.SavedNewCaptionEvent
import app.analytics.events.ScheduledAtBestTime
import app.analytics.events.SchedulePreviewEvent
import app.analytics.events.SignedUpForAccount
import app.analytics.events.SignupGoalsEvent
import app.analytics.events.SocialEventBase
import app.analytics.events.SocialProfileSelectedEvent
import app.analytics.events.StartedAutoScheduleWizardEvent
import app.analytics.events.StartedCopyPostEvent
import app.analytics.events.StartedPostOnboardingEvent
import app.analytics.events.StartedScheduleTourEvent
import app.analytics.events.StartedSchedulingPostEvent
import app.analytics.events.StartedSchedulingPostFromAreaEvent
import app.analytics.events.StartedSchedulingPostFromPathEvent
import app.analytics.events.SuggestedHashtagsEvent
import app.analytics.events.SuggestedHashtagsInsertedEvent
import app.analytics.events.TimeSlotCreatedEvent
import app.analytics.events.TimeSlotDeletedEvent
import app.analytics.events.TimeSlotMovedEvent
import app.analytics.events.TourCompletedEvent
import app.analytics.events.TourEvent
import app.analytics.events.TourSkippedEvent
import app.analytics.events.ToggledBestTimeToPost
import app.analytics.events.UpdatedMediaAltText
import app.analytics.events.UpdatedPreview
import app.analytics.events.UploadedMedia
import app.analytics.events.UploadedMediaBase
import app.analytics.events.ViewedDraftEvent
import app.analytics.events.ViewedHelpAutoPublishEvent
import app.analytics.events.ViewedHelpNotificationPublishEvent
import app.analytics.events.ViewedPostLimitEvent
import app.analytics.events.ViewedPreviewGridEvent
import app.analytics.events.ViewedTrendsTabEvent
import app.analytics.events.ViewedUpgradePromptEvent
import app.analytics.events.ViewedDraftUpgradePromptEvent
import com.ralbelia.android.core.models.SocialProfile
import com.ralbelia.android.core.post.domain.model.Post
import com.ralbelia.android.core.presentables.Publishable
import com.ralbelia.android.core.segmentsIdentify.remote.model.SegmentAccount
import com.ralbelia.android.core.trends.model.TrendType
import com.segment.analytics.Analytics

/**
 * Holds the one Analytics instance that is handed to every event constructor; the class is open,
 * so it can be subclassed.
 */
open class AnalyticsEventFactory(private val analytics: Analytics) {
  /**
   * The constructor receives isPostDeleted before fromCalendar, the reverse of this method's
   * parameter order; both are Booleans, so mixing them up at a call site still compiles.
   */
  fun trackPostEdited(userId: Int?, initialPost: Post, editedPost: Post, profile: SocialProfile?, fromCalendar: Boolean, isPostDeleted: Boolean): AnalyticsEvent {
    return EditedScheduledPostEvent(analytics, userId, initialPost, editedPost, profile, isPostDeleted, fromCalendar)
  }
  /**
   * Forwards handle and the nullable userName unchanged to ViewedPreviewGridEvent.
   */
  fun trackUserHandle(handle: Int, userName: String?): AnalyticsEvent = ViewedPreviewGridEvent(analytics, handle, userName)
  /**
   * The constructor gets userId before nickname, unlike the parameter order here; socialProfileId
   * is a Long.
   */
  fun trackProfileNickname(socialProfileId: Long, nickname: String?, userId: Int?): AddedFacebookAccountEvent = AddedFacebookAccountEvent(analytics, socialProfileId, userId, nickname)

  /**
   * Needs nothing but the Analytics instance; each call returns a fresh ViewedTrendsTabEvent.
   */
  fun createSimpleEvent(): ViewedTrendsTabEvent {
    return ViewedTrendsTabEvent(analytics)
  }

  /**
   * Arguments reach DeletedSocialProfileEvent in the same order, and profileType must be non-null
   * here.
   */
  fun trackProfileType(socialProfileId: Long, userId: Int?, profileType: String): DeletedSocialProfileEvent =
      DeletedSocialProfileEvent(analytics, socialProfileId, userId, profileType)

  /**
   * Eight values pass through in declared order; socialProfileId is an Int here, whereas the
   * account methods use a Long.
   */
  fun trackPostPublished(userId: Int, planName: String?, socialProfileId: Int, postType: String, groupId: Int, profileType: String?, industry: String?, nickname: String?): GeneratedAiCaptions =
      GeneratedAiCaptions(analytics, userId, planName, socialProfileId, postType, groupId, profileType, industry, nickname)
  /**
   * Same shape as trackPostPublished, with the Long dateStamp placed after planName; it returns
   * HitCreditLimit.
   */
  fun trackScheduledPost(userId: Int, planName: String?, dateStamp: Long, socialProfileId: Int, postType: String, groupId: Int, profileType: String?, industry: String?, nickname: String?): HitCreditLimit =
      HitCreditLimit(analytics, userId, planName, dateStamp, socialProfileId, postType, groupId, profileType, industry, nickname)

  /**
   * Tracks when a generated caption is added to the caption or the first comment.
   */
  fun trackCaptionAdded(userId: Int, planName: String?, captionId: Int, addedToCaption: Boolean, addedToFirstComment: Boolean, socialProfileId: Int, postType: String, groupId: Int, profileType: String?, industry: String?, nickname: String?): DaltaLorInsertedEvent =
      DaltaLorInsertedEvent(analytics, userId, planName, captionId, addedToCaption, addedToFirstComment, socialProfileId, postType, groupId, profileType, industry, nickname)
  /**
   * userId moves to the front, so the constructor sees userId, socialProfileId, nickname, name,
   * isBusiness.
   */
  fun trackAccountConnected(socialProfileId: Long, nickname: String?, name: String?, userId: Int, isBusiness: Boolean): AddedInstagramAccountEvent =
      AddedInstagramAccountEvent(analytics, userId, socialProfileId, nickname, name, isBusiness)

  /**
   * Takes no arguments besides the Analytics instance.
   */
  fun createEmptyAccountEvent(): AttemptedInstagramCredentialsEvent {
    return AttemptedInstagramCredentialsEvent(analytics)
  }

  /**
   * variant sits between captionId and socialProfileId; trackCaptionVariantApplied takes identical
   * parameters but builds DislikedCaptionEvent, so the two must not be swapped.
   */
  fun trackCaptionVariant(userId: Int, planName: String?, captionId: Int, variant: String, socialProfileId: Int, postType: String, groupId: Int, profileType: String?, industry: String?, nickname: String?): DaltaLorLikedEvent =
      DaltaLorLikedEvent(analytics, userId, planName, captionId, variant, socialProfileId, postType, groupId, profileType, industry, nickname)
  /**
   * This is one of several methods taking a (userId, email) pair, with email nullable; they differ
   * only in the event class they construct.
   */
  fun trackUserEmail(userId: Int, email: String?): AnalyticsEvent = AcceptedNotificationVideoOnboardingEvent(analytics, userId, email)

  /**
   * Takes the same eight parameters as trackPostPublished and trackGenerateAiCaptionsClicked; only
   * the resulting event class differs.
   */
  fun trackPostDrafted(userId: Int, planName: String?, socialProfileId: Int, postType: String, groupId: Int, profileType: String?, industry: String?, nickname: String?): OpenedDaltaLorWriterEvent =
      OpenedDaltaLorWriterEvent(analytics, userId, planName, socialProfileId, postType, groupId, profileType, industry, nickname)

  /**
   * Builds OpenedLinkMobileWebEvent with no data beyond the Analytics instance.
   */
  fun createDraftEvent(): OpenedLinkMobileWebEvent {
    return OpenedLinkMobileWebEvent(analytics)
  }

  /**
   * Builds OpenedZendeskFormEvent with no data beyond the Analytics instance.
   */
  fun createPreviewEvent(): OpenedZendeskFormEvent {
    return OpenedZendeskFormEvent(analytics)
  }

  /**
   * Callers see only SocialEventBase, not the concrete OpenedFirebaseNotificationsEvent; messageId
   * is passed unchanged.
   */
  fun trackMessageRead(messageId: String): SocialEventBase = OpenedFirebaseNotificationsEvent(analytics, messageId)

  /**
   * Tracks when a user opens a specific trend.
   * Captures the trend type, date, and name.
   */
  fun trackTrendViewed(trendType: TrendType, trendDate: String, trendName: String): OpenedTrendEvent =
      OpenedTrendEvent(analytics, trendType, trendDate, trendName)
  /**
   * The Long time and the area string go to PickedBestTimeEvent in that order.
   */
  fun trackAreaTime(area: String, time: Long): PickedBestTimeEvent = PickedBestTimeEvent(analytics, area, time)
  /**
   * planName is non-null here, unlike the nullable planName in the caption methods.
   */
  fun trackAreaPlan(area: String, planName: String): AnalyticsEvent = ViewedUpgradePromptEvent(analytics, area, planName)

  /**
   * Same signature as trackMessageRead but builds ReceivedFirebaseNotificationEvent, so the method
   * name decides opened versus received.
   */
  fun trackFirebaseNotificationReceived(messageId: String): SocialEventBase = ReceivedFirebaseNotificationEvent(analytics, messageId)

  /**
   * trackProfileChange takes the same (profileType, type) pair but builds AddedMediaToPost instead
   * of RemovedMediaFromPost.
   */
  fun trackProfileAction(profileType: String, type: String): RemovedMediaFromPost = RemovedMediaFromPost(analytics, profileType, type)
  /**
   * Like trackAccountConnected, it moves userId to the front before socialProfileId.
   */
  fun trackAccountSwitched(socialProfileId: Long, nickname: String?, name: String?, userId: Int, isBusiness: Boolean): DeletedSocialProfile =
      DeletedSocialProfile(analytics, userId, socialProfileId, nickname, name, isBusiness)
  /**
   * This is the only method that calls Analytics itself instead of handing it to an event;
   * Segment's reset clears the stored user identity and traits held by that instance.
   */
  fun resetAnalytics() {
    analytics.reset()
  }

  /**
   * currentStep is wrapped in HitBackStep and exposed only as TourEvent.
   */
  fun trackOnboardingStep(currentStep: Int): TourEvent = HitBackStep(analytics, currentStep)
  /**
   * The same Int goes into HitNextStep; both step methods return the TourEvent base type.
   */
  fun trackOnboardingComplete(currentStep: Int): TourEvent = HitNextStep(analytics, currentStep)
  /**
   * Builds ScheduledAtBestTime from the Analytics instance alone.
   */
  fun trackTutorial(): ScheduledAtBestTime = ScheduledAtBestTime(analytics)
  fun trackUserSignup(userId: Int, email: String?): AnalyticsEvent = SchedulePreviewEvent(analytics, userId, email)

  /**
   * The constructor order is post, userId, socialProfile, email, createdFromDraft, which differs
   * from this method's parameter order.
   */
  fun trackPostCreated(post: Post, socialProfile: SocialProfile, userId: Int?, email: String?, createdFromDraft: Boolean): AnalyticsEvent {
    return PostScheduledEvent(analytics, post, userId, socialProfile, email, createdFromDraft)
  }
  /**
   * url, pastPost and socialPlatform are forwarded in order.
   */
  fun trackLinkShared(url: String, pastPost: Boolean, socialPlatform: String): AnalyticsEvent = AddedLinkInBioToPost(analytics, url, pastPost, socialPlatform)

  /**
   * All five values are forwarded in order; only email may be null.
   */
  fun trackSocialLogin(userId: Int, profile: String, type: String, socialPlatform: String, email: String?): AnalyticsEvent {
    return SocialProfileSelectedEvent(analytics, userId, profile, type, socialPlatform, email)
  }
  fun trackProfileChange(profileType: String, type: String): AddedMediaToPost = AddedMediaToPost(analytics, profileType, type)
  /**
   * Returns AppUpdateSkippedEvent typed as EventBase.
   */
  fun trackNotificationOpen(): EventBase = AppUpdateSkippedEvent(analytics)

  /**
   * errorReason is a nullable list of PublishableEventBase.ContextSource that is passed through as
   * is; profile is an Int id.
   */
  fun trackPublishFailed(publishable: Publishable, userId: Int, profile: Int, errorReason: ArrayList<PublishableEventBase.ContextSource>?, email: String?): AnalyticsEvent {
    return AttemptedPostOnTiktokEvent(analytics, publishable, userId, profile, errorReason, email)
  }
  /**
   * Returns TourSkippedEvent as TourEvent.
   */
  fun trackShareSheet(): TourEvent = TourSkippedEvent(analytics)
  /**
   * Forwards postId, profile, url, userId and email in order to AttemptedPostOnTiktokWithUrlEvent.
   */
  fun trackPostLink(postId: Int, profile: Int, url: String, userId: Int, email: String?): AnalyticsEvent = AttemptedPostOnTiktokWithUrlEvent(analytics, postId, profile, url, userId, email)
  /**
   * This is another (userId, email) method; it builds StartedAutoScheduleWizardEvent.
   */
  fun trackPageView(userId: Int, email: String?): AnalyticsEvent = StartedAutoScheduleWizardEvent(analytics, userId, email)

  /**
   * It takes the same five fields as trackBusinessAccount plus page, and builds
   * RejectedAutoPublishSetup rather than CompletedAutoPublishSetup.
   */
  fun trackInsights(socialProfileId: Long, instagramBusinessAccountId: String?, socialProfileName: String?, activeUserName: String?, activeUserEmailId: String?, page: String): RejectedAutoPublishSetup =
      RejectedAutoPublishSetup(analytics, socialProfileId, instagramBusinessAccountId, socialProfileName, activeUserName, activeUserEmailId, page)
  /**
   * postType and postStatus are forwarded in order to StartedCopyPostEvent.
   */
  fun trackPostStatus(postType: String, postStatus: String): AnalyticsEvent = StartedCopyPostEvent(analytics, postType, postStatus)
  fun trackBusinessAccount(socialProfileId: Long, instagramBusinessAccountId: String?, socialProfileName: String?, activeUserName: String?, activeUserEmailId: String?): CompletedAutoPublishSetup = CompletedAutoPublishSetup(analytics, socialProfileId, instagramBusinessAccountId, socialProfileName, activeUserName, activeUserEmailId)
  /**
   * type sits between userId and email in both signatures.
   */
  fun trackSignupType(userId: Int, type: String, email: String?): AnalyticsEvent = StartedPostOnboardingEvent(analytics, userId, type, email)
  fun trackTrialStarted(userId: Int, email: String?): AnalyticsEvent = AcceptedAutoVideoOnboarding(analytics, userId, email)
  /**
   * Returns StartedScheduleTourEvent as TourEvent.
   */
  fun trackPaywallShown(): TourEvent = StartedScheduleTourEvent(analytics)
  /**
   * sourceTab must be one of HashtagEventBase.HashtagSource's values.
   */
  fun trackTabOpened(profileType: String, sourceTab: HashtagEventBase.HashtagSource): AnalyticsEvent = ChangedHashtagSuggestionSource(analytics, profileType, sourceTab)
  /**
   * area is typed by the SchedulingArea nested in StartedSchedulingPostFromAreaEvent's companion.
   */
  fun trackAreaOpened(area: StartedSchedulingPostFromAreaEvent.Companion.SchedulingArea): AnalyticsEvent = StartedSchedulingPostFromAreaEvent(analytics, area)

  /**
   * Forwards the same eight parameters as trackPostPublished, in the same order.
   */
  fun trackGenerateAiCaptionsClicked(userId: Int, planName: String?, socialProfileId: Int, postType: String, groupId: Int, profileType: String?, industry: String?, nickname: String?): GenerateAiCaptionsClickedEvent =
      GenerateAiCaptionsClickedEvent(analytics, userId, planName, socialProfileId, postType, groupId, profileType, industry, nickname)
  /**
   * Takes a free-form area string, while trackAreaOpened takes a typed SchedulingArea.
   */
  fun trackAreaViewed(area: String): StartedSchedulingPostEvent = StartedSchedulingPostEvent(analytics, area)
  fun trackUserLogin(userId: Int, email: String?): AnalyticsEvent = AutoScheduleWizardCompletedEvent(analytics, userId, email)
  /**
   * path is typed by StartedSchedulingPostFromPathEvent.SchedulingPath; socialProfile is required
   * but userId may be null.
   */
  fun trackPostTypeSelected(postType: String, userId: Int?, socialProfile: SocialProfile, email: String?, path: StartedSchedulingPostFromPathEvent.SchedulingPath): AnalyticsEvent {
    return StartedSchedulingPostFromPathEvent(analytics, postType, userId, socialProfile, email, path)
  }
  /**
   * Returns TourCompletedEvent as TourEvent.
   */
  fun trackSearchOpened(): TourEvent = TourCompletedEvent(analytics)
  fun trackProfileOpened(profileType: String): AnalyticsEvent = SuggestedHashtagsEvent(analytics, profileType)
  /**
   * trackMigration takes the same version pair but builds AppUpdatePromptViewedEvent instead.
   */
  fun trackVersionUpgrade(currentVersion: Int, targetVersion: Int): EventBase = AppUpdateConfirmedEvent(analytics, currentVersion, targetVersion)
  fun trackProfileSource(profileType: String, source: String): AnalyticsEvent = SuggestedHashtagsInsertedEvent(analytics, profileType, source)
  /**
   * The parameter named profileType is a full SocialProfile, not a string.
   */
  fun trackPostTypeForProfile(profileType: SocialProfile, postType: String): AnalyticsEvent = CopiedPostEvent(analytics, profileType, postType)
  fun trackProfileView(profileType: String): AnalyticsEvent = HashtagSuggestionsButtonEvent(analytics, profileType)
  /**
   * email must be non-null here.
   */
  fun trackEmailChanged(email: String): SignedUpForAccount = SignedUpForAccount(analytics, email)
  fun trackToggle(enabled: Boolean): ToggledBestTimeToPost = ToggledBestTimeToPost(analytics, enabled)
  /**
   * The literal "post" is inserted as the third constructor argument, between groupId and title;
   * trackGroupSubmitted does the same for EditedCaptionEvent.
   */
  fun trackGroupPost(groupId: Int, title: String, email: String?): AnalyticsEvent = SavedNewCaptionEvent(analytics, groupId, "post", title, email)
  /**
   * Builds UpdatedMediaAltText from the Analytics instance alone.
   */
  fun trackSettingsOpened(): UpdatedMediaAltText = UpdatedMediaAltText(analytics)
  fun trackSubscriptionChanged(userId: Int, email: String?): AnalyticsEvent {
    return TimeSlotCreatedEvent(analytics, userId, email)
  }
  /**
   * Both counts are passed unchanged after profile.
   */
  fun trackRescheduleCount(profile: String, rescheduledPostsCount: Int, createdPostCount: Int): AnalyticsEvent = UpdatedPreview(analytics, profile, rescheduledPostsCount, createdPostCount)
  fun trackProfileSelected(profileType: String): AnalyticsEvent = CreatedDraftEvent(analytics, profileType)
  /**
   * area is a ComposerArea, and the result is widened to UploadedMediaBase.
   */
  fun trackAreaChanged(area: ComposerArea): UploadedMediaBase = UploadedMedia(analytics, area)
  fun trackCalendarOpened(): CreatedPostFromTrendEvent = CreatedPostFromTrendEvent(analytics)
  /**
   * location and captionType are passed alongside title; caller-supplied values take the place of
   * the fixed "post" used by trackGroupPost.
   */
  fun trackCaptionCreated(groupId: Int, location: String, title: String, captionType: String, email: String?): AnalyticsEvent {
    return SavedCaptionUsedEvent(analytics, groupId, location, title, captionType, email)
  }
  /**
   * All six values are non-null and forwarded in order to DeletedAccountEvent.
   */
  fun trackPlanCancelled(accountId: Int, userId: Int, planName: String, reason: String, comment: String): DeletedAccountEvent {
    return DeletedAccountEvent(analytics, accountId, userId, planName, reason, comment)
  }
  /**
   * Unlike the other methods, this one builds a SegmentIdentifyTracker; the ids are Strings here
   * and account may be null.
   */
  fun trackSegmentIdentify(userId: String, accountId: String, email: String, account: SegmentAccount?): SegmentIdentifyTracker = SegmentIdentifyTracker(analytics, userId, accountId, email, account)
  fun trackUserUpdate(userId: Int, email: String?): AnalyticsEvent = TimeSlotDeletedEvent(analytics, userId, email)
  /**
   * The two selections are forwarded in order to SignupGoalsEvent.
   */
  fun trackAttributionSelected(selectedUserDescription: String, selectedAttribution: String): SignupGoalsEvent = SignupGoalsEvent(analytics, selectedUserDescription, selectedAttribution)
  fun trackProfileCreated(profileType: String): AnalyticsEvent = DeletedDraftEvent(analytics, profileType)
  /**
   * Same version pair as trackVersionUpgrade.
   */
  fun trackMigration(currentVersion: Int, targetVersion: Int): EventBase = AppUpdatePromptViewedEvent(analytics, currentVersion, targetVersion)

  /**
   * Identical parameters to trackCaptionVariant; only the event class differs.
   */
  fun trackCaptionVariantApplied(userId: Int, planName: String?, captionId: Int, variant: String, socialProfileId: Int, postType: String, groupId: Int, profileType: String?, industry: String?, nickname: String?): DislikedCaptionEvent =
      DislikedCaptionEvent(analytics, userId, planName, captionId, variant, socialProfileId, postType, groupId, profileType, industry, nickname)
  fun trackProfileArea(profileType: String, area: String): AnalyticsEvent = ViewedDraftEvent(analytics, profileType, area)
  /**
   * tabName is wrapped in DismissedOnboardingEvent and exposed as TourEvent.
   */
  fun trackTabSwitched(tabName: String): TourEvent = DismissedOnboardingEvent(analytics, tabName)
  fun trackListOpened(isFromList: Boolean): AnalyticsEvent = ViewedDraftUpgradePromptEvent(analytics, isFromList)
  /**
   * Same shape as trackGroupPost, including the fixed "post" argument.
   */
  fun trackGroupSubmitted(groupId: Int, title: String, email: String?): AnalyticsEvent = EditedCaptionEvent(analytics, groupId, "post", title, email)
  /**
   * pageName must be a PageEventBase.PageName; trackPageChanged passes the same values to
   * ViewedHelpNotificationPublishEvent.
   */
  fun trackPageSelected(userId: Int, pageName: PageEventBase.PageName, email: String?): AnalyticsEvent = ViewedHelpAutoPublishEvent(analytics, userId, pageName, email)
  fun trackUserDeleted(userId: Int, email: String?): AnalyticsEvent = TimeSlotMovedEvent(analytics, userId, email)
  fun trackPageChanged(userId: Int, pageName: PageEventBase.PageName, email: String?): AnalyticsEvent = ViewedHelpNotificationPublishEvent(analytics, userId, pageName, email)
  fun trackProfileEdited(profileType: String, editType: String): AnalyticsEvent = EditedDraftEvent(analytics, profileType, editType)
  /**
   * Builds ViewedPostLimitEvent with no data beyond the Analytics instance.
   */
  fun trackLogout(): AnalyticsEvent = ViewedPostLimitEvent(analytics)
}
