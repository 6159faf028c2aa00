/*
 * Adapts the given FeedItem list to rows. The count, the items and the position-based ids all come
 * straight from that list, and getView builds every row from scratch.
 */
package com.ixvemex.letter_templates.oldpost;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.ixvemex.R;

import java.util.List;

import model.FeedItem;

/**
 * The old posts' rows: the title in listtext, with the post's uid as its tag (the screen opens the
 * post by it); an "ADS" row shows only its ad container.
 */
public class PostListAdapter extends BaseAdapter {
    private final Context context;
    private final List<FeedItem> items;

    public PostListAdapter(Context context, List<FeedItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is not reused, so every call inflates a new row and ad rows never pass their
        // state to title rows.
        View row = LayoutInflater.from(context).inflate(R.layout.listadapter, parent, false);
        FeedItem item = items.get(position);
        TextView title = row.findViewById(R.id.listtext);
        CardView card = row.findViewById(R.id.card);
        // The title "ADS" marks a placeholder row: its card is hidden and old_noti fills the
        // native_banner container, so such a row gets no text and no tag.
        if ("ADS".equals(item.getTitle())) {
            card.setVisibility(View.GONE);
            old_noti.setupAdLayout(context, (LinearLayout) row.findViewById(R.id.native_banner));
        } else {
            title.setText(item.getTitle());
            // The uid is stored on the title view so that a click on it can read which post to
            // open.
            title.setTag(item.getUid());
        }
        return row;
    }
}
