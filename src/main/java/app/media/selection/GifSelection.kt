package app.media.selection

import com.kbeanie.multipicker.api.entity.ChosenFile

/**
 * A GIF chosen in the media picker. The picker hands GIFs apart from images and videos; the upload
 * sends it with the media type "gif" (MediaUploadRequest.addGif).
 */
class GifSelection : ChosenFile()
