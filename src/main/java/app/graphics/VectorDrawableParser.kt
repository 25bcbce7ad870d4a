/*
 * Reads a vector drawable XML resource with a pull parser and turns it into VectorDrawableData:
 * the vector element supplies width, height and viewport size, and a path element supplies the
 * path data. For each relevant start tag, attribute names are first indexed to positions, then
 * values are read by name, with dip strings converted to pixels using the display metrics. The
 * result is built only when all four sizes were found.
 */
package app.graphics

import android.annotation.SuppressLint
import android.content.res.Resources
import android.content.res.XmlResourceParser
import android.util.TypedValue
import androidx.core.graphics.PathParser
import app.editor.VectorDrawableData
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import java.io.IOException

internal class VectorDrawableParser {
    companion object {
        /**
         * Matches strings like 24.0dip and captures the number; the pattern needs a decimal point
         * and nothing after dip.
         */
        private val dipPattern = Regex("^(\\d+\\.\\d+)dip$")
        /**
         * Builds a name-to-index map for the current tag's attributes; if a name repeats, the last
         * index wins.
         */
        private fun parseAttributeIndices(xmlParser: XmlResourceParser): HashMap<String, Int> {

            //map each attribute to its index
            val parsedAttributeIndex = HashMap<String, Int>()
            val allAttributesCount = xmlParser.attributeCount
            for (index in 0 until allAttributesCount) {
                val attributeName = xmlParser.getAttributeName(index)
                parsedAttributeIndex[attributeName] = index
            }
            return parsedAttributeIndex
        }

        /**
         * Returns pixels for a dip value, e.g. 24.0dip on a display with density 2.0 gives 48.0.
         * Other strings are parsed as a plain float. The result is null if the attribute is absent
         * or the text is not a number.
         */
        private fun readDimension(
            resources: Resources, xmlParser: XmlResourceParser,
            attributeMap: HashMap<String, Int>,
            attributeName: String
        ): Float? {
            val dimenStr = readAttributeValue(xmlParser, attributeMap, attributeName) ?: return null
            //an attribute value such as `24.0dip` cannot be parsed directly into float
            val dipDimen = dipPattern.find(dimenStr)
            if (dipDimen != null) {
                return TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    dipDimen.groups[1]?.value?.toFloatOrNull() ?: return null,
                    resources.displayMetrics
                )
            }
            //if it's not a dip, simply parse as float
            return dimenStr.toFloatOrNull()
        }

        /**
         * Returns the raw attribute text by its index, or null when the current tag lacks the
         * attribute.
         */
        private fun readAttributeValue(
            xmlParser: XmlResourceParser,
            attributeMap: HashMap<String, Int>, attributeName: String
        ): String? {
            return when {
                !attributeMap.containsKey(attributeName) -> null
                else -> {
                    val index = attributeMap[attributeName]!!
                    val attributeValue = xmlParser.getAttributeValue(index)
                    attributeValue
                }
            }
        }
        @SuppressLint("ResourceType")
        @Throws(IOException::class, XmlPullParserException::class)
        fun parseVectorDrawable(
            resources: Resources, drawableResId: Int
        ): VectorDrawableData? {
            val parser = resources.getXml(drawableResId)

            var pathData: String? = null
            var viewportWidth: Int? = null
            var viewportHeight: Int? = null
            var drawableWidth: Float? = null
            var drawableHeight: Float? = null
            try {
            // Walks every parser event until END_DOCUMENT and acts only on start tags.
            while (parser.eventType != XmlPullParser.END_DOCUMENT) {
                if (parser.eventType == XmlPullParser.START_TAG) {
                    val tag = parser.name
                    if (tag == "vector") {
                        val parsedAttributeIndex: HashMap<String, Int> =
                            parseAttributeIndices(parser)
                        // Each size keeps its earlier value when this tag lacks it or it can't be
                        // parsed; viewport sizes are truncated to Int, so 24.5 becomes 24.
                        viewportWidth =
                            readDimension(resources, parser, parsedAttributeIndex, "viewportWidth")?.toInt() ?: viewportWidth
                        viewportHeight =
                            readDimension(resources, parser, parsedAttributeIndex, "viewportHeight")?.toInt() ?: viewportHeight

                        drawableWidth =
                            readDimension(resources, parser, parsedAttributeIndex, "width") ?: drawableWidth
                        drawableHeight =
                            readDimension(resources, parser, parsedAttributeIndex, "height") ?: drawableHeight
                    }
                    if (tag == "path") {
                        val parsedAttributeIndex: HashMap<String, Int> =
                            parseAttributeIndices(parser)
                        val data =
                            readAttributeValue(parser, parsedAttributeIndex, "pathData")
                        // With several path elements, only the last pathData found is kept.
                        if (data != null) {
                            pathData = data
                        }

                    }
                }
                parser.next()
            }
            } finally {
                // The parser is closed even if reading throws; the exception still reaches the
                // caller.
                parser.close()
            }

            // Returns null unless width, height and both viewport sizes were all found.
            return runIfAllNotNull(
                drawableWidth,
                drawableHeight,
                viewportWidth,
                viewportHeight
            ) { dw, dh, vw, vh ->
                val path = PathParser.createPathFromPathData(pathData)
                VectorDrawableData(dw, dh, vw, vh, path)
            }
        }
    }
}
