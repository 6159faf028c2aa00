// Stand-in for androidx.browser CustomTabsIntent (not served here; the code calls it by its shrunk name q.d): opens the link in a browser view.
package q;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class d_2 {
    public final Intent intent;

    d_2(Intent intent) {
        this.intent = intent;
    }

    /** launchUrl */
    public void a(Context context, Uri url) {
        intent.setData(url);
        if (!(context instanceof android.app.Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** CustomTabsIntent.Builder */
    public static class a_2 {
        private final Intent intent = new Intent(Intent.ACTION_VIEW);

        /** setStartAnimations (the platform shows no custom animation here) */
        public a_2 c(Context context, int enterResId, int exitResId) {
            return this;
        }

        /** setColorSchemeParams (the plain browser view shows no toolbar colour) */
        public a_2 b(int colorScheme, q.a_2 params) {
            return this;
        }

        /** build */
        public d_2 a() {
            return new d_2(intent);
        }
    }
}
