@file:JvmName("ImageVectorParser")

package app.vector

import android.content.res.Resources
import android.content.res.XmlResourceParser
import android.util.Xml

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
    val switchRecord = b1.a_2(parser)
    val imageVectorBuilder =
        b1.c_2.a(switchRecord, res, theme, attrs)
    // This value is carried across iterations: each pass receives the previous result and returns
    // the next.
    var viewportWidth = 0
    // One parser event is handled per pass until the end check succeeds.
    while (!b1.c_2.d(parser)) {
        viewportWidth = b1.c_2.g(switchRecord, res, attrs, theme, imageVectorBuilder, viewportWidth)
        // Advance to next element
        parser.next()
    }
    val imageVector = imageVectorBuilder.e()
    // The config flags stored here are what prune later tests against configuration changes.
    return ImageVectorCache.ImageVectorEntry(imageVector, switchRecord.a())
}
