package com.ixvemex.letter_templates;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import utils.PreferenceStore;
import utils.WebViewFontUtil;

public class RichEditor extends WebView {

    /**
     * Each name is searched for inside the upper-cased state string; JUSTUFYLEFT is searched as
     * "JUSTIFYLEFT".
     */
    public enum Decoration {
        BOLD,
        ITALIC,
        SUBSCRIPT,
        SUPERSCRIPT,
        STRIKETHROUGH,
        UNDERLINE,
        H1,
        H2,
        H3,
        H4,
        H5,
        H6,
        ORDEREDLIST,
        UNORDEREDLIST,
        JUSTIFYCENTER,
        JUSTIFYFULL,
        JUSTUFYLEFT,
        JUSTIFYRIGHT,
    }
    /**
     * The page URL is compared in onPageFinished to decide whether the editor page is ready.
     */
    String currentUrl="";
    private String html;
    PreferenceStore utils=new PreferenceStore();

    private OnTextChangeListener textChangeListener;
    private OnDecorationChangeListener decorationChangeListener;
    private OnInitialLoadListener initialLoadListener;
    /**
     * Static, so every construction overwrites it and all instances share the last value read from
     * "pos".
     */
    static String pageName;
    private void dispatchState(String text) {
        String state = text.replaceFirst("re-state://", "").toUpperCase(Locale.ENGLISH);
        List<Decoration> types = new ArrayList<Decoration>();
        for (Decoration type : Decoration.values()) {
            String name = type == Decoration.JUSTUFYLEFT ? "JUSTIFYLEFT" : type.name();
            if (TextUtils.indexOf(state, name) != -1) types.add(type);
        }
        if (decorationChangeListener != null) decorationChangeListener.onDecorationChanged(state, types);
    }
    /**
     * Reads android:gravity from the XML attributes; -1 when absent matches no case. Only exact
     * values match, e.g. center (17) sends both middle and center, while center_horizontal|top
     * (49) sends nothing.
     */
    private void applyAlignment(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, new int[] {
                android.R.attr.gravity
        });

        int gravity = typedArray.getInt(0, -1);
        switch (gravity) {
            case Gravity.CENTER_HORIZONTAL:
                this.loadScript("javascript:RE.setTextAlign(\"center\")");
                break;
            case Gravity.LEFT:
                this.loadScript("javascript:RE.setTextAlign(\"left\")");
                break;
            case Gravity.RIGHT:
                this.loadScript("javascript:RE.setTextAlign(\"right\")");
                break;
            case Gravity.TOP:
                this.loadScript("javascript:RE.setVerticalAlign(\"top\")");
                break;
            case Gravity.BOTTOM:
                this.loadScript("javascript:RE.setVerticalAlign(\"bottom\")");
                break;
            case Gravity.CENTER_VERTICAL:
                this.loadScript("javascript:RE.setVerticalAlign(\"middle\")");
                break;
            case Gravity.CENTER:
                this.loadScript("javascript:RE.setVerticalAlign(\"middle\")");
                this.loadScript("javascript:RE.setTextAlign(\"center\")");
                break;
        }

