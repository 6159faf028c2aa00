package brinoria.jobs.career.placement.job_common_helper;

import android.content.Context;
import android.util.AttributeSet;

import com.ixvemex.FlexboxLayout.FlowLayout;

/**
 * The jobs screens' name for the app's wrapping row layout, FlowLayout: children left to right, a
 * new line when the next one does not fit.
 */
public class Job_lib_FlexboxLayout extends FlowLayout {

    public Job_lib_FlexboxLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
