// Stand-in for androidx.browser CustomTabColorSchemeParams (not served here; the code calls it by its shrunk name q.a): the toolbar colours of a custom tab.
package q;

public class a_2 {
    public final Integer toolbarColor;

    a_2(Integer toolbarColor) {
        this.toolbarColor = toolbarColor;
    }

    /** CustomTabColorSchemeParams.Builder */
    public static class a_3 {
        private Integer toolbarColor;

        /** setToolbarColor */
        public a_3 b(int color) {
            toolbarColor = color;
            return this;
        }

        /** setNavigationBarColor */
        public a_3 c(int color) {
            return this;
        }

        /** setSecondaryToolbarColor */
        public a_3 d(int color) {
            return this;
        }

        /** build */
        public a_2 a() {
            return new a_2(toolbarColor);
        }
    }
}
