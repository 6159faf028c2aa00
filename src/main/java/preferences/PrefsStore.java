package preferences;

import app.prefs.PreferenceHelper;

/**
 * The app's preferences under the name Main_AV and Online_pakam use: the same file "rasi" and the
 * same names as PreferenceHelper.
 */
public class PrefsStore extends PreferenceHelper {
}
