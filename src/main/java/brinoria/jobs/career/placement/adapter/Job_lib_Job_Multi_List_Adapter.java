/*
 * Feeds a RecyclerView of job listings that mixes several row kinds: single job cards, grouped job
 * cards, a loading shimmer row, a no-network retry row and a prompt to install the app.
 * getItemViewType turns each item's view_type string into an int, onCreateViewHolder inflates the
 * layout for that int, and onBindViewHolder switches on the same string again to cast the holder
 * and call its bind. The holders read item data from the shared list field and report taps through
 * the shared click listener, and the install prompt also removes its own item from that list.
 * Items whose view_type is null or unmatched are shown as single job cards.
 */
package brinoria.jobs.career.placement.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import brinoria.jobs.career.placement.Job_lib_SharedPreference;
import brinoria.jobs.career.placement.R;
import brinoria.jobs.career.placement.interface_.Job_lib_My_Click_Listener;
import brinoria.jobs.career.placement.job_common_helper.Job_lib_Helper;
import brinoria.jobs.career.placement.pojo.Job_lib_JobsList;
import brinoria.jobs.career.placement.shimmer.Job_lib_ShimmerFrameLayout;

/**
 * Holds the caller's list and click listener by reference, so the rows always reflect the current
 * contents of that one list.
 */
