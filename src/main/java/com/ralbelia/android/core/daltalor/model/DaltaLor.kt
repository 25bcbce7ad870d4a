package com.ralbelia.android.core.daltalor.model

/**
 * One AI-generated caption as the screens show it. The fields follow GeneratedCaptionRemote and
 * DaltaLorEntity in the same order; reaction changes when the user likes or dislikes it.
 */
data class DaltaLor(
    val id: Int,
    val generatedText: String?,
    var reaction: String?,
    val topic: String?,
    val variant: String?,
    val postId: Long?,
    val socialProfileId: Int?,
    val platformWarning: String?,
    val platformError: String?,
    val createdAt: Long?,
    val updatedAt: Long?,
    val usedAt: Long?
)
