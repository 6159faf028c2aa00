/*
 * Lists DictionaryEntry items as saved lists, showing getAbbreviation as the title, getCategory as
 * the date and getDescription as the time. Each row's actions pass data through PrefsHelper
 * preference keys, never intent extras. Edit and clone write "shop_type" plus the title and an id
 * taken from getMeaning, then open List_Activity. View writes only the title and id, then opens
 * Preview_Activity. Delete hands the row position to Shop.showDeleteDialog.
 */
package app.shoplist;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.PrefsHelper;

import com.ixvemex.R;
import com.ixvemex.shoplist.List_Activity;
import com.ixvemex.shoplist.Preview_Activity;
import com.ixvemex.shoplist.Shop;
import model.DictionaryEntry;

import java.util.List;

public class ShopListAdapter extends RecyclerView.Adapter<ShopListAdapter.ShopListViewHolder> {
    List<DictionaryEntry> shopLists;
    private LayoutInflater inflater;
    Context context;

    /**
     * This constructor leaves context and shopLists null, so only the two-argument constructor
     * yields a usable adapter.
     */
    public ShopListAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(ShopListViewHolder holder, final int position) {
        holder.titleText.setText(shopLists.get(position).getAbbreviation());
        holder.dateText.setText(shopLists.get(position).getCategory());
        holder.timeText.setText(shopLists.get(position).getDescription());

        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the adapter position is passed; Shop.showDeleteDialog decides what is
                // deleted.
                Shop.showDeleteDialog(context,position);
            }
        });

        holder.editLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PrefsHelper prefsHelper = new PrefsHelper();

                // Edit and clone write the same keys and open the same screen; only the
                // "shop_type" value, "edit" or "clone", tells them apart.
                prefsHelper.putString2(context, "shop_type", "edit");
                prefsHelper.putString2(context, "shoplist_title", shopLists.get(position).getAbbreviation());
                // The id key is filled from getMeaning, while the title key is filled from
                // getAbbreviation.
                prefsHelper.putString2(context, "shoplist_idd", shopLists.get(position).getMeaning());

                Intent intent = new Intent(context, List_Activity.class);
                context.startActivity(intent);
            }
        });

        holder.viewLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PrefsHelper prefsHelper = new PrefsHelper();
                // View writes only the title and id and leaves "shop_type" unwritten, so the value
                // from an earlier edit or clone click is not changed here.
                prefsHelper.putString2(context, "shoplist_title", shopLists.get(position).getAbbreviation());
                prefsHelper.putString2(context, "shoplist_idd", shopLists.get(position).getMeaning());

                Intent intent = new Intent(context, Preview_Activity.class);
                context.startActivity(intent);
            }
        });

        holder.cloneLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PrefsHelper prefsHelper = new PrefsHelper();

                prefsHelper.putString2(context, "shop_type", "clone");
                prefsHelper.putString2(context, "shoplist_title", shopLists.get(position).getAbbreviation());
                prefsHelper.putString2(context, "shoplist_idd", shopLists.get(position).getMeaning());

                Intent intent = new Intent(context, List_Activity.class);
                context.startActivity(intent);
            }
        });

    }

    @Override
    public ShopListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false applies the parent's layout params and lets
        // RecyclerView attach the row.
        View view = inflater.inflate(R.layout.item_shop_list, parent, false);
        return new ShopListViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // The count follows the list passed to the two-argument constructor, so changes made to
        // that list show up after the adapter is notified.
        return shopLists.size();
    }

    public static class ShopListViewHolder extends RecyclerView.ViewHolder {

        public TextView titleText, dateText, timeText;
        public ImageView deleteButton;
        public LinearLayout editLayout, viewLayout, cloneLayout;

        public ShopListViewHolder(View itemView) {
            super(itemView);
            // The date and time views are filled from the category and description fields, not
            // from any date values.
            titleText = itemView.findViewById(R.id.txt);
            dateText = itemView.findViewById(R.id.date_txt);
            timeText = itemView.findViewById(R.id.time_txt);
            deleteButton = itemView.findViewById(R.id.del_but);
            editLayout = itemView.findViewById(R.id.edit_lay);
            viewLayout = itemView.findViewById(R.id.view_lay);
            cloneLayout = itemView.findViewById(R.id.clone_lay);

        }

    }

    /*********** Constructor defined **************/
    public ShopListAdapter(Context context, List<DictionaryEntry> shopLists) {
        // Keeps the given list itself rather than a copy, so changes made by other code to the
        // same list object show up here.
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.shopLists = shopLists;
    }

}
