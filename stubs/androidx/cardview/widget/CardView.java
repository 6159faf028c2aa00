// Stand-in for androidx.cardview (not served here): a FrameLayout drawn as a rounded card with a background colour.
package androidx.cardview.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CardView extends FrameLayout {
    private final GradientDrawable card = new GradientDrawable();

    public CardView(Context context) {
        this(context, null);
    }

    public CardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Layout attributes such as cardCornerRadius and cardBackgroundColor are not read here, unlike
     * androidx's CardView.
     */
    public CardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        card.setColor(0xFFFFFFFF);
        card.setCornerRadius(4 * getResources().getDisplayMetrics().density);
        if (getBackground() == null) setBackground(card);
    }

    public void setCardBackgroundColor(int color) {
        card.setColor(color);
        setBackground(card);
    }

    public void setCardBackgroundColor(ColorStateList color) {
        card.setColor(color);
        setBackground(card);
    }
}
