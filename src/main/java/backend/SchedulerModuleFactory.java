/*
 * Builds BackendScheduler instances: get pulls a Context and a ClockedBackend from its providers
 * on each call and passes them to newInstance, which constructs a new scheduler every time.
 */
package backend;

import android.content.Context;

import m5.Factory;
import wd.Provider;

public final class SchedulerModuleFactory implements Factory<BackendScheduler> {
    private final Provider<Context> contextProvider;
    private final Provider<ClockedBackend> backendProvider;

    public SchedulerModuleFactory(Provider<Context> contextProvider, Provider<ClockedBackend> backendProvider) {
        this.contextProvider = contextProvider;
        this.backendProvider = backendProvider;
    }


    @Override
    public BackendScheduler get() {
        return newInstance(contextProvider.get(), backendProvider.get());
    }

    public static SchedulerModuleFactory create(Provider<Context> contextProvider, Provider<ClockedBackend> backendProvider) {
        return new SchedulerModuleFactory(contextProvider, backendProvider);
    }

    /**
     * The backend parameter is typed Object and cast, so anything other than a ClockedBackend
     * throws ClassCastException at this call.
     */
    public static BackendScheduler newInstance(Context context, Object backend) {
        return new BackendScheduler(context, (ClockedBackend)backend);
    }
}
