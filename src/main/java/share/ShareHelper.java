package share;

import android.content.Context;
import android.content.Intent;

/** Shares a text through the system's share sheet. */
public final class ShareHelper {
    public static final ShareHelper INSTANCE = new ShareHelper();

    private ShareHelper() {
    }

    /** Sends subject and text, with link on a line of its own after the text when there is one. */
    public static void share(Context context, String subject, String text, String link) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, subject);
        send.putExtra(Intent.EXTRA_TEXT, link == null || link.isEmpty() ? text : text + "\n" + link);
        Intent chooser = Intent.createChooser(send, subject);
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }
}
