/*
 * ProgressBar subclass adding no behaviour; its one constructor forwards context and XML
 * attributes.
 */
package widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/** The editor's loading spinner. */
public class LoadingIndicator extends ProgressBar {
    public LoadingIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
