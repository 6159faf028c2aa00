/*
 * Creates a new WebView in code each time the view is built, turns JavaScript on, and loads a
 * bundled HTML page.
 */
package com.ixvemex.letter_templates.main;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** The letters' web page (an asset) in a WebView. */
public class WebFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        WebView webView = new WebView(getActivity());
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link taps inside this WebView instead of passing them to a
        // browser app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl("file:///android_asset/letters_web.html");
        return webView;
    }
}
