package app.quadevik;

import com.ixvemex.R;

/** Animations of the payment dialog: a chosen option zooms, the pay button pulses. */
public final class AnimIds {
    public static final int pdf_store_click_animation = R.anim.pdfstore_select;
    public static final int selected_anim = R.anim.pdfstore_select;
    public static final int animationZoomout = R.anim.pdfstore_select;
    public static final int pdf_store_pulse_animation = R.anim.pdfstore_pulse;
    public static final int pay_button_anim = R.anim.pdfstore_pulse;
    public static final int animationClick1 = R.anim.pdfstore_pulse;
}
