/*
 * Shows a list of titled links and, when a row is tapped, opens that row's link in a full-screen
 * dialog with a WebView. Each row is a map read for its "title" and "link" keys. After a tap the
 * adapter also closes the drawer it was given, so the constructor's drawer and drawer content must
 * be the pair that holds this list. While the page loads, an animated loader is shown, and it is
 * hidden once the WebView reports full progress.
 */
package app.books.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import prefs.PrefsHelper;
import app.resource.LayoutIds;
import app.resource.ViewIds;

import java.util.ArrayList;
import java.util.HashMap;

public class AppLinkAdapter extends RecyclerView.Adapter<AppLinkAdapter.AppLinkViewHolder> {
    /**
     * Rows are read by position on every bind and click, so changes to this list need a matching
     * notify call on the adapter.
     */
    private ArrayList<HashMap<String, Object>> items;
    Context context;
    DrawerLayout drawer;
    LinearLayout drawerContent;

    public AppLinkAdapter(Context context, ArrayList<HashMap<String, Object>> items, DrawerLayout drawer,
                          LinearLayout drawerContent){
        new PrefsHelper();
        this.items = items;
        this.context=context;
        this.drawer = drawer;
        this.drawerContent = drawerContent;
    }

    @Override
    public int getItemViewType(int position){
        // Returning the position makes every row its own view type, so RecyclerView only reuses a
        // holder for the same position.
        return position;
    }

    @NonNull
    @Override
    public AppLinkViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(LayoutIds.appLinkItem, parent, false);

        return new AppLinkViewHolder(view);
    }
    @Override
    public void onBindViewHolder(@NonNull final AppLinkViewHolder holder, final int position) {
        // Concatenating with an empty string turns a missing title into the text "null" instead of
        // throwing.
        holder.titleText.setText(""+items.get(position).get("title"));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The link is looked up when the row is clicked, using the position captured at
                // bind time.
                openLinkDialog(""+items.get(position).get("link"));
                // The drawer is closed after the dialog has been created and shown, so the dialog
                // opens over the closing drawer.
                drawer.closeDrawer(drawerContent);
            }
        });
    }

    private void openLinkDialog(String app_url) {

        // The translucent full-screen theme without a title bar lets the web page fill the screen.
        Dialog dialog =new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        dialog.setContentView(LayoutIds.webDialogLayout);
        final ImageView loader = dialog.findViewById(ViewIds.webLoader);
        WebView webView =dialog.findViewById(ViewIds.webView);


        loader.setVisibility(View.VISIBLE);
        // The cast requires the loader's image in the dialog layout to be an AnimationDrawable;
        // any other drawable throws ClassCastException here.
        AnimationDrawable frameAnimation = (AnimationDrawable) loader.getDrawable();
        frameAnimation.start();

        webView.setWebChromeClient(new WebChromeClient() {
            public void onProgressChanged(WebView view, int progress) {
                // Progress goes from 0 to 100, so the loader stays visible until the page reports
                // it is fully loaded.
                if (progress == 100) {
                    loader.setVisibility(View.GONE);
                    frameAnimation.stop();
                }
            }
        });
        webView.loadUrl(app_url);

        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning true consumes long presses, so the WebView never starts its own
                // long-press handling.
                return true;
            }
        });

        dialog.show();

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class AppLinkViewHolder extends RecyclerView.ViewHolder {

        TextView titleText;

        public AppLinkViewHolder(@NonNull View itemView) {
            super(itemView);

            titleText = itemView.findViewById(ViewIds.linkTitle);

        }
    }
}
