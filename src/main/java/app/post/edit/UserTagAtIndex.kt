/*
 * Edit event carrying a user tag together with its index.
 */
package app.post.edit

import com.ralbelia.android.core.post.domain.model.InstagramUserTag

class UserTagAtIndex(val userTag: InstagramUserTag, val userTagIndex: Int) : EditEvent()
