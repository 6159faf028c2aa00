/*
 * Applies the loaded samples on the UI thread: an empty result does nothing; otherwise the first
 * sample becomes the selected id, the id and entry name are saved, and the activity closes and
 * opens MainActivity.
 */
package com.ixvemex.letter_templates;

import android.content.Intent;

import java.util.List;

class SampleResultRunnable implements Runnable
{
    final SampleLoader loader;
    final List samples;

    SampleResultRunnable(SampleLoader loader, List samples)
    {
        this.loader = loader;
        this.samples = samples;
    }

    @Override
    public void run()
    {
        if (this.samples.size() > 0) {
            this.loader.listener.activity.selectedId = (String) this.samples.get(0);

            // The preferences are written before MainActivity is started; finish() only marks the
            // activity to close, so the startActivity call after it still runs.
            this.loader.listener.activity.prefs.putString(this.loader.listener.activity.getApplicationContext(), "pos", this.loader.listener.activity.selectedId);
            this.loader.listener.activity.prefs.putString(this.loader.listener.activity.getApplicationContext(), "name", this.loader.listener.activity.items.get(this.loader.position));

            this.loader.listener.activity.finish();

            this.loader.listener.activity.prefs.putString(this.loader.listener.activity, "type", "normal");

            Intent intent = new Intent(this.loader.listener.activity, MainActivity.class);
            this.loader.listener.activity.startActivity(intent);
        }
    }
}
