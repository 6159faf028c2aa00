/*
 * Keeps typed references to the views of the job_lib_activity_jobs_main layout, whose root is a
 * RelativeLayout. The inflate methods create the layout and pass its root to bind; bind can also
 * wrap a tree inflated elsewhere. bind checks the thirteen required ids in a fixed order and
 * builds the object only when all are found. A missing view ends in an exception that names its
 * id.
 */
package brinoria.jobs.career.placement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import brinoria.jobs.career.placement.R;
import brinoria.jobs.career.placement.shimmer.Job_lib_ShimmerFrameLayout;

import androidx.viewbinding.ViewBindings;

/**
 * The constructor is private, so bind is the only way to obtain an instance. Its fields stay bound
 * to the same views for its whole life.
 */
public final class JobLibActivityJobsMainBinding {
    /**
     * Reached through getRoot; no other field refers to this root.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AppCompatImageView actioInfo;

    @NonNull
    public final AppCompatImageView actionEdit;

    @NonNull
    public final AppCompatImageView actionSearch;

    @NonNull
    public final TextView companyName;

    @NonNull
    public final CardView footer;

    @NonNull
    public final FloatingActionButton moveUpBtn;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Must be a Job_lib_ShimmerFrameLayout or a subclass of it, because bind casts the found view
     * to this type.
     */
    @NonNull
    public final Job_lib_ShimmerFrameLayout shimmerFrameMain;

    /**
     * Looked up from the root like the other views, so it is found at any depth under the root.
     */
    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    @NonNull
    public final TextView toolbarTitle;

    @NonNull
    public final Toolbar toolbarTop;

    @NonNull
    public final TextView txtFilter;

    @NonNull
    public final TextView txtSort;

    /**
     * Assigns the arguments without checking them, because bind has already proved each one
     * non-null.
     */
    private JobLibActivityJobsMainBinding(@NonNull RelativeLayout rootView,
            @NonNull AppCompatImageView actioInfo, @NonNull AppCompatImageView actionEdit,
            @NonNull AppCompatImageView actionSearch, @NonNull TextView companyName,
            @NonNull CardView footer, @NonNull FloatingActionButton moveUpBtn,
            @NonNull RecyclerView recyclerView, @NonNull Job_lib_ShimmerFrameLayout shimmerFrameMain,
            @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TextView toolbarTitle,
            @NonNull Toolbar toolbarTop, @NonNull TextView txtFilter, @NonNull TextView txtSort) {
        this.rootView = rootView;
        this.actioInfo = actioInfo;
        this.actionEdit = actionEdit;
        this.actionSearch = actionSearch;
        this.companyName = companyName;
        this.footer = footer;
        this.moveUpBtn = moveUpBtn;
        this.recyclerView = recyclerView;
        this.shimmerFrameMain = shimmerFrameMain;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.toolbarTitle = toolbarTitle;
        this.toolbarTop = toolbarTop;
        this.txtFilter = txtFilter;
        this.txtSort = txtSort;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Uses no parent, so the inflated root gets no container layout params and is attached
     * nowhere.
     */
    @NonNull
    public static JobLibActivityJobsMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static JobLibActivityJobsMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that this call returns the new root. With true, LayoutInflater
        // would return parent, and bind would search the wrong view.
        View root = inflater.inflate(R.layout.job_lib_activity_jobs_main, parent, false);
        // Throws NullPointerException if attachToParent is true while parent is null.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the root has been added. A missing view therefore throws while the root
        // is already inside parent.
        return bind(root);
    }

    /**
     * The root must be a RelativeLayout, or the cast made when the binding is built throws
     * ClassCastException.
     */
    @NonNull
    public static JobLibActivityJobsMainBinding bind(@NonNull View rootView) {
        // Stops at the first required view that is missing and reports its id.
        int id;
        // Each break carries control past the return to the error code below. Because id is set
        // before every lookup, it names exactly the view that was not found.
        missingId: {
            // Lookups follow this order, and only the first absent view is reported. For example,
            // if both footer and txtSort are missing, the message names footer, which is checked
            // earlier.
            id = R.id.actioInfo;
            // The generic result is cast on assignment, so a descendant with this id that is not
            // an AppCompatImageView throws ClassCastException instead of being reported as
            // missing.
            AppCompatImageView actioInfo = ViewBindings.findChildViewById(rootView, id);
            if (actioInfo == null) {
                break missingId;
            }

            id = R.id.actionEdit;
            AppCompatImageView actionEdit = ViewBindings.findChildViewById(rootView, id);
            if (actionEdit == null) {
                break missingId;
            }

            id = R.id.action_search;
            AppCompatImageView actionSearch = ViewBindings.findChildViewById(rootView, id);
            if (actionSearch == null) {
                break missingId;
            }

            id = R.id.company_name;
            TextView companyName = ViewBindings.findChildViewById(rootView, id);
            if (companyName == null) {
                break missingId;
            }

            id = R.id.footer;
            CardView footer = ViewBindings.findChildViewById(rootView, id);
            if (footer == null) {
                break missingId;
            }

            id = R.id.moveUpBtn;
            // A FloatingActionButton is required; a view of another class that has this id fails
            // the cast.
            FloatingActionButton moveUpBtn = ViewBindings.findChildViewById(rootView, id);
            if (moveUpBtn == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.shimmer_frame_main;
            Job_lib_ShimmerFrameLayout shimmerFrameMain = ViewBindings.findChildViewById(rootView, id);
            if (shimmerFrameMain == null) {
                break missingId;
            }

            id = R.id.swipeRefreshLayout;
            SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefreshLayout == null) {
                break missingId;
            }

            id = R.id.toolbar_title;
            TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
            if (toolbarTitle == null) {
                break missingId;
            }

            id = R.id.toolbar_top;
            Toolbar toolbarTop = ViewBindings.findChildViewById(rootView, id);
            if (toolbarTop == null) {
                break missingId;
            }

            id = R.id.txtFilter;
            TextView txtFilter = ViewBindings.findChildViewById(rootView, id);
            if (txtFilter == null) {
                break missingId;
            }

            id = R.id.txtSort;
            TextView txtSort = ViewBindings.findChildViewById(rootView, id);
            if (txtSort == null) {
                break missingId;
            }

            // Reached only when all thirteen lookups succeeded, which keeps every @NonNull field
            // non-null.
            return new JobLibActivityJobsMainBinding((RelativeLayout) rootView, actioInfo,
                    actionEdit, actionSearch, companyName, footer, moveUpBtn, recyclerView,
                    shimmerFrameMain, swipeRefreshLayout, toolbarTitle, toolbarTop, txtFilter,
                    txtSort);
        }
        // getResourceName gives the package:type/entry form of the id. It throws
        // Resources.NotFoundException if the id cannot be resolved in the root's resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
