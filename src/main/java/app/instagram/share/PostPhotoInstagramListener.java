/*
 * Single-method callback that hands a PostPhotoInstagramFragment back to its listener.
 */
package app.instagram.share;

import me.draviza.latergramme.fragments.share.PostPhotoInstagramFragment;

public interface PostPhotoInstagramListener {

  void onInstagramPhotoPosted (PostPhotoInstagramFragment fragment);

}
