package app.prefs;

/**
 * The banner ads of the topic lists. Ads load and show nothing: a banner loader takes the request
 * and does nothing with it.
 */
public class AdManager {

    private static final AdManager instance = new AdManager();
    private final AdView adView = new AdView();

    public static AdManager getInstance() {
        return instance;
    }

    public AdView getAdView() {
        return adView;
    }

    public static class AdView {
        private final BannerLoader bannerLoader = new BannerLoader();

        public BannerLoader getBannerLoader() {
            return bannerLoader;
        }
    }

    public static class BannerLoader {
        /** Loads nothing. */
        public void load(String adUnitId, int color, int height) {
        }
    }
}
