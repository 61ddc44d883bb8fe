package locale

import android.os.LocaleList
import java.util.Locale

/**
 * The user's locales in order of preference.
 */
class LocaleListCompat(val impl: List<Locale>) {
    companion object {
        @JvmStatic
        fun create(vararg locales: Locale) = LocaleListCompat(locales.asList())
    }
}

/**
 * The platform's LocaleList seen as a list, from API 24.
 */
class LocaleListPlatform(private val locales: LocaleList) : AbstractList<Locale>() {
    override val size get() = locales.size()
    override fun get(index: Int): Locale = locales[index]
}
