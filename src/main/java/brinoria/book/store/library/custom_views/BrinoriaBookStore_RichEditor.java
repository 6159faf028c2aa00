/*
 * A plain WebView under its own class; the two-argument constructor is the one layouts inflate it
 * with, and it passes context and attributes on unchanged.
 */
package brinoria.book.store.library.custom_views;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * Shows a book's HTML description.
 */
public class BrinoriaBookStore_RichEditor extends WebView {

    public BrinoriaBookStore_RichEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
