/*
 * ViewModel base whose subclasses must also provide guardProfile.
 */
package profile

import androidx.lifecycle.ViewModel

abstract class ProfileViewModel : ViewModel(), ProfileGuard
