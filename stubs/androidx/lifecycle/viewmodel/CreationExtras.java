// Stand-in for androidx.lifecycle lifecycle-viewmodel (not served here; lifecycle-common holds only the annotations): extra values handed to a ViewModel factory, none here.
package androidx.lifecycle.viewmodel;

public abstract class CreationExtras {
    public static final CreationExtras Empty = new CreationExtras() {
    };
}
