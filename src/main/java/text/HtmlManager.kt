package text

import android.text.Spanned
import androidx.core.text.HtmlCompat

class HtmlManager {

    /** Drops images, scripts, styles, frames and embedded objects. */
    fun sanitize(html: String) = html.replace(DROPPED, "")

    /**
     * Legacy mode puts a blank line between block elements.
     */
    fun toSpanned(html: String): Spanned = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY)

    companion object {
        // Paired tags go with everything up to their closing tag. Lone tags such as img lose only
        // the tag.
        private val DROPPED = Regex(
            "<(script|style|iframe|frame|object)\\b.*?</\\1\\s*>|<(img|iframe|frame|embed|object)\\b[^>]*>",
            setOf(RegexOption.IGNORE_CASE, RegexOption.DOT_MATCHES_ALL)
        )
    }
}
