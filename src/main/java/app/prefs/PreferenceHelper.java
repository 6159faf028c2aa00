package app.prefs;

import app.util.PrefsHelper;

/** The app's preferences (the private file "rasi"), as its screens call them. */
public class PreferenceHelper extends PrefsHelper {
}
