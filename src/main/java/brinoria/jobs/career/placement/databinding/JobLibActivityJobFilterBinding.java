/*
 * Keeps typed references to the views of the job_lib_activity_job_filter layout. Either inflate
 * method creates the layout and passes the new root to bind, or bind can be called directly on a
 * tree that is already inflated. bind finds each required view under the root and calls the
 * private constructor only after every one is found. A returned binding therefore has every public
 * field set to a real view. A missing id ends in an exception instead of a partly filled object.
 */
package brinoria.jobs.career.placement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import brinoria.jobs.career.placement.R;
import brinoria.jobs.career.placement.shimmer.Job_lib_ShimmerFrameLayout;

import androidx.viewbinding.ViewBindings;

/**
 * The constructor is private, so bind is the only way to get an instance. All fields are final, so
 * a binding keeps pointing at the same view objects for as long as it lives.
 */
public final class JobLibActivityJobFilterBinding {
    /**
     * The top of the bound tree, returned by getRoot. mainContent refers to the very same object,
     * because bind uses the cast root for both.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final AppBarLayout appbar;

    @NonNull
    public final TextView categoryCountTxt;

    @NonNull
    public final LinearLayout categoryLay;

    @NonNull
    public final LinearLayout dynamicContent;

    @NonNull
    public final TextView experienceCountTxt;

    @NonNull
    public final LinearLayout experienceLay;

    @NonNull
    public final Button filterBtn;

    @NonNull
    public final LinearLayout genderLay;

    @NonNull
    public final AppCompatImageView infoImg;

    @NonNull
    public final TextView jobModeCountTxt;

    @NonNull
    public final LinearLayout jobModeLay;

    @NonNull
    public final LinearLayout listLay;

    @NonNull
    public final Job_lib_ShimmerFrameLayout loadmoreShimmer;

    @NonNull
    public final TextView locationCountTxt;

    @NonNull
    public final LinearLayout locationLay;

    /**
     * This is not a separate child: it is the root view itself under a second name. bind takes it
     * from a cast of rootView, not from an id lookup.
     */
    @NonNull
    public final CoordinatorLayout mainContent;

    @NonNull
    public final TextView personalCountTxt;

    @NonNull
    public final TextView qualificationCountTxt;

    @NonNull
    public final LinearLayout qualificationLay;

    @NonNull
    public final Spinner qualificationSpinner;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final AppCompatImageView refreshImg;

    @NonNull
    public final SearchView searchview;

    @NonNull
    public final TextView skillsCountTxt;

    @NonNull
    public final LinearLayout skillsLay;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView workmodeCountTxt;

    @NonNull
    public final LinearLayout workmodeLay;

    /**
     * It only stores the references and checks nothing. It relies on bind having already shown
     * that every argument is non-null and of its declared type.
     */
    private JobLibActivityJobFilterBinding(@NonNull CoordinatorLayout rootView,
            @NonNull AppBarLayout appbar, @NonNull TextView categoryCountTxt,
            @NonNull LinearLayout categoryLay, @NonNull LinearLayout dynamicContent,
            @NonNull TextView experienceCountTxt, @NonNull LinearLayout experienceLay,
            @NonNull Button filterBtn, @NonNull LinearLayout genderLay,
            @NonNull AppCompatImageView infoImg, @NonNull TextView jobModeCountTxt,
            @NonNull LinearLayout jobModeLay, @NonNull LinearLayout listLay,
            @NonNull Job_lib_ShimmerFrameLayout loadmoreShimmer, @NonNull TextView locationCountTxt,
            @NonNull LinearLayout locationLay, @NonNull CoordinatorLayout mainContent,
            @NonNull TextView personalCountTxt, @NonNull TextView qualificationCountTxt,
            @NonNull LinearLayout qualificationLay, @NonNull Spinner qualificationSpinner,
            @NonNull RecyclerView recyclerView, @NonNull AppCompatImageView refreshImg,
            @NonNull SearchView searchview, @NonNull TextView skillsCountTxt,
            @NonNull LinearLayout skillsLay, @NonNull Toolbar toolbar,
            @NonNull TextView workmodeCountTxt, @NonNull LinearLayout workmodeLay) {
        this.rootView = rootView;
        this.appbar = appbar;
        this.categoryCountTxt = categoryCountTxt;
        this.categoryLay = categoryLay;
        this.dynamicContent = dynamicContent;
        this.experienceCountTxt = experienceCountTxt;
        this.experienceLay = experienceLay;
        this.filterBtn = filterBtn;
        this.genderLay = genderLay;
        this.infoImg = infoImg;
        this.jobModeCountTxt = jobModeCountTxt;
        this.jobModeLay = jobModeLay;
        this.listLay = listLay;
        this.loadmoreShimmer = loadmoreShimmer;
        this.locationCountTxt = locationCountTxt;
        this.locationLay = locationLay;
        this.mainContent = mainContent;
        this.personalCountTxt = personalCountTxt;
        this.qualificationCountTxt = qualificationCountTxt;
        this.qualificationLay = qualificationLay;
        this.qualificationSpinner = qualificationSpinner;
        this.recyclerView = recyclerView;
        this.refreshImg = refreshImg;
        this.searchview = searchview;
        this.skillsCountTxt = skillsCountTxt;
        this.skillsLay = skillsLay;
        this.toolbar = toolbar;
        this.workmodeCountTxt = workmodeCountTxt;
        this.workmodeLay = workmodeLay;
    }

