// Stand-in for androidx.browser's CustomTabsIntent (not served here): opens the link in a browser view.
package androidx.browser.customtabs;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class CustomTabsIntent {
    public static final int COLOR_SCHEME_DARK = 2;

    public final Intent intent;

    CustomTabsIntent(Intent intent) {
        this.intent = intent;
    }

    public void launchUrl(Context context, Uri url) {
        intent.setData(url);
        if (!(context instanceof android.app.Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static class Builder {
        private final Intent intent = new Intent(Intent.ACTION_VIEW);

        /** The platform shows no custom animation here. */
        public Builder setStartAnimations(Context context, int enterResId, int exitResId) {
            return this;
        }

        /** The plain browser view shows no toolbar colour. */
        public Builder setColorSchemeParams(int colorScheme, CustomTabColorSchemeParams params) {
            return this;
        }

        public CustomTabsIntent build() {
            return new CustomTabsIntent(intent);
        }
    }
}
