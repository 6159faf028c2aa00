package brinoria.jobs.career.placement.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.collections.d_2;

import java.util.ArrayList;

import brinoria.jobs.career.placement.R;
import brinoria.jobs.career.placement.interface_.Job_lib_My_Click_Listener;
import brinoria.jobs.career.placement.pojo.Job_lib_Firebase_Item;

/**
 * Shows search results as plain rows. A tap reports the row position and the item's text rather
 * than an id and a load type.
 */
public final class Job_lib_Job_Search_Adapter extends RecyclerView.Adapter<Job_lib_Job_Search_Adapter.MyViewHolder> {
    private ArrayList<Job_lib_Firebase_Item> key_list;
    private Job_lib_My_Click_Listener joblibMyClickListener;

    public Job_lib_Job_Search_Adapter(ArrayList<Job_lib_Firebase_Item> key_list, Job_lib_My_Click_Listener joblibMyClickListener) {
        d_2.e(key_list, "key_list");
        d_2.e(joblibMyClickListener, "joblibMyClickListener");
        this.key_list = key_list;
        this.joblibMyClickListener = joblibMyClickListener;
    }

    @Override
    public int getItemCount() {
        return this.key_list.size();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        d_2.e(parent, "parent");
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.job_lib_job_list_item, parent, false);
        d_2.d(inflate, "itemView");
        return new MyViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int i) {
        d_2.e(holder, "holder");
        Job_lib_Firebase_Item type = this.key_list.get(i);
        d_2.d(type, "key_list[position]");
        final Job_lib_Firebase_Item job_lib_Firebase_Item = type;
        holder.getTitle().setText(job_lib_Firebase_Item.getItem());
        // Search results have no checkbox
        holder.getCheckbox().setVisibility(4);
        // i is the position at bind time, and it is the value the listener receives.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Job_lib_Job_Search_Adapter.onItemClicked(Job_lib_Job_Search_Adapter.this, i, job_lib_Firebase_Item, view);
            }
        });
    }

    public final class MyViewHolder extends RecyclerView.ViewHolder {
        private CheckBox checkbox;
        private TextView title;

        public MyViewHolder(View view) {
            super(view);
            d_2.e(view, "view");
            View findViewById = view.findViewById(R.id.title);
            d_2.d(findViewById, "view.findViewById(R.id.title)");
            this.title = (TextView) findViewById;
            View findViewById2 = view.findViewById(R.id.checkbox);
            d_2.d(findViewById2, "view.findViewById(R.id.checkbox)");
            this.checkbox = (CheckBox) findViewById2;
        }

        public final TextView getTitle() {
            return this.title;
        }

        public final void setTitle(TextView textView) {
            d_2.e(textView, "<set-?>");
            this.title = textView;
        }

        public final CheckBox getCheckbox() {
            return this.checkbox;
        }

        public final void setCheckbox(CheckBox checkBox) {
            d_2.e(checkBox, "<set-?>");
            this.checkbox = checkBox;
        }
    }

    private static final void onItemClicked(Job_lib_Job_Search_Adapter this$0, int i, Job_lib_Firebase_Item type, View view) {
        d_2.e(this$0, "this$0");
        d_2.e(type, "$type");
        // String.valueOf turns a null item into the text "null" instead of passing null on.
        this$0.joblibMyClickListener.Call_Single_Jobs(i, String.valueOf(type.getItem()));
    }
}
