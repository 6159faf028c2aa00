/*
 * Shows filter options as checkbox rows and keeps a selection list in step with what the user
 * ticks. Each option is a map with "title" and "id" keys. When load_type is "job_districts", the
 * list tracks titles; otherwise it tracks ids. Both a row tap and a checkbox tap update the list
 * and then report the option's id, parsed as an int, and the load type to the listener's
 * Call_Single_Jobs. The selection list is the same object the caller passed in, so its changes are
 * visible to the caller.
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
import java.util.HashMap;

import brinoria.jobs.career.placement.R;
import brinoria.jobs.career.placement.interface_.Job_lib_My_Click_Listener;

import kotlin.collections.CollectionsKt;

public final class Job_lib_Job_Common_Filter_Adapter extends RecyclerView.Adapter<Job_lib_Job_Common_Filter_Adapter.MyViewHolder> {
    /**
     * Each map needs a "title" entry for display. Its "id" must be present and hold an integer
     * string by the time the row is clicked; otherwise the click throws.
     */
    private ArrayList<HashMap<String,String>> Common_job_list;
    /**
     * Held by reference and changed in place on every tap, so the caller's list always reflects
     * the ticks.
     */
    private ArrayList<String> Common_Selected_List;
    private Job_lib_My_Click_Listener joblibMyClickListener;
    /**
     * Decides whether titles or ids go into the selection list. It is also passed back unchanged
     * to the listener.
     */
    private String load_type;

    public Job_lib_Job_Common_Filter_Adapter(ArrayList<HashMap<String,String>> Common_job_list, ArrayList<String> Common_Selected_List, Job_lib_My_Click_Listener joblibMyClickListener, String load_type) {
        Intrinsics.checkNotNullParameter(Common_job_list, "Common_job_list");
        Intrinsics.checkNotNullParameter(Common_Selected_List, "Common_Selected_List");
        Intrinsics.checkNotNullParameter(joblibMyClickListener, "joblibMyClickListener");
        Intrinsics.checkNotNullParameter(load_type, "load_type");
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
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // The same row layout is used by the search adapter. attachToRoot is false because the
        // RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.job_lib_job_list_item, parent, false);
        Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
        return new MyViewHolder(itemView);
    }

    @Override 
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        final HashMap<String,String> hashMap = this.Common_job_list.get(position);
        Intrinsics.checkNotNullExpressionValue(hashMap, "Common_job_list[position]");
        holder.getTitle().setText(hashMap.get("title"));
        // Districts are selected by title, every other filter by id
        if (Intrinsics.areEqual(this.load_type, "job_districts")) {
            // Check state is rebuilt from the selection list on every bind. Holders are recycled,
            // so without this a row would keep the tick of whatever option it showed before.
            holder.getCheckbox().setChecked(CollectionsKt.contains(this.Common_Selected_List, hashMap.get("title")));
        } else {
            holder.getCheckbox().setChecked(CollectionsKt.contains(this.Common_Selected_List, hashMap.get("id")));
        }
        // Listeners are replaced on every bind so they capture this row's map and holder, not
        // those of an earlier option shown in the same holder.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Job_lib_Job_Common_Filter_Adapter.onItemClicked(holder, Job_lib_Job_Common_Filter_Adapter.this, hashMap, view);
            }
        });
        holder.getCheckbox().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                Job_lib_Job_Common_Filter_Adapter.onCheckboxClicked(Job_lib_Job_Common_Filter_Adapter.this, holder, hashMap, v);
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

    // A tap on the row toggles the checkbox itself before updating the selection
    private static final void onItemClicked(MyViewHolder holder, Job_lib_Job_Common_Filter_Adapter this$0, HashMap type, View view) {
        Intrinsics.checkNotNullParameter(holder, "$holder");
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(type, "$type");
        // The flip must come before the list update because the branches below read the new state.
        // For example, an unticked row that is tapped becomes ticked, so its key is added.
        holder.getCheckbox().setChecked(!holder.getCheckbox().isChecked());
        if (Intrinsics.areEqual(this$0.load_type, "job_districts")) {
            if (holder.getCheckbox().isChecked()) {
                this$0.Common_Selected_List.add(String.valueOf(type.get("title")));
            } else {
                // remove drops only the first matching entry. A key that was added twice would
                // therefore still be listed once.
                this$0.Common_Selected_List.remove(String.valueOf(type.get("title")));
            }
        } else if (holder.getCheckbox().isChecked()) {
            this$0.Common_Selected_List.add(String.valueOf(type.get("id")));
        } else {
            this$0.Common_Selected_List.remove(String.valueOf(type.get("id")));
        }
        // The id is read even in the district case, so district options also need a numeric "id".
        // For example, "12" reaches the listener as 12.
        Object id = type.get("id");
        Intrinsics.checkNotNull(id);
        Intrinsics.checkNotNullExpressionValue(id, "type[\"id\"]!!");
        this$0.joblibMyClickListener.Call_Single_Jobs(Integer.parseInt((String) id), this$0.load_type);
    }

    // The checkbox has already changed its state when this runs
    private static final void onCheckboxClicked(Job_lib_Job_Common_Filter_Adapter this$0, MyViewHolder holder, HashMap type, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(holder, "$holder");
        Intrinsics.checkNotNullParameter(type, "$type");
        // The same list update as a row tap, but without a manual toggle: the checkbox has already
        // flipped itself, so flipping it again would undo the user's tap.
        if (Intrinsics.areEqual(this$0.load_type, "job_districts")) {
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
        Object id = type.get("id");
        Intrinsics.checkNotNull(id);
        Intrinsics.checkNotNullExpressionValue(id, "type[\"id\"]!!");
        this$0.joblibMyClickListener.Call_Single_Jobs(Integer.parseInt((String) id), this$0.load_type);
    }
}
