package app.books.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import model.TimelineItem;
import app.resource.Colors;
import app.resource.Drawables;
import app.resource.LayoutIds;
import app.resource.ViewIds;
import app.util.DrawableUtils;

import com.github.vipulasri.timelineview.TimelineView;

import java.util.ArrayList;

/**
 * Shows an ordered list of timeline entries, each drawn with a TimelineView marker and line next
 * to its title and optional detail text. The view type comes from the entry's place in the list
 * and is handed to the holder, which uses it to set up its line ends. Binding picks inactive or
 * active colours, marker and opacity from the entry's status string.
 */
public class TimelineAdapter extends RecyclerView.Adapter<TimelineAdapter.TimelineHolder> {

    Context context;
    private ArrayList<TimelineItem> items;

    public TimelineAdapter(Context context, ArrayList<TimelineItem> items) {
        this.context=context;
        this.items = items;
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends on both position and list size, so adding or removing items can change
        // the type of the first and last rows.
        return TimelineView.getTimeLineViewType(position, items.size());
    }

    @NonNull
    @Override
    public TimelineHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(LayoutIds.timelineItem, parent, false);

        // The view type is passed on so the holder can set up its line shape once, when it is
        // created.
        return new TimelineHolder(view, viewType);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull TimelineHolder holder, int position) {
        TimelineItem item = items.get(position);

        // Only the exact status "0" is treated as inactive. Any other value, including an empty
        // string, gets the active style, and a null status throws.
        if(item.status.equals("0")) {
            holder.timeline.setStartLineColor(context.getResources().getColor(Colors.timelineInactive), 0);
            holder.timeline.setEndLineColor(context.getResources().getColor(Colors.timelineInactive), 0);
            holder.timeline.setMarker(context.getResources().getDrawable(Drawables.timelineMarker));
            holder.timeline.setMarkerColor(context.getResources().getColor(Colors.timelineInactive));
            // Half opacity marks inactive steps, and the active branch resets it to full, so a
            // reused holder never keeps the wrong opacity.
            holder.contentLayout.setAlpha(0.5f);
        } else {
            holder.timeline.setStartLineColor(context.getResources().getColor(Colors.timelineActive), 0);
            holder.timeline.setEndLineColor(context.getResources().getColor(Colors.timelineActive), 0);
            holder.timeline.setMarkerColor(context.getResources().getColor(Colors.timelineActive));
            // The marker colour is set first, and then the marker is replaced by a drawable that
            // is already tinted with the same active colour.
            applyMarker(holder, Drawables.timelineMarker, Colors.timelineActive);
            holder.timeline.setLineStyle(1);
            holder.contentLayout.setAlpha(1.0f);
        }

        // An empty detail hides the text view, so a reused holder does not show an older entry's
        // detail. A null detail throws.
        if (!item.detail.isEmpty()) {
            holder.detailText.setVisibility(View.VISIBLE);
            holder.detailText.setText(item.detail);
        } else {
            holder.detailText.setVisibility(View.GONE);
        }
        holder.titleText.setText(item.title);
    }

    public class TimelineHolder extends RecyclerView.ViewHolder {
        AppCompatTextView detailText;
        AppCompatTextView titleText;
        LinearLayout contentLayout;
        TimelineView timeline;

        public TimelineHolder(@NonNull View itemView, int viewType) {
            super(itemView);

            detailText = itemView.findViewById(ViewIds.timelineDetail);
            titleText = itemView.findViewById(ViewIds.timelineTitle);
            contentLayout = itemView.findViewById(ViewIds.timelineContent);
            timeline = itemView.findViewById(ViewIds.timelineView);

            // initLine uses the view type from getItemViewType, so each holder is built for its
            // place in the list.
            timeline.initLine(viewType);
        }
    }

    private void applyMarker(TimelineHolder holder, int markerResId, int color) {
        // The colour resource is turned into a colour value through ContextCompat before it is
        // applied as the tint for the marker drawable.
        holder.timeline.setMarker(DrawableUtils.getTintedDrawable(holder.itemView.getContext(), markerResId, ContextCompat.getColor(holder.itemView.getContext(), color)));
    }
}
