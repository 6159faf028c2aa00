/*
 * Binds editable PractiseRecord rows: the name comes from getWrong, the editable quantity from
 * getNotAnswered, and the spinner selection from getSkipped. Spinner and text edits are written to
 * this adapter's list and to List_Activity.cartItems at the same index, so the two lists must stay
 * index-aligned. The delete button opens a full-screen confirmation dialog that removes the entry
 * from List_Activity.cartItems and refreshes List_Activity.adapter.
 */
package app.shoplist;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvemex.R;
import com.ixvemex.shoplist.List_Activity;
import model.PractiseRecord;

import java.util.List;

public class ShopItemAdapter extends RecyclerView.Adapter<ShopItemAdapter.ShopItemViewHolder> {
    List<PractiseRecord> shopItems;
    private LayoutInflater inflater;
    Context context;

    /**
     * This constructor leaves context and shopItems null, so binding, counting and the delete
     * dialog depend on the two-argument constructor.
     */
    public ShopItemAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(final ShopItemViewHolder holder, final int position) {
        holder.nameText.setText(shopItems.get(position).getWrong());
        holder.quantityText.setText(shopItems.get(position).getNotAnswered());
        // The skipped string is parsed as a spinner index; for example, "2" selects the third
        // entry. A non-numeric value throws NumberFormatException.
        holder.quantitySpinner.setSelection(Integer.parseInt(shopItems.get(position).getSkipped()));

        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDeleteDialog(context, position);
            }
        });
        holder.quantitySpinner.setTag(position + "");
        holder.quantityText.setTag(position + "");
        holder.quantityText.setImeOptions(EditorInfo.IME_ACTION_DONE);

        holder.quantitySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int selectedPosition, long id) {
                // The selected index is stored as a string (index 4 becomes "4") in both cartItems
                // and shopItems at this row's position.
                List_Activity.cartItems.get(position).setSkipped(holder.quantitySpinner.getSelectedItemPosition()+"");
                shopItems.get(position).setSkipped(holder.quantitySpinner.getSelectedItemPosition()+"");
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // On every text change, the full current text is written to the notAnswered field of both
        // lists at this position.
        holder.quantityText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                    List_Activity.cartItems.get(position).setNotAnswered(s.toString());
                    shopItems.get(position).setNotAnswered(s.toString());
            }
        });

    }

    @Override
    public ShopItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false lets the layout params of the parent apply while
        // RecyclerView attaches the view itself.
        View view = inflater.inflate(R.layout.item_shop, parent, false);
        return new ShopItemViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return shopItems.size();
    }

    public static class ShopItemViewHolder extends RecyclerView.ViewHolder {

        public TextView nameText;
        public AppCompatEditText quantityText;
        public ImageView deleteButton;
        public AppCompatSpinner quantitySpinner;

        public ShopItemViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.txt);
            quantityText = itemView.findViewById(R.id.qunty_txt);
            quantitySpinner = itemView.findViewById(R.id.quantit_spin);
            deleteButton = itemView.findViewById(R.id.del_but);
        }

    }

    /*********** Constructor defined **************/
    public ShopItemAdapter(Context context, List<PractiseRecord> shopItems) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.shopItems = shopItems;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so RecyclerView reuses a holder only for the same
        // position. The position captured by that holder's listeners therefore keeps pointing at
        // the same index.
        return position;
    }

    public void showDeleteDialog(Context context, final int position) {
        // The dialog is built on the passed context as a translucent full-screen window, and its
        // window is then stretched to match the parent in both directions.
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        dialog.setContentView(R.layout.nodate_dia);
        dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        Button yesButton = (Button) dialog.findViewById(R.id.btnSet);
        Button noButton = (Button) dialog.findViewById(R.id.btnok);
        TextView headText = (AppCompatTextView) dialog.findViewById(R.id.head_txt);
        TextView editText = (AppCompatTextView) dialog.findViewById(R.id.editText1);

        yesButton.setText("ஆம்");
        noButton.setText("இல்லை");

        // The heading is hidden, so only the confirmation message and the two buttons appear.
        headText.setVisibility(View.GONE);
        editText.setText("இந்த பொருளை நீக்க வேண்டுமா?");

        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removal happens on List_Activity.cartItems by index, and the refresh goes
                // through List_Activity.adapter rather than this instance.
                List_Activity.cartItems.remove(position);
                List_Activity.adapter.notifyDataSetChanged();
                dialog.dismiss();
            }
        });

        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }
}
