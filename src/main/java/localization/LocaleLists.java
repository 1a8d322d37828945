/*
 * Picks one locale from a LocaleList, checking for an empty list first so get(0) is only called
 * when it has an entry.
 */
package localization;

import android.os.LocaleList;

import java.util.Locale;

public final class LocaleLists {
    /** The first preferred locale, or the default one when the list is empty. */
    public static Locale getFirst(LocaleList locales) {
        return locales.isEmpty() ? Locale.getDefault() : locales.get(0);
    }
}
