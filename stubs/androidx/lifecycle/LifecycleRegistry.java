// Stand-in for androidx.lifecycle.LifecycleRegistry (lifecycle-runtime, an AAR not served here): the Lifecycle of an activity, moved by its callbacks, telling its observers each event.
package androidx.lifecycle;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class LifecycleRegistry extends Lifecycle {
    private final LifecycleOwner owner;
    private final Map<LifecycleObserver, LifecycleEventObserver> observers = new LinkedHashMap<>();
    private State state = State.INITIALIZED;

    public LifecycleRegistry(LifecycleOwner owner) {
        this.owner = owner;
    }

    @Override
    public void addObserver(LifecycleObserver observer) {
        if (observers.containsKey(observer)) {
            return;
        }
        LifecycleEventObserver eventObserver = Lifecycling.lifecycleEventObserver(observer);
        observers.put(observer, eventObserver);
        // Brings the new observer up to the current state, one event at a time.
        State reached = State.INITIALIZED;
        while (state != State.DESTROYED && reached.compareTo(state) < 0 && observers.containsKey(observer)) {
            Event event = Event.upFrom(reached);
            eventObserver.onStateChanged(owner, event);
            reached = event.getTargetState();
        }
    }

    @Override
    public void removeObserver(LifecycleObserver observer) {
        observers.remove(observer);
    }

    @Override
    public State getCurrentState() {
        return state;
    }

    public void handleLifecycleEvent(Event event) {
        state = event.getTargetState();
        List<LifecycleObserver> current = new ArrayList<>(observers.keySet());
        for (LifecycleObserver observer : current) {
            LifecycleEventObserver eventObserver = observers.get(observer);
            if (eventObserver != null) {
                eventObserver.onStateChanged(owner, event);
            }
        }
    }
}