        typedArray.recycle();
    }
    @SuppressLint("SetJavaScriptEnabled")
    public RichEditor(Context context, AttributeSet attrs) {
        // Uses the platform's default WebView style.
        this(context, attrs, android.R.attr.webViewStyle);
    }
    @SuppressLint("SetJavaScriptEnabled")
    public RichEditor(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);
        // JavaScript must be enabled or none of the queued editor scripts would run.
        getSettings().setJavaScriptEnabled(true);
        setWebChromeClient(new WebChromeClient());
        setWebViewClient(createWebViewClient());
        pageName = utils.getString(context, "pos");
        System.out.println("dbval.get(0)=="+pageName);

        currentUrl = "file:///android_asset/"+pageName+".html";
        loadUrl(currentUrl);
        System.out.println("pos=="+"SETUP_HTML"+currentUrl);
        // Runs after loadUrl, while pageLoaded is still false, so its alignment scripts are queued
        // until the page finishes.
        applyAlignment(context, attrs);
    }

    protected EditorWebViewClient createWebViewClient() {
        return new EditorWebViewClient();
    }
    /**
     * Masks off the alpha byte, e.g. 0xFF336699 becomes "#336699".
     */
    private String toHexColor(int color) {
        return String.format("#%06X", (0xFFFFFF & color));
    }
    private static String toJsLiteralText(String text) {
        StringBuilder sb = new StringBuilder();
        for (char c : String.valueOf(text).toCharArray()) {
            if (Character.isLetterOrDigit(c)) sb.append(c);
            else sb.append(String.format(Locale.ENGLISH, "\\u%04x", (int) c));
        }
        return sb.toString();
    }
    private void runScript(String script) {
        // On KitKat and later the script is evaluated with no result callback; older releases run
        // it as a javascript: URL.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) evaluateJavascript(script, null);
        else {
            loadUrl(script);
            System.out.println("loadUrl=="+script);
        }
    }

    protected class EditorWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            // True only when the finished URL equals currentUrl ignoring case, so finishing any
            // other page clears the flag and makes scripts wait again.
            pageLoaded = url.equalsIgnoreCase(currentUrl);
            if (initialLoadListener != null) initialLoadListener.onLoaded(pageLoaded);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            String decode;
            try {
                // The prefix checks below use the raw URL, while the listeners get the decoded
                // text. UTF-8 is always supported, so the catch branch, which lets the WebView
                // load the URL, is not expected to run.
                decode = URLDecoder.decode(url, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                // No handling
                return false;
            }

            if (TextUtils.indexOf(url, CALLBACK_SCHEME) == 0) {
                dispatchCallback(decode);
                return true;
            } else if (TextUtils.indexOf(url, STATE_SCHEME) == 0) {
                dispatchState(decode);
                return true;
            }
            // Any URL without either scheme gets the WebView's default handling.
            return super.shouldOverrideUrlLoading(view, url);
        }
    }
    // Retries every 100 ms until the editor page has finished loading.
    protected void loadScript(final String script) {
        if (pageLoaded) {
            runScript(script);
            System.out.println("loadUrl=="+"load"+script);
        }
        else {
            // There is no retry limit; a script keeps re-posting itself for as long as pageLoaded
            // stays false.
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadScript(script);
                    System.out.println("loadUrl=="+"else"+script);
                }
            }, 100);
        }
    }
    private void dispatchCallback(String text) {
        // The decoded HTML after the callback prefix becomes the value getHtml returns.
        this.html = text.replaceFirst(CALLBACK_SCHEME, "");
        if (textChangeListener != null) textChangeListener.onTextChanged(this.html);
    }
    public interface OnTextChangeListener {
        void onTextChanged(String text);
    }
    public interface OnDecorationChangeListener {
        void onDecorationChanged(String text, List<Decoration> types);
    }
    public interface OnInitialLoadListener {
        void onLoaded(boolean loaded);
    }
    private static final String CALLBACK_SCHEME = "re-callback://";
    private static final String STATE_SCHEME = "re-state://";
    private boolean pageLoaded;

    public void setHtml(String contents) {
        // Null is treated as empty content.
        if (contents == null) {
            contents = "";
        }
        try {
            // URL-encoding keeps quotes and line breaks from ending the script string, e.g. "a b"
            // is sent as a+b.
            loadScript("javascript:RE.setHtml('" + URLEncoder.encode(contents, "UTF-8") + "');");
        } catch (UnsupportedEncodingException e) {
            // No handling
        }
        // Updated at once, even if the script is still waiting for the page to load.
        this.html = contents;
    }
    public String getHtml() {
        // Returns the last value set by setHtml or reported by the page; null before either
        // happens.
        return html;
    }
    public void setloadUrl(String data) {
        loadScript("javascript:RE.loadurl('" + data + "');");
    }
    public void setItalic() {
        this.loadScript("javascript:RE.setItalic();");
    }
    public void setBold() {
        this.loadScript("javascript:RE.setBold();");
    }
    public void setSuperscript() {
        this.loadScript("javascript:RE.setSuperscript();");
    }
    public void setUnderline() {
        this.loadScript("javascript:RE.setUnderline();");
    }
    public void setStrikeThrough() {
        this.loadScript("javascript:RE.setStrikeThrough();");
    }
    public void setJustifyLeft() {
        this.loadScript("javascript:RE.setJustifyLeft();");
    }
    public void setJustifyRight() {
        this.loadScript("javascript:RE.setJustifyRight();");
    }
    public void setJustifyCenter() {
        this.loadScript("javascript:RE.setJustifyCenter();");
    }
    public void setJustify() {
        this.loadScript("javascript:RE.setJustify();");
    }
    public void setNumbers() {
        this.loadScript("javascript:RE.setNumbers();");
    }
    public void setBullets() {
        this.loadScript("javascript:RE.setBullets();");
    }
    public void setIndent() {
        this.loadScript("javascript:RE.setIndent();");
    }
    public void setOutdent() {
        this.loadScript("javascript:RE.setOutdent();");
    }
    public void undo() {
        this.loadScript("javascript:RE.undo();");
    }
    public void redo() {
        this.loadScript("javascript:RE.redo();");
    }
    public void setBackground(String url) {
        loadScript("javascript:RE.setBackgroundImage('url(" + url + ")');");
    }
    @Override
    public void setBackground(Drawable drawable) {
        // The bitmap is recycled only after it has been encoded to base64, which is then sent to
        // the page as a PNG data URL.
        Bitmap bitmap = WebViewFontUtil.drawableToBitmap(drawable);
        String base64 = WebViewFontUtil.bitmapToBase64(bitmap);
        bitmap.recycle();
        loadScript("javascript:RE.setBackgroundImage('url(data:image/png;base64," + base64 + ")');");
    }
    @Override
    public void setBackgroundColor(int color) {
        // Only the view itself is coloured; no script reaches the page. setEditorBackgroundColor
        // routes through here.
        super.setBackgroundColor(color);
    }
    @Override
    public void setBackgroundResource(int resource) {
        Bitmap bitmap = WebViewFontUtil.decodeResource(getContext(), resource);
        String base64 = WebViewFontUtil.bitmapToBase64(bitmap);
        bitmap.recycle();
        loadScript("javascript:RE.setBackgroundImage('url(data:image/png;base64," + base64 + ")');");
    }
    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        super.setPadding(left, top, right, bottom);
        // The same padding is applied to the view and sent to the page as pixel values.
        this.loadScript("javascript:RE.setPadding('" + left + "px', '" + top + "px', '" + right + "px', '" + bottom + "px');");
    }
    @Override
    public void setPaddingRelative(int start, int top, int end, int bottom) {
        // Start and end are treated as left and right.
        setPadding(start, top, end, bottom);
    }
    public String setFontName(final String name) {
        // The name is sent with a leading space inside the quotes and returned unchanged to the
        // caller.
        this.loadScript("javascript:RE.setfontname(' " + name + "');");
        return name;
    }
    public void setEditorFontSize(int editorFontSize) {
        this.loadScript("javascript:RE.setBaseFontSize('" + editorFontSize + "px');");
    }
    public void setEditorFontColor(int editorFontColor) {
        this.loadScript("javascript:RE.setBaseTextColor('" + toHexColor(editorFontColor) + "');");
    }
    public void setEditorBackgroundColor(int editorBackgroundormColor) {
        setBackgroundColor(editorBackgroundormColor);
    }
    public void setPlaceholder(String placeholder) {
        this.loadScript("javascript:RE.setPlaceholder('" + placeholder + "');");
    }
    public void setEditorWidth(int editorWidth) {
        this.loadScript("javascript:RE.setWidth('" + editorWidth + "px');");
    }
    public void setEditorHeight(int editorHeight) {
        this.loadScript("javascript:RE.setHeight('" + editorHeight + "px');");
    }

    public void setHeading(int heading) {
         this.loadScript("javascript:RE.setHeading('" + heading + "');");
    }

    public void setFontSize(int fontSize) {
        // Values outside 1 to 5 are only logged; the size is still sent to the page.
        if (fontSize > 5 || fontSize < 1) Log.e("RichEditor", "Font size should have a value between 1-7");
        this.loadScript("javascript:RE.setFontSize('" + fontSize + "');");
    }
    public void insertImage(String url, String alt) {
        // prepareInsert is queued before the insert call, and both go through the same load check
        // in that order.
        loadScript("javascript:RE.prepareInsert();");
        loadScript("javascript:RE.insertImage('" + url + "', '" + alt + "');");
    }
    public void insertLink(String url, String title) {
        loadScript("javascript:RE.prepareInsert();");
        // Both arguments pass through toJsLiteralText, so any punctuation in them arrives as
        // escapes.
        loadScript("javascript:RE.insertLink('" + toJsLiteralText(url) + "', '" + toJsLiteralText(title) + "');");
    }
    public void setTodo() {
        loadScript("javascript:RE.prepareInsert();");
        // Each call gets a fresh id from WebViewFontUtil.newTodoId.
        loadScript("javascript:RE.setTodo('" + WebViewFontUtil.newTodoId() + "');");
    }
    public void setTextColor(int color) {
    	 loadScript("javascript:RE.prepareInsert();");
        loadScript("javascript:RE.setTextColor('" + toHexColor(color) + "');");
    }
    
	 public void setTextBackgroundColor(int color) {
		loadScript("javascript:RE.prepareInsert();");
		loadScript("javascript:RE.setTextBackgroundColor('" + toHexColor(color) + "');");
		 }
	 
    public void setlanguages(String url) {
        // The argument is inserted without quotes, so the caller must pass a valid script
        // expression.
        this.loadScript("javascript:RE.setlanguages(" + url + ")");
    }
    public void setInputEnabled(Boolean inputEnabled) {
    	// The Boolean is written out as true or false; a null argument becomes the word null.
    	loadScript("javascript:RE.setInputEnabled(" + inputEnabled + ")");
    }
    public void blurFocus() {
       loadScript("javascript:RE.blurFocus();");
    }
    public void setOnDecorationChangeListener(OnDecorationChangeListener listener) {
        decorationChangeListener = listener;
    }
    public void setOnTextChangeListener(OnTextChangeListener listener) {
        textChangeListener = listener;
    }
    public void setOnInitialLoadListener(OnInitialLoadListener listener) {
        initialLoadListener = listener;
    }
}
