/*
 * Lists apps given as ResolveInfo entries, showing each app's icon and label from the
 * PackageManager, and lets the user pick one. The pick is held in getselected_item, which starts
 * at -1 so no row is highlighted. On bind, the picked row gets the jobs_lib_trans_red background
 * and every other row gets white. A tap stores the tapped position and refreshes the whole list so
 * the old highlight clears. Callers read or set the pick through the getselected_item getter and
 * setter.
 */
package brinoria.jobs.career.placement.adapter;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import brinoria.jobs.career.placement.R;
import brinoria.jobs.career.placement.job_common_helper.Job_lib_Helper;

public final class Job_lib_Job_Share_Adapter extends RecyclerView.Adapter<Job_lib_Job_Share_Adapter.MyViewHolder> {
    private List<? extends ResolveInfo> Common_job_list;
    private PackageManager packageManager;
    private Context context;
    /**
     * -1 and null both mean nothing is picked, since neither can equal a row position.
     */
    private Integer getselected_item;

    public Job_lib_Job_Share_Adapter(Context context, List<? extends ResolveInfo> Common_job_list, PackageManager packageManager) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(Common_job_list, "Common_job_list");
        Intrinsics.checkNotNullParameter(packageManager, "packageManager");
        this.context = context;
        this.Common_job_list = Common_job_list;
        this.packageManager = packageManager;
        this.getselected_item = -1;
    }

    public final Integer getGetselected_item() {
        return this.getselected_item;
    }

    /**
     * Does not refresh the list: the new highlight appears only when rows are next bound.
     */
    public final void setGetselected_item(Integer selected) {
        this.getselected_item = selected;
    }

    @Override
    public int getItemCount() {
        return this.Common_job_list.size();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.job_lib_job_share_item, parent, false);
        Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        final ResolveInfo resolveInfo = this.Common_job_list.get(position);
        // A null entry yields an empty icon and label rather than an exception. Icon and label are
        // loaded again on each bind, not cached.
        holder.getApp_logo().setImageDrawable(resolveInfo == null ? null : resolveInfo.loadIcon(this.packageManager));
        holder.getApp_name().setText(resolveInfo != null ? resolveInfo.loadLabel(this.packageManager) : null);
        // Highlight only the selected app
        Integer selected = this.getselected_item;
        // Both colours are set explicitly because recycled holders keep their old background. For
        // example, with 2 picked, row 2 turns red and rows 0 and 1 white.
        if (selected == null || selected.intValue() != position) {
            Job_lib_Helper.INSTANCE.View_BG_Color(this.context, holder.getCheckboxLay(), R.color.jobs_lib_white);
        } else {
            Job_lib_Helper.INSTANCE.View_BG_Color(this.context, holder.getCheckboxLay(), R.color.jobs_lib_trans_red);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The position is the one captured at bind time. It stays correct because every
                // tap rebinds all rows.
                Job_lib_Job_Share_Adapter.onItemClicked(Job_lib_Job_Share_Adapter.this, position, view);
            }
        });
    }

    public final class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView app_logo;
        private TextView app_name;
        private LinearLayout checkboxLay;

        public MyViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "view");
            View appNameView = view.findViewById(R.id.app_name);
            Intrinsics.checkNotNullExpressionValue(appNameView, "view.findViewById(R.id.app_name)");
            this.app_name = (TextView) appNameView;
            View appLogoView = view.findViewById(R.id.app_logo);
            Intrinsics.checkNotNullExpressionValue(appLogoView, "view.findViewById(R.id.app_logo)");
            this.app_logo = (ImageView) appLogoView;
            View checkboxLayout = view.findViewById(R.id.checkboxLay);
            Intrinsics.checkNotNullExpressionValue(checkboxLayout, "view.findViewById(R.id.checkboxLay)");
            this.checkboxLay = (LinearLayout) checkboxLayout;
        }

        public final TextView getApp_name() {
            return this.app_name;
        }

        public final void setApp_name(TextView textView) {
            Intrinsics.checkNotNullParameter(textView, "<set-?>");
            this.app_name = textView;
        }

        public final ImageView getApp_logo() {
            return this.app_logo;
        }

        public final void setApp_logo(ImageView imageView) {
            Intrinsics.checkNotNullParameter(imageView, "<set-?>");
            this.app_logo = imageView;
        }

        public final LinearLayout getCheckboxLay() {
            return this.checkboxLay;
        }

        public final void setCheckboxLay(LinearLayout linearLayout) {
            Intrinsics.checkNotNullParameter(linearLayout, "<set-?>");
            this.checkboxLay = linearLayout;
        }
    }

    private static final void onItemClicked(Job_lib_Job_Share_Adapter this$0, int position, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Tapping the row that is already picked leaves the pick unchanged, so a tap never clears
        // the selection.
        this$0.getselected_item = Integer.valueOf(position);
        // A full refresh is needed because two rows change. For example, moving the pick from 1 to
        // 3 must repaint row 1 white and row 3 red.
        this$0.notifyDataSetChanged();
    }
}
