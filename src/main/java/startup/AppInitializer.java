package startup;

/**
 * Made once when the letters' front page class loads (frontpage's static block); it holds nothing
 * and sets nothing up.
 */
public class AppInitializer {
}
