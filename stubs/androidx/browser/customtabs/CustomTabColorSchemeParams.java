// Stand-in for androidx.browser's CustomTabColorSchemeParams (not served here): the toolbar colours of a custom tab.
package androidx.browser.customtabs;

public class CustomTabColorSchemeParams {
    public final Integer toolbarColor;

    CustomTabColorSchemeParams(Integer toolbarColor) {
        this.toolbarColor = toolbarColor;
    }

    public static class Builder {
        private Integer toolbarColor;

        public Builder setToolbarColor(int color) {
            toolbarColor = color;
            return this;
        }

        /**
         * The colour is dropped here; androidx's builder keeps it in the built params.
         */
        public Builder setNavigationBarColor(int color) {
            return this;
        }

        public Builder setSecondaryToolbarColor(int color) {
            return this;
        }

        public CustomTabColorSchemeParams build() {
            return new CustomTabColorSchemeParams(toolbarColor);
        }
    }
}
