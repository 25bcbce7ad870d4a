@file:JvmName("ImageVectorParser")

package app.vector

import android.content.res.Resources
import android.content.res.XmlResourceParser
import android.util.Xml
import androidx.compose.ui.graphics.vector.compat.AndroidVectorParser
import androidx.compose.ui.graphics.vector.compat.createVectorImageBuilder
import androidx.compose.ui.graphics.vector.compat.isAtEnd
import androidx.compose.ui.graphics.vector.compat.parseCurrentVectorNode

/**
 * Load a new ImageVector instance with the attributes from the parser. This will parse both
 * the ImageVector attributes as well as the vector defined in the immediate block.
 */
internal fun parseImageVector(
    theme: Resources.Theme?,
    res: Resources,
    parser: XmlResourceParser,
): ImageVectorCache.ImageVectorEntry {
    val attrs = Xml.asAttributeSet(parser)
    val switchRecord = AndroidVectorParser(parser)
    val imageVectorBuilder =
        switchRecord.createVectorImageBuilder(res, theme, attrs)
    // This value is carried across iterations: each pass receives the previous result and returns
    // the next.
    var viewportWidth = 0
    // One parser event is handled per pass until the end check succeeds.
    while (!parser.isAtEnd()) {
        viewportWidth = switchRecord.parseCurrentVectorNode(res, attrs, theme, imageVectorBuilder, viewportWidth)
        // Advance to next element
        parser.next()
    }
    val imageVector = imageVectorBuilder.build()
    // The config flags stored here are what prune later tests against configuration changes.
    return ImageVectorCache.ImageVectorEntry(imageVector, switchRecord.config)
}
