/*
 * Asks the activity's view model for a drafted post. When one exists and the current user has both
 * an id and an email, it opens the post composer through the activity's result launcher, logging
 * each step with the given tag. The intent carries only a local-post flag, the user id and the
 * email, not the draft itself.
 */
package me.draviza.latergramme.mvvm.account.ui

import android.content.Intent
import com.ralbelia.android.core.errors.ExceptionHelper
import app.network.gson.putEmail
import app.network.gson.putIsLocalPostExist
import app.network.gson.putUserId
import logging.AppLogger
import me.draviza.latergramme.mvvm.telrotra.view.TelroTraViewPagerActivity

suspend fun MainActivity.fetchDraftedPost(tag: String) {
    ExceptionHelper.logMessage("Before suspend: $tag")
    val result = mainActivityVm.fetchDraftPost()
    ExceptionHelper.logMessage("After suspend: $tag, draft: $result")
    result?.let {
        ExceptionHelper.logMessage("Draft post found: Post:${it.first} Profile: ${it.second}")
        // A missing id or email returns early, so the composer is not opened and the draft is not
        // deleted.
        val userId = mainActivityVm.currentUser?.id ?: run {
            ExceptionHelper.logMessage("id null: $tag")
            return
        }
        val email = mainActivityVm.currentUser?.email ?: run {
            ExceptionHelper.logMessage("email null: $tag")
            return
        }

        try {
            AppLogger.logMessage(" last post draft post called : ${it.first}")
            ExceptionHelper.logMessage("Try block: $tag")
            val intent = Intent(this, TelroTraViewPagerActivity::class.java).apply {
                putIsLocalPostExist()
                putUserId(userId)
                putEmail(email)
            }
            ExceptionHelper.logMessage("Before launch: $tag")
            startPostComposerIntentResult.launch(intent)
            ExceptionHelper.logMessage("After launch: $tag")
        } catch (e: Exception) {
            // If building or launching the intent throws, the draft is deleted by the localId of
            // the pair's first element, and the error is logged.
            mainActivityVm.deleteTempDraftPost(it.first.localId)
            ExceptionHelper.log(e)
        }
    }
}
