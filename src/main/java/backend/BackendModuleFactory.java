/*
 * Builds ClockedBackend instances for an injection graph. get pulls a Context and two Clock values
 * from its providers on each call and hands them to newInstance, so every call constructs a new
 * backend. create is a static shorthand for the constructor, taking the providers in the same
 * order.
 */
package backend;

import android.content.Context;

import m5.Factory;
import u5.Clock;
import wd.Provider;

public final class BackendModuleFactory implements Factory<ClockedBackend> {
    private final Provider<Context> contextProvider;
    private final Provider<Clock> clockProvider;
    private final Provider<Clock> uptimeClockProvider;

    public BackendModuleFactory(Provider<Context> contextProvider, Provider<Clock> clockProvider, Provider<Clock> uptimeClockProvider) {
        this.contextProvider = contextProvider;
        this.clockProvider = clockProvider;
        this.uptimeClockProvider = uptimeClockProvider;
    }

    @Override
    public ClockedBackend get() {
        return newInstance(contextProvider.get(), clockProvider.get(), uptimeClockProvider.get());
    }

    public static BackendModuleFactory create(Provider<Context> contextProvider, Provider<Clock> clockProvider, Provider<Clock> uptimeClockProvider) {
        return new BackendModuleFactory(contextProvider, clockProvider, uptimeClockProvider);
    }

    /**
     * Order matters here: clock goes second and uptimeClock third, and because both are Clock,
     * swapping them still compiles.
     */
    public static ClockedBackend newInstance(Context context, Clock clock, Clock uptimeClock) {
        return new ClockedBackend(context, clock, uptimeClock);
    }
}
