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

    // The code also calls these members by their shrunk (minified) names; both app builds' spellings are kept.
    /** setTitle */
    public void A(CharSequence title) { setTitle(title); }
    /** setTitle (other build) */
    public void B(CharSequence title) { setTitle(title); }
    /** setDisplayHomeAsUpEnabled */
    public void s(boolean on) { setDisplayHomeAsUpEnabled(on); }
    /** setDisplayHomeAsUpEnabled (other build) */
    public void t(boolean on) { setDisplayHomeAsUpEnabled(on); }
    /** setDisplayShowHomeEnabled */
    public void u(boolean on) { setDisplayShowHomeEnabled(on); }
    /** setDisplayShowHomeEnabled (other build) */
    public void v(boolean on) { setDisplayShowHomeEnabled(on); }
    /** setHomeAsUpIndicator */
    public void w(int resId) { setHomeAsUpIndicator(resId); }
    /** setHomeAsUpIndicator (other build) */
    public void x(int resId) { setHomeAsUpIndicator(resId); }
    /** setHomeButtonEnabled */
    public void y(boolean on) { setHomeButtonEnabled(on); }
    /** setHomeButtonEnabled (other build) */
    public void z(boolean on) { setHomeButtonEnabled(on); }
    /** hide */
    public void k() { hide(); }
}
