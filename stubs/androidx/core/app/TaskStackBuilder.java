// Stand-in for androidx.core.app.TaskStackBuilder (androidx core, not served here): hands on to the platform's TaskStackBuilder.
package androidx.core.app;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

public class TaskStackBuilder {
    private final android.app.TaskStackBuilder stack;

    private TaskStackBuilder(Context context) {
        stack = android.app.TaskStackBuilder.create(context);
    }

    public static TaskStackBuilder create(Context context) { return new TaskStackBuilder(context); }

    public TaskStackBuilder addNextIntent(Intent intent) { stack.addNextIntent(intent); return this; }

    public TaskStackBuilder addParentStack(Class<?> activity) { stack.addParentStack(activity); return this; }

    public PendingIntent getPendingIntent(int requestCode, int flags) { return stack.getPendingIntent(requestCode, flags); }
}
