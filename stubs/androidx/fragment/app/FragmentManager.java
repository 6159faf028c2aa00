// Stand-in for androidx.fragment (not served here): keeps an activity's fragments, runs their lifecycle and puts their views into containers.
package androidx.fragment.app;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FragmentManager {
    private final FragmentActivity host;
    private final List<Fragment> added = new ArrayList<>();
    private int hostState = Fragment.CREATED;

    FragmentManager(FragmentActivity host) {
        this.host = host;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(this);
    }

    public List<Fragment> getFragments() {
        return new ArrayList<>(added);
    }

    /**
     * Only the container id is compared here; androidx also matches a fragment's own id, as set by
     * a fragment tag in a layout.
     */
    public Fragment findFragmentById(int id) {
        for (int i = added.size() - 1; i >= 0; i--) {
            if (added.get(i).containerId == id) return added.get(i);
        }
        return null;
    }

    public Fragment findFragmentByTag(String tag) {
        for (int i = added.size() - 1; i >= 0; i--) {
            if (tag != null && tag.equals(added.get(i).tag)) return added.get(i);
        }
        return null;
    }

    boolean isDestroyed() {
        return host.isDestroyed();
    }

    int hostState() {
        return hostState;
    }

    /** Adds f with its view placed into the container with the given id (0: no view placed). */
    void add(Fragment f, int containerId, String tag) {
        ViewGroup container = containerId == 0 ? null : (ViewGroup) host.findViewById(containerId);
        if (containerId != 0 && container == null) {
            throw new IllegalArgumentException("No view found for id 0x" + Integer.toHexString(containerId)
                    + " for fragment " + f);
        }
        add(f, container, containerId, tag);
    }

    /** Adds f with its view placed into the given container (a pager's page area, for one). */
    void add(Fragment f, ViewGroup container, int containerId, String tag) {
        // Adding a fragment already in the list is ignored here; androidx throws
        // IllegalStateException saying it is already added.
        if (added.contains(f)) return;
        f.host = host;
        f.manager = this;
        f.container = container;
        f.containerId = containerId;
        if (tag != null) f.tag = tag;
        f.removing = false;
        added.add(f);
        moveTo(f, hostState);
    }

    void remove(Fragment f) {
        if (!added.remove(f)) return;
        f.removing = true;
        moveTo(f, Fragment.INITIALIZING);
    }

    void replace(Fragment f, int containerId, String tag) {
        for (Fragment old : getFragments()) {
            if (old.containerId == containerId) remove(old);
        }
        add(f, containerId, tag);
    }

    void moveAllTo(int state) {
        hostState = state;
        for (Fragment f : getFragments()) moveTo(f, state);
    }

    void destroyAll() {
        hostState = Fragment.INITIALIZING;
        for (Fragment f : getFragments()) {
            added.remove(f);
            moveTo(f, Fragment.INITIALIZING);
        }
    }

    private void moveTo(Fragment f, int target) {
        while (f.state < target) {
            switch (f.state) {
                case Fragment.INITIALIZING:
                    create(f);
                    f.state = Fragment.CREATED;
                    break;
                case Fragment.CREATED:
                    f.onStart();
                    f.state = Fragment.STARTED;
                    break;
                case Fragment.STARTED:
                    f.onResume();
                    f.state = Fragment.RESUMED;
                    break;
                default:
                    return;
            }
        }
        while (f.state > target) {
            switch (f.state) {
                case Fragment.RESUMED:
                    f.onPause();
                    f.state = Fragment.STARTED;
                    break;
                case Fragment.STARTED:
                    f.onStop();
                    f.state = Fragment.CREATED;
                    break;
                case Fragment.CREATED:
                    destroy(f);
                    f.state = Fragment.INITIALIZING;
                    break;
                default:
                    return;
            }
        }
    }

    private void create(Fragment f) {
        f.onAttach(host);
        // Saved state is always null here, also after recreation; androidx passes the fragment's
        // saved state back.
        f.onCreate(null);
        View view = f.onCreateView(host.getLayoutInflater(), f.container, (Bundle) null);
        f.setViewInternal(view);
        if (view != null) {
            if (f.container != null && view.getParent() == null) f.container.addView(view);
            f.onViewCreated(view, null);
        }
    }

    private void destroy(Fragment f) {
        View view = f.getView();
        if (view != null) {
            f.onDestroyView();
            if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
            f.setViewInternal(null);
        }
        f.onDestroy();
        f.onDetach();
        f.host = null;
        f.container = null;
    }
}