public final class Job_lib_Job_Multi_List_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used to inflate rows, load logos with Glide, pass to Job_lib_Helper calls and start the
     * store intent.
     */
    private final Context context;
    /**
     * The list being shown; holders index into it by adapter position, and the install prompt
     * removes items from it directly.
     */
    private ArrayList<Job_lib_JobsList> joblibJobs_list;
    /**
     * Read when a tap happens rather than when a row is bound, so replacing it affects rows
     * already on screen.
     */
    private Job_lib_My_Click_Listener joblibMyClickListener;

    /**
     * Maps view_type to the int that onCreateViewHolder switches on. "group_image" and
     * "single_image" get the bare values 4 and 3, which have no named constant and no case in
     * onCreateViewHolder, so they reach its default single-job layout; onBindViewHolder likewise
     * binds them as single jobs. A null or unknown view_type returns VIEW_TYPE_SINGLE_JOB, which
     * is 1.
     */
    @Override
    public int getItemViewType(int position) {
        String viewType = joblibJobs_list.get(position).getView_type();
        if (viewType != null) {
            switch (viewType) {
                case "load_more" -> {
                    return VIEW_TYPE_LOADMORE;
                }
                case "group_detail" -> {
                    return VIEW_TYPE_GROUP_JOB;
                }
                case "job_app_not_installed" -> {
                    return VIEW_TYPE_NOT_INSTALL;
                }
                case "no_network" -> {
                    return VIEW_TYPE_NO_NETWORK;
                }
                case "group_image" -> {
                    return 4;
                }
                case "single_image" -> {
                    return 3;
                }
            }
        }
        return VIEW_TYPE_SINGLE_JOB;
    }

    /**
     * These ids must stay distinct from each other and from the literal 3 and 4 returned above, or
     * onCreateViewHolder would build a holder that the cast in onBindViewHolder does not expect.
     */
    public static final int VIEW_TYPE_LOADMORE = 5;
    public static final int VIEW_TYPE_GROUP_JOB = 2;
    public static final int VIEW_TYPE_NOT_INSTALL = 7;
    public static final int VIEW_TYPE_SINGLE_JOB = 1;
    public static final int VIEW_TYPE_NO_NETWORK = 6;

    /**
     * Stores the list and listener as given, without copying; changes the caller makes to that
     * list appear only after the adapter is notified.
     */
    public Job_lib_Job_Multi_List_Adapter(Context context, ArrayList<Job_lib_JobsList> listJoblib, Job_lib_My_Click_Listener clickListener) {
        this.context = context;
        this.joblibJobs_list = listJoblib;
        this.joblibMyClickListener = clickListener;
    }


    /**
     * Repeats the string switch from getItemViewType so each cast matches the holder built for
     * that position. Adding a view_type means updating both switches and onCreateViewHolder
     * together, or a cast fails with ClassCastException. The load-more and no-network holders need
     * no position; the others read the item at the given position.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        String viewType = joblibJobs_list.get(position).getView_type();
        if (viewType != null) {
            switch (viewType) {
                case "load_more" -> {
                    LOADMORE_ViewHolder loadmoreobj = (LOADMORE_ViewHolder) holder;
                    loadmoreobj.bind();
                    return;
                }
                case "group_detail" -> {
                    GROUP_JOB_ViewHolder groupobj = (GROUP_JOB_ViewHolder) holder;
                    groupobj.bind(position);
                    return;
                }
                case "job_app_not_installed" -> {
                    NOT_INSTALL_ViewHolder notInstallObj = (NOT_INSTALL_ViewHolder) holder;
                    notInstallObj.bind(position);
                    return;
                }
                case "no_network" -> {
                    NO_NETWORK_ViewHolder noNetworkObj = (NO_NETWORK_ViewHolder) holder;
                    noNetworkObj.bind();
                    return;
                }
            }
        }
        // Null, "single_image", "group_image" and any unknown view_type land here; their holders
        // were built as SINGLE_JOB_ViewHolder by the fallback path at the end of
        // onCreateViewHolder.
        SINGLE_JOB_ViewHolder singleViewHolder = (SINGLE_JOB_ViewHolder) holder;
        singleViewHolder.bind(position);

    }

    /**
     * The single and group cases share one branch: the layout and the holder class are both picked
     * by the same viewType test, so the two choices cannot drift apart.
     */
    @Override
    public @NonNull RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case VIEW_TYPE_SINGLE_JOB, VIEW_TYPE_GROUP_JOB -> {
                int layoutId = (viewType == VIEW_TYPE_SINGLE_JOB) ? R.layout.job_lib_single_jobs_list
                        : R.layout.job_lib_group_jobs_list;
                View view = LayoutInflater.from(context).inflate(layoutId, parent, false);
                return (viewType == VIEW_TYPE_SINGLE_JOB) ? new SINGLE_JOB_ViewHolder(view)
                        : new GROUP_JOB_ViewHolder(view);
            }
            case VIEW_TYPE_NO_NETWORK -> {
                View view = LayoutInflater.from(context).inflate(R.layout.job_lib_no_network_layout, parent, false);
                return new NO_NETWORK_ViewHolder(view);
            }
            case VIEW_TYPE_NOT_INSTALL -> {
                View view = LayoutInflater.from(context).inflate(R.layout.job_lib_no_app_install_layout, parent, false);
                return new NOT_INSTALL_ViewHolder(view);
            }
            case VIEW_TYPE_LOADMORE -> {
                View view = LayoutInflater.from(context).inflate(R.layout.job_lib_load_more_layout, parent, false);
                return new LOADMORE_ViewHolder(view);
            }

        }
        // Any other view type uses the single job layout
        View view = LayoutInflater.from(context).inflate(R.layout.job_lib_single_jobs_list, parent, false);
        return new SINGLE_JOB_ViewHolder(view);
    }

    /**
     * Row for a group of jobs from one employer: shows the employer, end date, countdown,
     * location, vacancies, logo and a numbered list of the group's titles, and opens the group on
     * tap. viewAllBtn and txtProfile are looked up but bind never touches them.
     */
    private final class GROUP_JOB_ViewHolder extends RecyclerView.ViewHolder {
        private TextView grpJobType, txtbadge, grpCompanyName, grpDate, grpDateDiff, grpCompanyLocation, grpnoofvacancy, grpNoOfVacancy;
        private TextView grpTitles, txtProfile;
        private ImageView grpimgLogo, grpverified_logo;
        private LinearLayout viewAllBtn;

        public GROUP_JOB_ViewHolder(View view) {
            super(view);
            grpJobType = view.findViewById(R.id.grpJobType);
            txtbadge = view.findViewById(R.id.txtbadge);
            grpCompanyName = view.findViewById(R.id.grpCompanyName);
            grpDate = view.findViewById(R.id.grpDate);
            grpDateDiff = view.findViewById(R.id.grpDateDiff);
            grpCompanyLocation = view.findViewById(R.id.grpCompanyLocation);
            grpnoofvacancy = view.findViewById(R.id.grpnoofvacancy);
            grpNoOfVacancy = view.findViewById(R.id.grpNoOfVacancy);
            grpTitles = view.findViewById(R.id.grpTitles);
            txtProfile = view.findViewById(R.id.txtProfile);
            grpimgLogo = view.findViewById(R.id.grpimgLogo);
            grpverified_logo = view.findViewById(R.id.grpverified_logo);
            viewAllBtn = view.findViewById(R.id.viewAllBtn);
        }

        /**
         * Sets the texts first, then lets Job_lib_Helper decide visibility from each field's
         * String.valueOf form, where null becomes "null", and finally hides the vacancy views when
         * the count is "0"; because that check runs last, it takes precedence over whatever the
         * helper set.
         */
        public void bind(int position) {
            Job_lib_JobsList Group_Jobs = joblibJobs_list.get(position);
            txtbadge.setText(Group_Jobs.getTags());
            grpCompanyName.setText(Group_Jobs.getEmployer());
            grpDate.setText(Group_Jobs.getEnding());
            grpCompanyLocation.setText(Group_Jobs.getLocation());
            grpNoOfVacancy.setText(Group_Jobs.getNoofvancancy());
            try {
                // The stored image string is URL-decoded as UTF-8 before loading; Java always
                // supports UTF-8, so the catch cannot fire in practice. The placeholder shows
                // until the load finishes, and skipMemoryCache(true) makes every bind fetch from
                // Glide's disk cache or the network instead of its in-memory cache.
                Glide.with(context).asDrawable().placeholder(R.drawable.job_lib_jobs_round_logo_black).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).load(URLDecoder.decode(Group_Jobs.getImage(), "UTF-8")).skipMemoryCache(true).into(grpimgLogo);
            } catch (UnsupportedEncodingException e) {
                throw new RuntimeException(e);
            }
            // A blank or whitespace-only datediff skips the countdown, leaving grpDateDiff with
            // whatever text it already had, and also skips the badge animation. Otherwise the
            // trimmed value must be an integer string, or parseInt throws NumberFormatException.
            if (!(Group_Jobs.getDatediff().trim().length() > 0)) {
            } else {
                int days = Integer.parseInt(Group_Jobs.getDatediff().trim());
                String dateDiffText = (days > 1 ? days + " days left" : days + " day left");
                // Traced: 0 gives "Today", 1 gives "Tomorrow", 5 gives "5 days left", and a
                // negative value such as -2 keeps the first line's result, "-2 day left".
                dateDiffText = (days == 0) ? "Today" : (days == 1) ? "Tomorrow" : (days > 1) ? days + " days left" : dateDiffText;
                grpDateDiff.setText(dateDiffText);
                // The tags badge zooms on both axes, but only when a countdown was set.
                Job_lib_Helper.INSTANCE.Zoom_Animation(txtbadge, "scaleY");
                Job_lib_Helper.INSTANCE.Zoom_Animation(txtbadge, "scaleX");
            }
            // Only the exact string "0" hides the verified mark; null or any other value shows it.
            if (Objects.equals(Group_Jobs.getVerified(), "0")) {
                grpverified_logo.setVisibility(View.GONE);
            } else {
                grpverified_logo.setVisibility(View.VISIBLE);
            }
            List<String> words;
            int jobTotalCount;
            // The titles arrive as one string joined by comma and space. A limit of -1 keeps
            // trailing empty entries, so "A, B, " yields three items with the last one empty. An
            // empty title string yields one empty item, shown as "1." with no text after it.
            words = Arrays.asList(Group_Jobs.getJobtitle().split(", ", -1));
            List noEmntNullList = new ArrayList<>(words);
            int limit = 4;
            int count = noEmntNullList.size();
            jobTotalCount = count;
            // Numbered list of the first four titles, then a "+ N More" link
            StringBuilder builder = new StringBuilder();
            int index = 0;
            for (Object item : noEmntNullList) {
                if (index + 1 <= limit) {
                    if (index == 0) {
                        // The first line gets no leading <br>, so the text does not open with a
                        // blank line. &nbsp; is used because the HTML parser would collapse plain
                        // spaces at the start of a line.
                        builder.append("&nbsp;").append(index + 1).append(".&nbsp;").append((String) item);
                    } else {
                        builder.append("<br>").append("&nbsp;").append(index + 1).append(".&nbsp;").append((String) item);
                    }
                } else {
                    builder.append("&nbsp; <font color='blue'><u> + ").append((jobTotalCount - limit)).append(" More").append("</u> &#9758;</font><br>");
                    break;
                }
                index++;
            }

            // The flags overload of Html.fromHtml exists from API 24 (N); older devices use the
            // one-argument form, which behaves like FROM_HTML_MODE_LEGACY.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                grpTitles.setText(Html.fromHtml(builder.toString(), Html.FROM_HTML_MODE_LEGACY));
            } else {
                grpTitles.setText(Html.fromHtml(builder.toString()));
            }
            Job_lib_Helper.INSTANCE.Visibleornot(String.valueOf(Group_Jobs.getTags()), txtbadge);
            Job_lib_Helper.INSTANCE.Visibleornot(String.valueOf(Group_Jobs.getEmployer()), grpCompanyName);
            Job_lib_Helper.INSTANCE.Visibleornot(String.valueOf(Group_Jobs.getEnding()), grpDate);
            Job_lib_Helper.INSTANCE.Visibleornot(String.valueOf(Group_Jobs.getDatediff()), grpDateDiff);
            Job_lib_Helper.INSTANCE.Visibleornot(String.valueOf(Group_Jobs.getLocation()), grpCompanyLocation);
            Job_lib_Helper.INSTANCE.Visibleornot(String.valueOf(Group_Jobs.getNoofvancancy()), grpNoOfVacancy);
            // The second vacancy view follows the same field as grpNoOfVacancy, so the pair
            // appears or disappears together.
            Job_lib_Helper.INSTANCE.Visibleornot(String.valueOf(Group_Jobs.getNoofvancancy()), grpnoofvacancy);
            Job_lib_Helper.INSTANCE.Visibleornot(String.valueOf(Group_Jobs.getJobtitle()), grpTitles);
            Job_lib_Helper.INSTANCE.Visibleornot(String.valueOf(Group_Jobs.getJobtitle()), grpTitles);

            // A count of exactly "0" hides both vacancy views; since this runs after the helper
            // calls, it wins over them.
            if (Objects.equals(String.valueOf(Group_Jobs.getNoofvancancy()), "0")) {
                grpNoOfVacancy.setVisibility(View.GONE);
                grpnoofvacancy.setVisibility(View.GONE);
            }

            if (Group_Jobs.getJobtype() != null) {
                // Job type codes "1" to "4" each set a label and a background colour. Any other
                // code, or null, hides this view.
                switch (Group_Jobs.getJobtype()) {
                    case "1" -> {
                        grpJobType.setText("தனியார்");
                        Job_lib_Helper.INSTANCE.View_BG_Color(context, grpJobType, R.color.jobs_lib_blue);
                    }
                    case "2" -> {
                        grpJobType.setText("மாநில அரசு");
                        Job_lib_Helper.INSTANCE.View_BG_Color(context, grpJobType, R.color.jobs_lib_thick_green);
                    }
                    case "3" -> {
                        grpJobType.setText("மத்திய அரசு");
                        Job_lib_Helper.INSTANCE.View_BG_Color(context, grpJobType, R.color.jobs_lib_toast);
                    }
                    case "4" -> {
                        grpJobType.setText("கன்சல்டண்சி");
                        Job_lib_Helper.INSTANCE.View_BG_Color(context, grpJobType, R.color.jobs_lib_browish_red);
                    }
                }
            }
            grpJobType.setVisibility(Arrays.asList("1", "2", "3", "4").contains(Group_Jobs.getJobtype()) ? View.VISIBLE : View.GONE);
            // A tap passes the employer name and group id to the listener, taken from the item
            // captured at this binding; each rebind replaces the click handler.
            itemView.setOnClickListener(v -> joblibMyClickListener.Call_Group_Jobs(Group_Jobs.getEmployer(), Group_Jobs.getGroup_job_id()));
        }

        public TextView getGrpCompanyLocation() {
            return grpCompanyLocation;
        }

        public TextView getGrpCompanyName() {
            return grpCompanyName;
        }

        public TextView getGrpDate() {
            return grpDate;
        }

        public TextView getGrpDateDiff() {
            return grpDateDiff;
        }

        public TextView getGrpJobType() {
            return grpJobType;
        }

        public TextView getGrpNoOfVacancy() {
            return grpNoOfVacancy;
        }

        public TextView getGrpTitles() {
            return grpTitles;
        }

        public ImageView getGrpimgLogo() {
            return grpimgLogo;
        }

        public TextView getGrpnoofvacancy() {
            return grpnoofvacancy;
        }

        public ImageView getGrpverified_logo() {
            return grpverified_logo;
        }

        public TextView getTxtProfile() {
            return txtProfile;
        }

        public TextView getTxtbadge() {
            return txtbadge;
        }

        public LinearLayout getViewAllBtn() {
            return viewAllBtn;
        }

        /**
         * Each setter replaces the view reference that later bind calls write to; the old view is
         * no longer updated.
         */
        public void setGrpCompanyLocation(TextView grpCompanyLocation) {
            this.grpCompanyLocation = grpCompanyLocation;
        }

        public void setGrpCompanyName(TextView grpCompanyName) {
            this.grpCompanyName = grpCompanyName;
        }

        public void setGrpDate(TextView grpDate) {
            this.grpDate = grpDate;
        }

        public void setGrpDateDiff(TextView grpDateDiff) {
            this.grpDateDiff = grpDateDiff;
        }

        public void setGrpJobType(TextView grpJobType) {
            this.grpJobType = grpJobType;
        }

        public void setGrpNoOfVacancy(TextView grpNoOfVacancy) {
            this.grpNoOfVacancy = grpNoOfVacancy;
        }

        public void setGrpTitles(TextView grpTitles) {
            this.grpTitles = grpTitles;
        }

        public void setGrpimgLogo(ImageView grpimgLogo) {
            this.grpimgLogo = grpimgLogo;
        }

        public void setGrpnoofvacancy(TextView grpnoofvacancy) {
            this.grpnoofvacancy = grpnoofvacancy;
        }

        public void setGrpverified_logo(ImageView grpverified_logo) {
            this.grpverified_logo = grpverified_logo;
        }

        public void setTxtProfile(TextView txtProfile) {
            this.txtProfile = txtProfile;
        }

        public void setTxtbadge(TextView txtbadge) {
            this.txtbadge = txtbadge;
        }

        public void setViewAllBtn(LinearLayout viewAllBtn) {
            this.viewAllBtn = viewAllBtn;
        }
    }

    /**
     * Row for one job: title, employer, location, vacancy count, tags badge, end date with
     * countdown, job type label, verified mark, logo and a share button. tagImg is looked up but
     * bind does not use it.
     */
    private final class SINGLE_JOB_ViewHolder extends RecyclerView.ViewHolder {
        private TextView txtJobType, txtbadge;
        private ImageView imgLogo;
        private TextView txtTitle, txtCompanyName, txtCompanyLocation, txtnoofvacancy_title, txtNoOfVacancy;
        private ImageView tagImg, verified_logo;
        private TextView txtDate, txtDateDiff;
        private ImageButton btnShare;

        public SINGLE_JOB_ViewHolder(View view) {
            super(view);
            txtJobType = view.findViewById(R.id.txtJobType);
            txtbadge = view.findViewById(R.id.txtbadge);
            imgLogo = view.findViewById(R.id.imgLogo);
            txtTitle = view.findViewById(R.id.txtTitle);
            txtCompanyName = view.findViewById(R.id.txtCompanyName);
            txtCompanyLocation = view.findViewById(R.id.txtCompanyLocation);
            txtnoofvacancy_title = view.findViewById(R.id.txtnoofvacancy_title);
            txtNoOfVacancy = view.findViewById(R.id.txtNoOfVacancy);
            tagImg = view.findViewById(R.id.tagImg);
            verified_logo = view.findViewById(R.id.verified_logo);
            txtDate = view.findViewById(R.id.txtDate);
            txtDateDiff = view.findViewById(R.id.txtDateDiff);
            btnShare = view.findViewById(R.id.btnShare);
        }

        /**
         * Unlike the group row, visibility is decided here before any text is set. The
         * zero-vacancy check comes after the helper calls, so it overrides them.
         */
        public void bind(int position) {
            Job_lib_JobsList job = joblibJobs_list.get(position);

            Job_lib_Helper.INSTANCE.Visibleornot(String.valueOf(job.getJobtitle()), txtTitle);
            Job_lib_Helper.INSTANCE.Visibleornot(String.valueOf(job.getEmployer()), txtCompanyName);
            Job_lib_Helper.INSTANCE.Visibleornot(String.valueOf(job.getLocation()), txtCompanyLocation);
            Job_lib_Helper.INSTANCE.Visibleornot(String.valueOf(job.getNoofvancancy()), txtNoOfVacancy);
            Job_lib_Helper.INSTANCE.Visibleornot(String.valueOf(job.getNoofvancancy()), txtnoofvacancy_title);
            Job_lib_Helper.INSTANCE.Visibleornot(String.valueOf(job.getTags()), txtbadge);
            Job_lib_Helper.INSTANCE.Visibleornot(String.valueOf(job.getDatediff()), txtDateDiff);
            Job_lib_Helper.INSTANCE.Visibleornot(String.valueOf(job.getEnding()), txtDate);

            // Same rule as the group row: only the exact string "0" hides the mark.
            if (Objects.equals(job.getVerified(), "0")) {
                verified_logo.setVisibility(View.GONE);
            } else {
                verified_logo.setVisibility(View.VISIBLE);
            }
            if (Objects.equals(String.valueOf(job.getNoofvancancy()), "0")) {
                txtNoOfVacancy.setVisibility(View.GONE);
                txtnoofvacancy_title.setVisibility(View.GONE);
            }

            txtTitle.setText(job.getJobtitle());
            txtCompanyName.setText(job.getEmployer());
            txtCompanyLocation.setText(job.getLocation());
            txtNoOfVacancy.setText(job.getNoofvancancy());
            txtbadge.setText(job.getTags());
            txtDate.setText(job.getEnding());
            // Same countdown rules as the group row. A blank value skips both the text and the
            // animation, 0 gives "Today", 1 gives "Tomorrow", 3 gives "3 days left", and -1 reads
            // "-1 day left".
            if (job.getDatediff().trim().length() > 0) {
                int days = Integer.parseInt(job.getDatediff().trim());
                String dateDiffText = (days > 1 ? days + " days left" : days + " day left");
                dateDiffText = (days == 0) ? "Today" : (days == 1) ? "Tomorrow" : (days > 1) ? days + " days left" : dateDiffText;
                txtDateDiff.setText(dateDiffText);
                Job_lib_Helper.INSTANCE.Zoom_Animation(txtbadge, "scaleY");
                Job_lib_Helper.INSTANCE.Zoom_Animation(txtbadge, "scaleX");
            }

            //jobtype -> single screen Conditions
            if (job.getJobtype() != null) {
                switch (job.getJobtype()) {
                    case "1" -> {
                        txtJobType.setText("தனியார்");
                        Job_lib_Helper.INSTANCE.View_BG_Color(context, txtJobType, R.color.jobs_lib_blue);
                    }
                    case "2" -> {
                        txtJobType.setText("மாநில அரசு");
                        Job_lib_Helper.INSTANCE.View_BG_Color(context, txtJobType, R.color.jobs_lib_thick_green);
                    }
                    case "3" -> {
                        txtJobType.setText("மத்திய அரசு");
                        Job_lib_Helper.INSTANCE.View_BG_Color(context, txtJobType, R.color.jobs_lib_toast);
                    }
                    case "4" -> {
                        txtJobType.setText("கன்சல்டண்சி");
                        Job_lib_Helper.INSTANCE.View_BG_Color(context, txtJobType, R.color.jobs_lib_browish_red);
                    }
                }
            }
            txtJobType.setVisibility(Arrays.asList("1", "2", "3", "4").contains(job.getJobtype()) ? View.VISIBLE : View.GONE);

            // The share text joins the title, the description, a fixed Tamil sentence and a deep
            // link built from the job id. It is built only on tap, from the item captured at bind.
            // If building it throws, Share_Dialog receives the empty string.
            btnShare.setOnClickListener(v -> {
                String shareText = "";
                try {
                    shareText = "Job Title : " + job.getJobtitle() + "\n\nDescription : " + job.getDescription() + "\n\nமேலும் வேலைவாய்ப்பை பற்றி அறிந்துகொள்ள கீழே உள்ள லிங்கை கிளிக் செய்யவும் \nhttps://careers.example/admin/api/deeplinking.php?id=" + job.getJobid();
                } catch (Exception ignored) {
                }
                Job_lib_Helper.INSTANCE.Share_Dialog(context, shareText);
            });
            try {
                // Loaded the same way as the group logo: URL-decoded, with a placeholder, and
                // skipping the memory cache.
                Glide.with(context).asDrawable().placeholder(R.drawable.job_lib_jobs_round_logo_black).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).load(URLDecoder.decode(job.getImage(), "UTF-8")).skipMemoryCache(true).into(imgLogo);
            } catch (UnsupportedEncodingException e) {
                throw new RuntimeException(e);
            }
            // The position passed is the one captured at bind time, not a fresh adapter position;
            // the job id is passed with it.
            itemView.setOnClickListener(v -> joblibMyClickListener.Call_Single_Jobs(position, job.getJobid()));
        }

        public ImageButton getBtnShare() {
            return btnShare;
        }

        public ImageView getImgLogo() {
            return imgLogo;
        }

        public ImageView getTagImg() {
            return tagImg;
        }

        public TextView getTxtCompanyLocation() {
            return txtCompanyLocation;
        }

        public TextView getTxtCompanyName() {
            return txtCompanyName;
        }

        public TextView getTxtDate() {
            return txtDate;
        }

        public TextView getTxtDateDiff() {
            return txtDateDiff;
        }

        public TextView getTxtJobType() {
            return txtJobType;
        }

        public TextView getTxtNoOfVacancy() {
            return txtNoOfVacancy;
        }

        public TextView getTxtTitle() {
            return txtTitle;
        }

        public TextView getTxtbadge() {
            return txtbadge;
        }

        public TextView getTxtnoofvacancy_title() {
            return txtnoofvacancy_title;
        }

        public ImageView getVerified_logo() {
            return verified_logo;
        }

        public void setBtnShare(ImageButton btnShare) {
            this.btnShare = btnShare;
        }

        public void setImgLogo(ImageView imgLogo) {
            this.imgLogo = imgLogo;
        }

        public void setTagImg(ImageView tagImg) {
            this.tagImg = tagImg;
        }

        public void setTxtCompanyLocation(TextView txtCompanyLocation) {
            this.txtCompanyLocation = txtCompanyLocation;
        }

        public void setTxtCompanyName(TextView txtCompanyName) {
            this.txtCompanyName = txtCompanyName;
        }

        public void setTxtDate(TextView txtDate) {
            this.txtDate = txtDate;
        }

        public void setTxtDateDiff(TextView txtDateDiff) {
            this.txtDateDiff = txtDateDiff;
        }

        public void setTxtJobType(TextView txtJobType) {
            this.txtJobType = txtJobType;
        }

        public void setTxtNoOfVacancy(TextView txtNoOfVacancy) {
            this.txtNoOfVacancy = txtNoOfVacancy;
        }

        public void setTxtTitle(TextView txtTitle) {
            this.txtTitle = txtTitle;
        }

        public void setTxtbadge(TextView txtbadge) {
            this.txtbadge = txtbadge;
        }

        public void setTxtnoofvacancy_title(TextView txtnoofvacancy_title) {
            this.txtnoofvacancy_title = txtnoofvacancy_title;
        }

        public void setVerified_logo(ImageView verified_logo) {
            this.verified_logo = verified_logo;
        }
    }

    /**
     * Placeholder row shown while more jobs load. Each bind starts the shimmer, and nothing in
     * this class stops it.
     */
    private final class LOADMORE_ViewHolder extends RecyclerView.ViewHolder {
        private Job_lib_ShimmerFrameLayout loadmore_Joblib_shimmer;

        public LOADMORE_ViewHolder(View view) {
            super(view);
            loadmore_Joblib_shimmer = view.findViewById(R.id.loadmore_shimmer);
        }

        /**
         * Needs no position, because the row carries no item data.
         */
        public void bind() {
            loadmore_Joblib_shimmer.startShimmer();
        }

        public Job_lib_ShimmerFrameLayout getLoadmore_Joblib_shimmer() {
            return loadmore_Joblib_shimmer;
        }

        public void setLoadmore_Joblib_shimmer(Job_lib_ShimmerFrameLayout loadmore_Joblib_shimmer) {
            this.loadmore_Joblib_shimmer = loadmore_Joblib_shimmer;
        }
    }

    /**
     * Retry row shown when the list could not be fetched.
     */
    private final class NO_NETWORK_ViewHolder extends RecyclerView.ViewHolder {
        private CardView retry_crd;

        public NO_NETWORK_ViewHolder(View view) {
            super(view);
            retry_crd = view.findViewById(R.id.retry_crd);
        }

        public void bind() {
            // Connectivity is checked again on each tap: with a network, the listener is asked to
            // fetch the list again; without one, a centred Tamil toast appears and the row stays
            // in place.
            retry_crd.setOnClickListener(v -> {
                if (Job_lib_Helper.INSTANCE.isNetworkAvailable(context)) {
                    joblibMyClickListener.Call_Server_to_List_Jobs();
                } else {
                    Job_lib_Helper.INSTANCE.MY_TOAST_CENTER(context, "இணைய இணைப்பை சரிபார்க்கவும்", 3);
                }
            });
        }

        public CardView getRetry_crd() {
            return retry_crd;
        }

        public void setRetry_crd(CardView retry_crd) {
            this.retry_crd = retry_crd;
        }

    }

    private final class NOT_INSTALL_ViewHolder extends RecyclerView.ViewHolder {
        private CardView close_crd;
        /**
         * Preference helper created once per holder; its only use is storing the dismiss flag.
         */
        private Job_lib_SharedPreference sp;

        public NOT_INSTALL_ViewHolder(View view) {
            super(view);
            close_crd = view.findViewById(R.id.close_crd);
            sp = new Job_lib_SharedPreference();
        }

        /**
         * Close removes the item at the position captured at bind and writes false under
         * "APP_INSTALL_SHOW", then notifyDataSetChanged rebinds every row so the later positions
         * shift down. This relies on the list not having changed since this row was bound.
         */
        public void bind(int position) {
            close_crd.setOnClickListener(v -> {
                joblibJobs_list.remove(position);
                sp.putBoolean(context, "APP_INSTALL_SHOW", false);
                notifyDataSetChanged();
            });
            // A tap on the row opens the app's store page through a browsable VIEW intent, adding
            // a utm_source referrer read from the meta-data key "jobs_lib_job_install_referer".
            // When offline, it shows the same toast as the retry row.
            itemView.setOnClickListener(v -> {
                if (Job_lib_Helper.INSTANCE.isNetworkAvailable(context)) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=brinoria.jobs.career.placement&referrer=utm_source%3D" + (Job_lib_Helper.INSTANCE.getContentFromMetaData(context, "jobs_lib_job_install_referer"))));
                    context.startActivity(intent);
                } else {
                    Job_lib_Helper.INSTANCE.MY_TOAST_CENTER(context, "இணைய இணைப்பை சரிபார்க்கவும்", 3);
                }
            });
        }

        public CardView getClose_crd() {
            return close_crd;
        }

        public Job_lib_SharedPreference getSp() {
            return sp;
        }

        public void setClose_crd(CardView close_crd) {
            this.close_crd = close_crd;
        }

        public void setSp(Job_lib_SharedPreference sp) {
            this.sp = sp;
        }

    }

    /**
     * Counts every row, including load-more, no-network and install rows, since they live in the
     * same list as the jobs.
     */
    @Override
    public int getItemCount() {
        return joblibJobs_list.size();
    }

    /**
     * Returns the live list rather than a copy; edits made through it appear only after a notify
     * call.
     */
    public ArrayList<Job_lib_JobsList> getJoblibJobs_list() {
        return joblibJobs_list;
    }

    public Job_lib_My_Click_Listener getJoblibMyClickListener() {
        return joblibMyClickListener;
    }

    /**
     * Swaps the list reference without notifying, so the caller must call a notify method
     * afterwards. Holders read the new list on their next bind.
     */
    public void setJoblibJobs_list(ArrayList<Job_lib_JobsList> arrayList) {
        this.joblibJobs_list = arrayList;
    }

    /**
     * The click lambdas read this field when tapped, so a new listener applies at once to rows
     * already on screen.
     */
    public void setJoblibMyClickListener(Job_lib_My_Click_Listener My_Click_Listener) {
        this.joblibMyClickListener = My_Click_Listener;
    }
}