    /**
     * Returns the same CoordinatorLayout object that mainContent holds.
     */
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is attached
     * nowhere. The caller has to place it.
     */
    @NonNull
    public static JobLibActivityJobFilterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Throws if attachToParent is true and parent is null, because addView is then called on null.
     */
    @NonNull
    public static JobLibActivityJobFilterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here: the inflater still builds layout params that suit
        // parent, but the call returns the inflated root. With true, LayoutInflater would return
        // parent instead, and bind would run on the wrong view.
        View root = inflater.inflate(R.layout.job_lib_activity_job_filter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach. If a view is missing, the exception is thrown while root is
        // already inside parent.
        return bind(root);
    }

    /**
     * Accepts any view whose tree holds the required ids, including one inflated elsewhere. The
     * root itself must be a CoordinatorLayout, or the casts below throw ClassCastException.
     */
    @NonNull
    public static JobLibActivityJobFilterBinding bind(@NonNull View rootView) {
        // Stops at the first required view that is missing and reports its id.
        int id;
        // Every break jumps past the return to the error code after the block. That code can only
        // be reached that way, because the block otherwise ends by returning. id is set before
        // each lookup, so after a break it still holds the id that was not found.
        missingId: {
            // Lookups run in this fixed order, and only the first absent view is reported. For
            // example, with both searchview and toolbar gone, the message names searchview,
            // because it is checked first.
            id = R.id.appbar;
            // findChildViewById has a generic return type, so the assignment performs a cast. A
            // view that has this id but another class throws ClassCastException instead of taking
            // the missing-view path.
            AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
            if (appbar == null) {
                break missingId;
            }

            id = R.id.category_count_txt;
            TextView categoryCountTxt = ViewBindings.findChildViewById(rootView, id);
            if (categoryCountTxt == null) {
                break missingId;
            }

            id = R.id.category_lay;
            LinearLayout categoryLay = ViewBindings.findChildViewById(rootView, id);
            if (categoryLay == null) {
                break missingId;
            }

            id = R.id.dynamic_content;
            LinearLayout dynamicContent = ViewBindings.findChildViewById(rootView, id);
            if (dynamicContent == null) {
                break missingId;
            }

            id = R.id.experience_count_txt;
            TextView experienceCountTxt = ViewBindings.findChildViewById(rootView, id);
            if (experienceCountTxt == null) {
                break missingId;
            }

            id = R.id.experience_lay;
            LinearLayout experienceLay = ViewBindings.findChildViewById(rootView, id);
            if (experienceLay == null) {
                break missingId;
            }

            id = R.id.filter_btn;
            Button filterBtn = ViewBindings.findChildViewById(rootView, id);
            if (filterBtn == null) {
                break missingId;
            }

            id = R.id.gender_lay;
            LinearLayout genderLay = ViewBindings.findChildViewById(rootView, id);
            if (genderLay == null) {
                break missingId;
            }

            id = R.id.info_img;
            AppCompatImageView infoImg = ViewBindings.findChildViewById(rootView, id);
            if (infoImg == null) {
                break missingId;
            }

            id = R.id.job_mode_count_txt;
            TextView jobModeCountTxt = ViewBindings.findChildViewById(rootView, id);
            if (jobModeCountTxt == null) {
                break missingId;
            }

            id = R.id.job_mode_lay;
            LinearLayout jobModeLay = ViewBindings.findChildViewById(rootView, id);
            if (jobModeLay == null) {
                break missingId;
            }

            // The id is mixed case (listLay) unlike most ids here, so it must be written exactly
            // this way.
            id = R.id.listLay;
            LinearLayout listLay = ViewBindings.findChildViewById(rootView, id);
            if (listLay == null) {
                break missingId;
            }

            id = R.id.loadmore_shimmer;
            // A descendant with this id must be an instance of Job_lib_ShimmerFrameLayout or a
            // subclass of it, or the cast fails.
            Job_lib_ShimmerFrameLayout loadmoreShimmer = ViewBindings.findChildViewById(rootView, id);
            if (loadmoreShimmer == null) {
                break missingId;
            }

            id = R.id.location_count_txt;
            TextView locationCountTxt = ViewBindings.findChildViewById(rootView, id);
            if (locationCountTxt == null) {
                break missingId;
            }

            id = R.id.location_lay;
            LinearLayout locationLay = ViewBindings.findChildViewById(rootView, id);
            if (locationLay == null) {
                break missingId;
            }

            // No lookup and no null check: the root can never be the missing id. Placing the cast
            // here, rather than at the end, does not change the result, because the constructor
            // call casts the same object again.
            CoordinatorLayout mainContent = (CoordinatorLayout) rootView;

            id = R.id.personal_count_txt;
            TextView personalCountTxt = ViewBindings.findChildViewById(rootView, id);
            if (personalCountTxt == null) {
                break missingId;
            }

            id = R.id.qualification_count_txt;
            TextView qualificationCountTxt = ViewBindings.findChildViewById(rootView, id);
            if (qualificationCountTxt == null) {
                break missingId;
            }

            id = R.id.qualification_lay;
            LinearLayout qualificationLay = ViewBindings.findChildViewById(rootView, id);
            if (qualificationLay == null) {
                break missingId;
            }

            id = R.id.qualification_spinner;
            // A Spinner is required here. A plain view carrying this id fails the cast instead of
            // being reported as missing.
            Spinner qualificationSpinner = ViewBindings.findChildViewById(rootView, id);
            if (qualificationSpinner == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.refresh_img;
            AppCompatImageView refreshImg = ViewBindings.findChildViewById(rootView, id);
            if (refreshImg == null) {
                break missingId;
            }

            id = R.id.searchview;
            SearchView searchview = ViewBindings.findChildViewById(rootView, id);
            if (searchview == null) {
                break missingId;
            }

            id = R.id.skills_count_txt;
            TextView skillsCountTxt = ViewBindings.findChildViewById(rootView, id);
            if (skillsCountTxt == null) {
                break missingId;
            }

            id = R.id.skills_lay;
            LinearLayout skillsLay = ViewBindings.findChildViewById(rootView, id);
            if (skillsLay == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.workmode_count_txt;
            TextView workmodeCountTxt = ViewBindings.findChildViewById(rootView, id);
            if (workmodeCountTxt == null) {
                break missingId;
            }

            id = R.id.workmode_lay;
            LinearLayout workmodeLay = ViewBindings.findChildViewById(rootView, id);
            if (workmodeLay == null) {
                break missingId;
            }

            // Reached only when all 28 lookups succeeded, which is what keeps the @NonNull
            // annotations on the fields true.
            return new JobLibActivityJobFilterBinding((CoordinatorLayout) rootView, appbar,
                    categoryCountTxt, categoryLay, dynamicContent, experienceCountTxt,
                    experienceLay, filterBtn, genderLay, infoImg, jobModeCountTxt, jobModeLay,
                    listLay, loadmoreShimmer, locationCountTxt, locationLay, mainContent,
                    personalCountTxt, qualificationCountTxt, qualificationLay, qualificationSpinner,
                    recyclerView, refreshImg, searchview, skillsCountTxt, skillsLay, toolbar,
                    workmodeCountTxt, workmodeLay);
        }
        // getResourceName turns the numeric id into its package:type/entry form so the message is
        // readable. It throws Resources.NotFoundException if the id has no name in these
        // resources.
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException that names the view is thrown instead of returning null, so
        // callers never receive a binding with empty fields.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
