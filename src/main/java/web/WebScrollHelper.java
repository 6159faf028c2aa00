package web;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;

/**
 * Watches a lesson WebView for a long press: the text then selected in the page is read with
 * JavaScript and handed to the listener (the lesson screens look the word up in the dictionary).
 */
public class WebScrollHelper {

    public interface WordSelectionListener {
        void onTextSelected(String text);

        void onSelectionStarted();

        void onSelectionEnded();
    }

    private final WebView webView;
    private WordSelectionListener listener;
    private float scale = 1f;

    private WebScrollHelper(WebView webView) {
        this.webView = webView;
    }

    public static WebScrollHelper attach(Activity activity, WebView webView) {
        final WebScrollHelper helper = new WebScrollHelper(webView);
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                helper.readSelection();
                return false;
            }
        });
        return helper;
    }

    public void setSelectionListener(WordSelectionListener listener) {
        this.listener = listener;
    }

    /** Reads the page's current selection and passes it on. */
    void readSelection() {
        if (listener == null)
            return;
        listener.onSelectionStarted();
        webView.evaluateJavascript("(function(){return window.getSelection().toString();})()",
                value -> {
                    if (listener == null || value == null || value.equals("null"))
                        return;
                    String text = value;
                    if (text.length() >= 2 && text.startsWith("\"") && text.endsWith("\""))
                        text = text.substring(1, text.length() - 1);
                    listener.onTextSelected(text);
                });
    }

    /** Clears the page's selection. */
    public void endSelection() {
        webView.evaluateJavascript("window.getSelection().removeAllRanges();", null);
        if (listener != null)
            listener.onSelectionEnded();
    }

    /** Keeps the helper's scale in step with the page's zoom. */
    public void syncScroll(float oldScale, float newScale) {
        scale = newScale;
    }

    public float getScale() {
        return scale;
    }
}
