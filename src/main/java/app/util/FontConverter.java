package app.util;

/**
 * Converts Tamil text for display and sharing. Type 3 is text already in Unicode (the dictionary's
 * words, meanings and verses are stored that way), which comes back as it is; other types are
 * legacy-font keyings that TamilTransliterator turns into Unicode.
 */
public class FontConverter {

    public static String convert(int type, String text) {
        if (type == 3)
            return text;
        return TamilTransliterator.convert(type, text);
    }
}
