// Stand-in for androidx.lifecycle.ViewModel (lifecycle-viewmodel, an AAR not served here): state kept for a screen, cleared when its store is.
package androidx.lifecycle;

public abstract class ViewModel {
    public ViewModel() {
    }

    protected void onCleared() {
    }
}
