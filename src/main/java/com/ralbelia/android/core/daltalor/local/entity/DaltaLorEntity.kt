package com.ralbelia.android.core.daltalor.local.entity

/**
 * A generated caption as stored in the DaltaLorEntity table.
 */
data class DaltaLorEntity(
    val id: Int,
    val generatedText: String?,
    val reaction: String?,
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
