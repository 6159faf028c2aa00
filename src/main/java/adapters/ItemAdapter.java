package adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.Volley;
import com.ixvemex.R;

import java.util.List;

import app.bitmap.cache.BitmapLruCache;
import model.FeedItem;

/**
 * The feed's rows: each post's title, tagged with its uid, and its picture view, tagged with the
 * image address (the feed screen reads both tags when a row is tapped), which loads the picture into
 * it. An "ads" placeholder row shows nothing.
 */
public class ItemAdapter extends BaseAdapter {
    private final Activity activity;
    private final List<FeedItem> items;
    private final ImageLoader imageLoader;

    public ItemAdapter(Activity activity, List<FeedItem> items, Context context) {
        this.activity = activity;
        this.items = items;
        this.imageLoader = new ImageLoader(Volley.newRequestQueue(context.getApplicationContext()), new BitmapLruCache());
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
        View row = convertView != null ? convertView
                : LayoutInflater.from(activity).inflate(R.layout.feed_item, parent, false);
        FeedItem item = items.get(position);
        TextView title = (TextView) row.findViewById(R.id.title);
        NetworkImageView thumbnail = (NetworkImageView) row.findViewById(R.id.thumbnail);
        boolean ad = "ads".equals(item.getTitle());
        title.setVisibility(ad ? View.GONE : View.VISIBLE);
        thumbnail.setVisibility(ad ? View.GONE : View.VISIBLE);
        title.setText(item.getTitle());
        title.setTag(item.getUid());
        thumbnail.setTag(item.getImageUrl());
        thumbnail.setImageUrl(ad ? null : item.getImageUrl(), imageLoader);
        return row;
    }
}
