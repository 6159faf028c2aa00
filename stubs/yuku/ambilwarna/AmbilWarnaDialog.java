// Stand-in for yuku's AmbilWarna colour picker (yuku.ambilwarna, not served here): a list of colours; picking one is OK with it, the back key cancels.
package yuku.ambilwarna;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;

public class AmbilWarnaDialog {
    private static final String[] NAMES = {"Black", "Red", "Green", "Blue", "Grey"};
    private static final int[] COLORS = {Color.BLACK, Color.RED, 0xFF008000, Color.BLUE, Color.GRAY};
    private final AlertDialog dialog;

    public interface OnAmbilWarnaListener {
        void onCancel(AmbilWarnaDialog dialog);

        void onOk(AmbilWarnaDialog dialog, int color);
    }

    /**
     * The starting colour and supportsAlpha are ignored, and only five fixed colours can be
     * picked, unlike the library's hue and saturation picker.
     */
    public AmbilWarnaDialog(Context context, int color, boolean supportsAlpha, final OnAmbilWarnaListener listener) {
        dialog = new AlertDialog.Builder(context)
                .setItems(NAMES, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        listener.onOk(AmbilWarnaDialog.this, COLORS[which]);
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface d) {
                        listener.onCancel(AmbilWarnaDialog.this);
                    }
                })
                .create();
    }

    public void show() {
        dialog.show();
    }
}
