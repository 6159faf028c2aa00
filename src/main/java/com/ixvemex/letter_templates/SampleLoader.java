/*
 * Runs off the UI thread to fetch the sample letters stored for the activity's main category and
 * the clicked list entry, logs how many came back, and posts the list to the UI thread through
 * SampleResultRunnable.
 */
package com.ixvemex.letter_templates;

import android.util.Log;

import com.ixvemex.letter_templates.Room_DB.MainApplication;

import java.util.List;

class SampleLoader implements Runnable
{
    final SubCatItemClickListener listener;
    final MainApplication application;
    final int position;

    SampleLoader(SubCatItemClickListener listener, MainApplication application, int position)
    {
        this.listener = listener;
        this.application = application;
        this.position = position;
    }

    @Override
    public void run()
    {
        // position indexes activity.items, which also holds the inserted "ADS" rows, so a tap on
        // such a row looks up "ADS" as the sub category.
        final List<String> samples = this.application.getExternalDatabase().letterDao().getSamples(this.listener.activity.mainCategory, this.listener.activity.items.get(this.position));

        System.out.println("val " + samples.size());

        Log.d("TAG", "size: " + samples.size());
        Log.d("wooooo", "select lettersamples from lettertemp where Category=" + this.listener.activity.mainCategory + " AND sub=" + this.listener.activity.items.get(this.position));

        this.listener.activity.runOnUiThread(new SampleResultRunnable(this, samples));
    }
}
