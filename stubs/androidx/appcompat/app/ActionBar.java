// Stand-in for androidx.appcompat (not served here): the support action bar, acting on the platform action bar or on a Toolbar.
package androidx.appcompat.app;

import android.view.View;
import android.widget.Toolbar;

public class ActionBar {
    private final android.app.ActionBar platform;
    private final Toolbar toolbar;

    public ActionBar(android.app.ActionBar platform, Toolbar toolbar) {
        this.platform = platform;
        this.toolbar = toolbar;
    }

    public void setTitle(CharSequence title) {
        if (platform != null) platform.setTitle(title);
        if (toolbar != null) toolbar.setTitle(title);
    }

    /**
     * With only a Toolbar, this and the next three setters do nothing. appcompat's toolbar-backed
     * bar applies them to the toolbar.
     */
    public void setDisplayHomeAsUpEnabled(boolean on) {
        if (platform != null) platform.setDisplayHomeAsUpEnabled(on);
    }

    public void setDisplayShowHomeEnabled(boolean on) {
        if (platform != null) platform.setDisplayShowHomeEnabled(on);
    }

    public void setDisplayShowTitleEnabled(boolean on) {
        if (platform != null) platform.setDisplayShowTitleEnabled(on);
    }

    public void setHomeButtonEnabled(boolean on) {
        if (platform != null) platform.setHomeButtonEnabled(on);
    }

    public void setHomeAsUpIndicator(int resId) {
        if (platform != null) platform.setHomeAsUpIndicator(resId);
        else if (toolbar != null) toolbar.setNavigationIcon(resId);
    }

    public void hide() {
        if (platform != null) platform.hide();
        if (toolbar != null) toolbar.setVisibility(View.GONE);
    }
}
