package app.publishing

import com.kbeanie.multipicker.api.entity.ChosenFile
import java.io.File

/**
 * A downloaded media [file] of a post with the descriptions ([files]) it is saved under.
 */
class PublishFiles(val files: ArrayList<ChosenFile>, val file: File)
