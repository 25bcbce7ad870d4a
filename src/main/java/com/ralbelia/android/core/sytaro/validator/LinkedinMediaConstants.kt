/*
 * Limits read by the LinkedIn validators: video duration bounds in seconds, a video width cap, and
 * aspect-ratio bounds for videos and images.
 */
package com.ralbelia.android.core.sytaro.validator

const val LINKEDIN_MIN_VIDEO_DURATION = 3

const val LINKEDIN_MAX_VIDEO_DURATION = 60

const val LINKEDIN_VIDEO_MAX_COLUMN = 1920.0f

const val LINKEDIN_MIN_VIDEO_ASPECT_RATIO = 0.8f

const val LINKEDIN_MAX_VIDEO_ASPECT_RATIO = 1.8f

const val LINKEDIN_MIN_IMAGE_ASPECT_RATIO = 0.67f

const val LINKEDIN_MAX_IMAGE_ASPECT_RATIO = 3.0f
