/*
 * Glide target that shows the loaded bitmap in warningImg as a circular drawable instead of the
 * plain square image.
 */
package brinoria.jobs.career.placement.activity

import android.graphics.Bitmap
import android.widget.ImageView
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import com.bumptech.glide.request.target.BitmapImageViewTarget

class Job_lib_Single_Job_View_Activity_New_Info_Dialog_1(
    private val warningImg: ImageView,
    private val activity: Job_lib_Single_Job_View_Activity
) : BitmapImageViewTarget(warningImg) {
    override fun setResource(resource: Bitmap?) {
        // The activity's resources give the drawable the screen density, so the bitmap is scaled
        // correctly.
        val circularBitmapDrawable = RoundedBitmapDrawableFactory.create(activity.resources, resource)
        circularBitmapDrawable.isCircular = true
        warningImg.setImageDrawable(circularBitmapDrawable)
    }
}
