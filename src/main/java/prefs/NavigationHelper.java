package prefs;

/** Turns the English menu's pages on a fling; the menu keeps a field of this type but never sets it. */
public class NavigationHelper {
}
