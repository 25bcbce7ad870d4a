/*
 * Edit event carrying a single Instagram user tag.
 */
package app.post.edit

import com.ralbelia.android.core.post.domain.model.InstagramUserTag

class TaggedUser(val userTag: InstagramUserTag) : EditEvent()
