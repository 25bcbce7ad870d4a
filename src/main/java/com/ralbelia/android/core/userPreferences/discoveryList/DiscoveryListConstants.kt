/*
 * String identifiers for onboarding tour states: getting started, upload, scheduling, and going to
 * the schedule, plus completed and skipped markers.
 */
package com.ralbelia.android.core.userPreferences.discoveryList

// on boarding
const val ON_BOARDING_TOUR_COMPLETED = "completed"
const val ON_BOARDING_TOUR_GETTING_STARTED = "getting_started"
const val ON_BOARDING_TOUR_UPLOAD_MEDIA = "upload_media"
const val ON_BOARDING_TOUR_SCHEDULE_A_POST = "schedule_post"
const val ON_BOARDING_TOUR_GO_TO_SCHEDULE = "go_to_schedule"
const val ON_BOARDING_TOUR_TASK_SKIPPED = "task_skipped"
