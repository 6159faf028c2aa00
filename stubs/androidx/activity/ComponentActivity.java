// Stand-in for androidx.activity (not served here): an Activity that hands activity results to launchers registered with registerForActivityResult, with a Lifecycle and a ViewModelStore.
package androidx.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import java.util.ArrayList;
import java.util.List;

public class ComponentActivity extends Activity implements LifecycleOwner, ViewModelStoreOwner {
    private static final int FIRST_REQUEST_CODE = 0xA000;
    private final List<Registered<?, ?>> registered = new ArrayList<>();
    private final LifecycleRegistry lifecycle = new LifecycleRegistry(this);
    /**
     * Nothing keeps this store across a configuration change, so a recreated activity starts with
     * an empty one. androidx's ComponentActivity hands the same store to the new instance.
     */
    private final ViewModelStore viewModelStore = new ViewModelStore();

    public ComponentActivity() {
    }

    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    @Override
    public ViewModelStore getViewModelStore() {
        return viewModelStore;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_START);
    }

    @Override
    protected void onResume() {
        super.onResume();
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
    }

    @Override
    protected void onPause() {
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        super.onPause();
    }

    @Override
    protected void onStop() {
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        if (!isChangingConfigurations()) {
            viewModelStore.clear();
        }
        super.onDestroy();
    }

    /**
     * Registering works in any lifecycle state here. androidx's ComponentActivity throws
     * IllegalStateException once the activity has reached STARTED.
     */
    public final <I, O> ActivityResultLauncher<I> registerForActivityResult(
            ActivityResultContract<I, O> contract, ActivityResultCallback<O> callback) {
        Registered<I, O> entry = new Registered<>(FIRST_REQUEST_CODE + registered.size(), contract, callback);
        registered.add(entry);
        return entry.launcher;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (Registered<?, ?> entry : registered) {
            if (entry.requestCode == requestCode) {
                entry.deliver(resultCode, data);
                return;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private final class Registered<I, O> {
        final int requestCode;
        final ActivityResultContract<I, O> contract;
        final ActivityResultCallback<O> callback;
        final ActivityResultLauncher<I> launcher;

        Registered(int requestCode, ActivityResultContract<I, O> contract, ActivityResultCallback<O> callback) {
            this.requestCode = requestCode;
            this.contract = contract;
            this.callback = callback;
            this.launcher = new ActivityResultLauncher<I>() {
                @Override
                public void launch(I input) {
                    startActivityForResult(contract.createIntent(ComponentActivity.this, input), requestCode);
                }

                @Override
                public void unregister() {
                    registered.remove(Registered.this);
                }
            };
        }

        void deliver(int resultCode, Intent data) {
            callback.onActivityResult(contract.parseResult(resultCode, data));
        }
    }
}
