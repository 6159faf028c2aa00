// Stand-in for androidx.activity (not served here): starts the activity that a registered contract describes.
package androidx.activity.result;

public abstract class ActivityResultLauncher<I> {
    public abstract void launch(I input);

    public abstract void unregister();
}
