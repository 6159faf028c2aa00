/*
 * Lists Job_lib_Firebase_Item entries by their getItem() text. It reuses the filter adapter's row
 * layout with the checkbox hidden. A row tap sends the position captured at bind time and the
 * item's text to the listener's Call_Single_Jobs. No selection state is kept here, and nothing
 * changes on a tap except that call.
 */
package brinoria.jobs.career.placement.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import brinoria.jobs.career.placement.R;
import brinoria.jobs.career.placement.interface_.Job_lib_My_Click_Listener;
import brinoria.jobs.career.placement.pojo.Job_lib_Firebase_Item;

public final class Job_lib_Job_Search_Adapter extends RecyclerView.Adapter<Job_lib_Job_Search_Adapter.MyViewHolder> {
    /**
     * Held by reference. Its size is read directly by getItemCount, so the row count follows the
     * caller's list.
     */
    private ArrayList<Job_lib_Firebase_Item> key_list;
    private Job_lib_My_Click_Listener joblibMyClickListener;

    public Job_lib_Job_Search_Adapter(ArrayList<Job_lib_Firebase_Item> key_list, Job_lib_My_Click_Listener joblibMyClickListener) {
        Intrinsics.checkNotNullParameter(key_list, "key_list");
        Intrinsics.checkNotNullParameter(joblibMyClickListener, "joblibMyClickListener");
        this.key_list = key_list;
        this.joblibMyClickListener = joblibMyClickListener;
    }

    @Override
    public int getItemCount() {
        return this.key_list.size();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.job_lib_job_list_item, parent, false);
        Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Captured by the click listener below, so each row reports its own item even after the
        // holder is reused.
        Job_lib_Firebase_Item item = this.key_list.get(position);
        Intrinsics.checkNotNullExpressionValue(item, "key_list[position]");
        holder.getTitle().setText(item.getItem());
        // Search results have no checkbox
        holder.getCheckbox().setVisibility(View.INVISIBLE);
        // The position at bind time is the value the listener receives.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Job_lib_Job_Search_Adapter.onItemClicked(Job_lib_Job_Search_Adapter.this, position, item, view);
            }
        });
    }

    public final class MyViewHolder extends RecyclerView.ViewHolder {
        private CheckBox checkbox;
        private TextView title;

        public MyViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "view");
            View titleView = view.findViewById(R.id.title);
            Intrinsics.checkNotNullExpressionValue(titleView, "view.findViewById(R.id.title)");
            this.title = (TextView) titleView;
            View checkboxView = view.findViewById(R.id.checkbox);
            Intrinsics.checkNotNullExpressionValue(checkboxView, "view.findViewById(R.id.checkbox)");
            this.checkbox = (CheckBox) checkboxView;
        }

        public final TextView getTitle() {
            return this.title;
        }

        public final void setTitle(TextView textView) {
            Intrinsics.checkNotNullParameter(textView, "<set-?>");
            this.title = textView;
        }

        public final CheckBox getCheckbox() {
            return this.checkbox;
        }

        public final void setCheckbox(CheckBox checkBox) {
            Intrinsics.checkNotNullParameter(checkBox, "<set-?>");
            this.checkbox = checkBox;
        }
    }

    private static final void onItemClicked(Job_lib_Job_Search_Adapter this$0, int position, Job_lib_Firebase_Item type, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(type, "$type");
        // The int slot carries the row position here rather than an option id, and the string slot
        // carries the item text rather than a load type. String.valueOf turns a null item into
        // "null" instead of throwing.
        this$0.joblibMyClickListener.Call_Single_Jobs(position, String.valueOf(type.getItem()));
    }
}
