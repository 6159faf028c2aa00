/*
 * Keeps typed references to the views of the job_lib_activity_job_search layout, whose root is a
 * RelativeLayout. inflate creates the layout and hands the root to bind. bind looks up each of the
 * twelve required views in a fixed order before building the object. The first view not found
 * makes bind throw, so a returned binding has every public field filled.
 */
package brinoria.jobs.career.placement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import brinoria.jobs.career.placement.R;

import androidx.viewbinding.ViewBindings;

/**
 * The constructor is private, so instances come only from bind, and the final fields never change
 * after it.
 */
public final class JobLibActivityJobSearchBinding {
    /**
     * Exposed only through getRoot; no public field refers to the root itself.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AppBarLayout appbar;

    @NonNull
    public final ImageView clearText;

    @NonNull
    public final EditText edSearch;

    @NonNull
    public final RelativeLayout listlay;

    @NonNull
    public final LinearLayout recentSearchHistory;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final RelativeLayout searchHistoryLay;

    @NonNull
    public final TextView textSearch;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView tpopular;

    @NonNull
    public final TextView tsearch;

    @NonNull
    public final AppCompatImageView voiceSearch;

    /**
     * Stores the arguments without checks. bind has already shown that each one is non-null.
     */
    private JobLibActivityJobSearchBinding(@NonNull RelativeLayout rootView,
            @NonNull AppBarLayout appbar, @NonNull ImageView clearText, @NonNull EditText edSearch,
            @NonNull RelativeLayout listlay, @NonNull LinearLayout recentSearchHistory,
            @NonNull RecyclerView recyclerView, @NonNull RelativeLayout searchHistoryLay,
            @NonNull TextView textSearch, @NonNull Toolbar toolbar, @NonNull TextView tpopular,
            @NonNull TextView tsearch, @NonNull AppCompatImageView voiceSearch) {
        this.rootView = rootView;
        this.appbar = appbar;
        this.clearText = clearText;
        this.edSearch = edSearch;
        this.listlay = listlay;
        this.recentSearchHistory = recentSearchHistory;
        this.recyclerView = recyclerView;
        this.searchHistoryLay = searchHistoryLay;
        this.textSearch = textSearch;
        this.toolbar = toolbar;
        this.tpopular = tpopular;
        this.tsearch = tsearch;
        this.voiceSearch = voiceSearch;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root gets no container layout params and is left detached for the caller
     * to place.
     */
    @NonNull
    public static JobLibActivityJobSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static JobLibActivityJobSearchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that the inflater returns the new root rather than parent.
        // parent is still used to build suitable layout params.
        View root = inflater.inflate(R.layout.job_lib_activity_job_search, parent, false);
        // parent must be non-null whenever attachToParent is true, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The given view must be a RelativeLayout, because it is cast to one when the binding is
     * built.
     */
    @NonNull
    public static JobLibActivityJobSearchBinding bind(@NonNull View rootView) {
        // Stops at the first required view that is missing and reports its id.
        int id;
        // id is assigned before each lookup, so a break leaves it holding the id that was not
        // found. The code after the block then reports that id.
        missingId: {
            id = R.id.appbar;
            AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
            if (appbar == null) {
                break missingId;
            }

            id = R.id.clear_text;
            ImageView clearText = ViewBindings.findChildViewById(rootView, id);
            if (clearText == null) {
                break missingId;
            }

            id = R.id.edSearch;
            // The assignment casts the generic result, so a descendant with this id that is not an
            // EditText throws ClassCastException instead of being reported as missing.
            EditText edSearch = ViewBindings.findChildViewById(rootView, id);
            if (edSearch == null) {
                break missingId;
            }

            id = R.id.listlay;
            RelativeLayout listlay = ViewBindings.findChildViewById(rootView, id);
            if (listlay == null) {
                break missingId;
            }

            id = R.id.recent_search_history;
            LinearLayout recentSearchHistory = ViewBindings.findChildViewById(rootView, id);
            if (recentSearchHistory == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.search_history_lay;
            RelativeLayout searchHistoryLay = ViewBindings.findChildViewById(rootView, id);
            if (searchHistoryLay == null) {
                break missingId;
            }

            id = R.id.text_search;
            TextView textSearch = ViewBindings.findChildViewById(rootView, id);
            if (textSearch == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tpopular;
            TextView tpopular = ViewBindings.findChildViewById(rootView, id);
            if (tpopular == null) {
                break missingId;
            }

            id = R.id.tsearch;
            TextView tsearch = ViewBindings.findChildViewById(rootView, id);
            if (tsearch == null) {
                break missingId;
            }

            id = R.id.voice_search;
            AppCompatImageView voiceSearch = ViewBindings.findChildViewById(rootView, id);
            if (voiceSearch == null) {
                break missingId;
            }

            // Reached only after all twelve lookups succeed. The cast fails if the root is not a
            // RelativeLayout.
            return new JobLibActivityJobSearchBinding((RelativeLayout) rootView, appbar, clearText,
                    edSearch, listlay, recentSearchHistory, recyclerView, searchHistoryLay,
                    textSearch, toolbar, tpopular, tsearch, voiceSearch);
        }
        // Converts the numeric id into its package:type/entry name for the message. The view is
        // named only if it was the first one absent in the lookup order.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
