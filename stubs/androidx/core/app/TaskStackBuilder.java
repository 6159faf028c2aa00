// Stand-in for androidx.core.app.TaskStackBuilder (androidx core, not served here): hands on to the platform's TaskStackBuilder; the one-letter names are the shrunk names the code calls it by.
package androidx.core.app;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

public class TaskStackBuilder {
    private final android.app.TaskStackBuilder stack;

    private TaskStackBuilder(Context context) {
        stack = android.app.TaskStackBuilder.create(context);
    }

    /** create */
    public static TaskStackBuilder h(Context context) { return new TaskStackBuilder(context); }

    /** addNextIntent */
    public TaskStackBuilder a(Intent intent) { stack.addNextIntent(intent); return this; }

    /** addParentStack */
    public TaskStackBuilder g(Class<?> activity) { stack.addParentStack(activity); return this; }

    /** getPendingIntent */
    public PendingIntent i(int requestCode, int flags) { return stack.getPendingIntent(requestCode, flags); }
}
