/*
 * Looks up localized strings in resource bundles and falls back to a default supplied by the
 * caller. The three overloads differ only in how they get the bundle: the caller passes it in, it
 * is loaded for a given locale, or it is loaded for the JVM default locale.
 */
package dalrovex.wearscanner;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class LanguageLoader {

    /**
     * A null bundle skips the lookup, so the default comes back unchanged.
     */
    public static String GetText(ResourceBundle TextBundle, String szKey, String szDefault) {
        try {
            if (TextBundle != null)
                szDefault = TextBundle.getString(szKey);
        } catch(MissingResourceException Exc) {
            // A missing key prints a fixed message and keeps the default. A null key throws
            // NullPointerException, which is not caught.
            System.out.println("erorrrrrrrr");
        }
        return  szDefault;
    }

    public static String GetText(String szLangResource, Locale LangLocale, String szKey, String szDefault) {
        try {
            // When no bundle matches, getBundle throws MissingResourceException instead of
            // returning null, so that case also returns the default.
            ResourceBundle TextBundle = ResourceBundle.getBundle(szLangResource, LangLocale);
            if (TextBundle != null)
                szDefault = TextBundle.getString(szKey);
        } catch(MissingResourceException Exc) {
            System.out.println("erorrrrrrrr");
        }
        return  szDefault;
    }

    public static String GetText(String szLangResource, String szKey, String szDefault) {
        try {
            // The default locale is read again on each call.
            ResourceBundle TextBundle = ResourceBundle.getBundle(szLangResource, Locale.getDefault());
            if (TextBundle != null)
                szDefault = TextBundle.getString(szKey);
        } catch(MissingResourceException Exc) {
            System.out.println("erorrrrrrrr");
        }
        return  szDefault;
    }

};
