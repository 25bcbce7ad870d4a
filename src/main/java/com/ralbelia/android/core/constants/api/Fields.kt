/*
 * Declares top-level string constants for API JSON field names, covering captions, post and media
 * ids, image and thumbnail URLs, link-in-bio posts and time bounds.
 */
package com.ralbelia.android.core.constants.api

const val CAPTION = "caption"
const val CREATED_TIME = "created_time"
const val GRAMS = "grams"
const val GRAM_ID = "gram_id"
/**
 * Image URL keys come in low, med and high resolution variants, and thumbnail keys come in small,
 * med and large.
 */
const val HIGH_RES_URL = "high_res_url"
const val IMAGE_URL = "image_url"
const val LARGE_THUMBNAIL_URL = "large_thumbnail_url"
const val LINKINBIO_POST = "linkinbio_post"
const val LINKINBIO_POST_ID = "linkinbio_post_id"
const val LINKINBIO_POSTS = "linkinbio_posts"
const val LINKINBIO_POST_LINKS = "linkinbio_post_links"
const val LINK_URL = "link_url"
const val LOW_RES_URL = "low_res_url"
const val MAX_TIME = "max_time"
const val MEDIA_ID = "media_id"
const val MEDIA_TYPE = "media_type"
const val MED_RES_URL = "med_res_url"
const val MED_THUMBNAIL_URL = "med_thumbnail_url"
const val MIN_TIME = "min_time"
const val POSTED_TIME = "posted_time"
const val POST_ID = "post_id"
const val PROCESSING_URL = "processing_url"
const val SHOPIFY_REVENUE_GENERATED = "shopify_revenue_generated"
const val SMALL_THUMBNAIL_URL = "small_thumbnail_url"
const val WORKING_URL = "working_url"
const val ID = "id"
const val INSTAGRAM_PROFILE_ID = "instagram_profile_id"
