package app.post.edit

/**
 * Edit event carrying whether the edited content is marked modified.
 */
class ModifiedChange(val isModified: Boolean) : EditEvent()
