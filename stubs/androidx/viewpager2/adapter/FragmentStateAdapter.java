// Stand-in for androidx.viewpager2 (not served here): a ViewPager2 adapter whose pages are Fragments, made by createFragment and added to the activity's FragmentManager.
package androidx.viewpager2.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.Map;

/**
 * Each bind makes a new Fragment with createFragment and commits it into the page's frame, and
 * recycling removes it; the library adapter instead keeps fragments by item id and saves a removed
 * one's state to restore, which this stub never does.
 */
public abstract class FragmentStateAdapter extends RecyclerView.Adapter<FragmentViewHolder> {
    private final FragmentActivity activity;
    private final Map<FragmentViewHolder, Fragment> shown = new HashMap<>();

    public FragmentStateAdapter(FragmentActivity fragmentActivity) {
        activity = fragmentActivity;
    }

    public abstract Fragment createFragment(int position);

    @Override
    public final FragmentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FrameLayout container = new FrameLayout(parent.getContext());
        container.setId(View.generateViewId());
        container.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return new FragmentViewHolder(container);
    }

    @Override
    public final void onBindViewHolder(FragmentViewHolder holder, int position) {
        removeFragment(holder);
        Fragment fragment = createFragment(position);
        shown.put(holder, fragment);
        FrameLayout container = holder.getContainer();
        FragmentManager fm = activity.getSupportFragmentManager();
        if (container.getParent() != null && activity.findViewById(container.getId()) == container) {
            fm.beginTransaction().add(container.getId(), fragment, "f" + position).commitNow();
        } else {
            // The page is not in the activity's window (yet): place the fragment's view straight into its frame.
            addDetached(fm, fragment, container, position);
        }
    }

    @Override
    public void onViewRecycled(FragmentViewHolder holder) {
        removeFragment(holder);
    }

    private void removeFragment(FragmentViewHolder holder) {
        Fragment old = shown.remove(holder);
        if (old != null && old.isAdded()) {
            activity.getSupportFragmentManager().beginTransaction().remove(old).commitNow();
        }
    }

    private static void addDetached(FragmentManager fm, Fragment fragment, FrameLayout container, int position) {
        FragmentTransaction t = fm.beginTransaction().add(fragment, "f" + position);
        t.commitNow();
        View view = fragment.getView();
        if (view != null && view.getParent() == null) container.addView(view);
    }
}
