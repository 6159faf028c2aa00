/*
 * Moves the highlight of a group of payment options to the clicked view. The single-element arrays
 * are shared between the listeners of a group and act as mutable slots for the current and
 * previous option and check image. A click deselects the previous option and its check, stores the
 * new pair and marks it selected. Here the animations start before the check image is set.
 */
package brinoria.pdf.store.library

import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView

import common.R

class SelectPaymentAnimClickListener(private val currentPayment: Array<View?>,
                                     private val previousPayment: Array<View?>,
                                     private val activity: MainActivity,
                                     private val currentCheck: Array<ImageView?>,
                                     private val checkImage: ImageView,
                                     private val previousCheck: Array<ImageView?>,
                                     private val textView: TextView) : View.OnClickListener {

    override fun onClick(v: View) {
        currentPayment[0] = v
        // On the first click of a group the slots are empty, so nothing is deselected.
        if (previousPayment[0] != null) {
            previousPayment[0]!!.setBackground(activity.resources.getDrawable(R.drawable.deselect_payment))
            previousPayment[0]!!.clearAnimation()
            // After the previous option is deselected, the slot points at the clicked view, ready
            // for the next click.
            previousPayment[0] = currentPayment[0]
        } else {
            previousPayment[0] = v
        }
        currentCheck[0] = checkImage
        if (previousCheck[0] != null) {
            previousCheck[0]!!.setImageResource(R.drawable.deselect_check)
            previousCheck[0] = currentCheck[0]
        } else {
            previousCheck[0] = checkImage
        }
        // Clicking the same option twice deselects it and reselects it in one pass, so it ends up
        // selected and animated again.
        currentPayment[0]!!.setBackground(activity.resources.getDrawable(R.drawable.select_payment))
        currentPayment[0]!!.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.zoom_out_one_time))
        textView.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.zoom_out))
        currentCheck[0]!!.setImageResource(R.drawable.select_check)
    }
}
