/*
 * Handles a tap on a sub category row by passing the tapped position to a SampleLoader on the
 * background executor, which keeps the database query off the UI thread.
 */
package com.ixvemex.letter_templates;

import android.view.View;
import android.widget.AdapterView;

import com.ixvemex.letter_templates.Room_DB.MainApplication;

import utils.AppExecutors;

class SubCatItemClickListener implements AdapterView.OnItemClickListener
{
    final sub_cat activity;

    SubCatItemClickListener(sub_cat activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        MainApplication application = ((MainApplication) this.activity.getApplication());

        AppExecutors.getInstance().backgroundExecutor().execute(new SampleLoader(this, application, position));
    }
}
