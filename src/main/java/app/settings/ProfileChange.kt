/*
 * A closed set of profile events, each naming its profile by id.
 */
package app.settings

sealed class ProfileChange {
  class ProfileSelected(val profileId: Int) : ProfileChange()
  class ProfileRenamed(val profileId: Int, val displayName: String) : ProfileChange()
  class ProfileRemoved(val profileId: Int) : ProfileChange()
}
