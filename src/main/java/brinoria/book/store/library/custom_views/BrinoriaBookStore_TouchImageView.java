package brinoria.book.store.library.custom_views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * A full-screen sample image page.
 */
public class BrinoriaBookStore_TouchImageView extends ImageView {

    public BrinoriaBookStore_TouchImageView(Context context) {
        super(context);
    }

    public BrinoriaBookStore_TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
