package brinoria.jobs.career.placement.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.collections.d_2;

import java.util.ArrayList;
import java.util.HashMap;

import brinoria.jobs.career.placement.R;
import brinoria.jobs.career.placement.interface_.Job_lib_My_Click_Listener;

import yd.g_2;

/**
 * Lists filter options as checkable rows. The selected list is the caller's own list: taps add to
 * and remove from it directly, so the caller sees every change.
 */
public final class Job_lib_Job_Common_Filter_Adapter extends RecyclerView.Adapter<Job_lib_Job_Common_Filter_Adapter.MyViewHolder> {
    private ArrayList<HashMap<String,String>> Common_job_list;
    private ArrayList<String> Common_Selected_List;
    private Job_lib_My_Click_Listener joblibMyClickListener;
    private String load_type;

    /**
     * All four arguments are checked before use; load_type is also passed back to the listener on
     * every tap.
     */
    public Job_lib_Job_Common_Filter_Adapter(ArrayList<HashMap<String,String>> Common_job_list, ArrayList<String> Common_Selected_List, Job_lib_My_Click_Listener joblibMyClickListener, String load_type) {
        d_2.e(Common_job_list, "Common_job_list");
        d_2.e(Common_Selected_List, "Common_Selected_List");
        d_2.e(joblibMyClickListener, "joblibMyClickListener");
        d_2.e(load_type, "load_type");
        this.Common_job_list = Common_job_list;
        this.Common_Selected_List = Common_Selected_List;
        this.joblibMyClickListener = joblibMyClickListener;
        this.load_type = load_type;
    }

    @Override
    public int getItemCount() {
        return this.Common_job_list.size();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        d_2.e(parent, "parent");
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.job_lib_job_list_item, parent, false);
        d_2.d(inflate, "itemView");
        return new MyViewHolder(inflate);
    }

    @Override 
    public void onBindViewHolder(final MyViewHolder holder, int i) {
        d_2.e(holder, "holder");
        // Each row map is read by the keys "title" and "id".
        final HashMap<String,String> hashMap = this.Common_job_list.get(i);
        d_2.d(hashMap, "Common_job_list[position]");
        final HashMap<String,String> hashMap2 = hashMap;
        holder.getTitle().setText(hashMap2.get("title"));
        // Districts are selected by title, every other filter by id
        if (d_2.a(this.load_type, "job_districts")) {
            holder.getCheckbox().setChecked(g_2.i(this.Common_Selected_List, hashMap2.get("title")));
        } else {
            holder.getCheckbox().setChecked(g_2.i(this.Common_Selected_List, hashMap2.get("id")));
        }
        // Listeners are set on every bind so they capture this row's map; a recycled holder gets
        // the new row's listeners.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Job_lib_Job_Common_Filter_Adapter.onItemClicked(holder, Job_lib_Job_Common_Filter_Adapter.this, hashMap2, view);
            }
        });
        holder.getCheckbox().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                Job_lib_Job_Common_Filter_Adapter.onCheckboxClicked(Job_lib_Job_Common_Filter_Adapter.this, holder, hashMap2, v);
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

    // A tap on the row toggles the checkbox itself before updating the selection
    private static final void onItemClicked(MyViewHolder holder, Job_lib_Job_Common_Filter_Adapter this$0, HashMap type, View view) {
        d_2.e(holder, "$holder");
        d_2.e(this$0, "this$0");
        d_2.e(type, "$type");
        holder.getCheckbox().setChecked(!holder.getCheckbox().isChecked());
        // From here on this matches onCheckboxClicked, so change both together.
        if (d_2.a(this$0.load_type, "job_districts")) {
            if (holder.getCheckbox().isChecked()) {
                // add appends even when the value is already present, and remove(Object) drops
                // only its first match.
                this$0.Common_Selected_List.add(String.valueOf(type.get("title")));
            } else {
                this$0.Common_Selected_List.remove(String.valueOf(type.get("title")));
            }
        } else if (holder.getCheckbox().isChecked()) {
            this$0.Common_Selected_List.add(String.valueOf(type.get("id")));
        } else {
            this$0.Common_Selected_List.remove(String.valueOf(type.get("id")));
        }
        // The listener is told on both check and uncheck, and always with the row's id, even for
        // districts where the list holds titles.
        Job_lib_My_Click_Listener job_lib_My_Click_Listener = this$0.joblibMyClickListener;
        Object obj = type.get("id");
        d_2.c(obj);
        d_2.d(obj, "type[\"id\"]!!");
        // The id must parse as an int, so "12" gives 12; anything non-numeric makes parseInt throw
        // NumberFormatException.
        job_lib_My_Click_Listener.Call_Single_Jobs(Integer.parseInt((String) obj), this$0.load_type);
    }

    // The checkbox has already changed its state when this runs
    private static final void onCheckboxClicked(Job_lib_Job_Common_Filter_Adapter this$0, MyViewHolder holder, HashMap type, View view) {
        d_2.e(this$0, "this$0");
        d_2.e(holder, "$holder");
        d_2.e(type, "$type");
        if (d_2.a(this$0.load_type, "job_districts")) {
            if (holder.getCheckbox().isChecked()) {
                this$0.Common_Selected_List.add(String.valueOf(type.get("title")));
            } else {
                this$0.Common_Selected_List.remove(String.valueOf(type.get("title")));
            }
        } else if (holder.getCheckbox().isChecked()) {
            this$0.Common_Selected_List.add(String.valueOf(type.get("id")));
        } else {
            this$0.Common_Selected_List.remove(String.valueOf(type.get("id")));
        }
        Job_lib_My_Click_Listener job_lib_My_Click_Listener = this$0.joblibMyClickListener;
        // The id follows the same rule as in onItemClicked and must parse as an int.
        Object obj = type.get("id");
        d_2.c(obj);
        d_2.d(obj, "type[\"id\"]!!");
        job_lib_My_Click_Listener.Call_Single_Jobs(Integer.parseInt((String) obj), this$0.load_type);
    }
}
