@file:JvmName("ConstantsKt")

package com.ralbelia.android.core.graphapi

/**
 * HOST for facebook graph API
 */
const val HOST_FB_GRAPH_API = "https://graph.facebook.com/"

/**
 * HOST for instagram graph API
 */
const val HOST_IG_GRAPH_API = "https://graph.instagram.com/"
