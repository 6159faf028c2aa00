/*
 * Runs an online question search: the text typed on a custom on-screen keyboard is sent as a query
 * to a remote page shown in a WebView, and any link tapped there opens in Web_Activity. The static
 * search method works through the static webView field, so it relies on onCreate having set that
 * field. While a page loads, the WebViewClient shows the shared progress dialog from AppUtils and
 * dismisses it when the page finishes. The ad layout is hidden on every resume when the "pur_ads"
 * preference is "yes".
 */
package com.ixvemex;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatEditText;

import app.util.AppUtils;
import app.util.PrefsHelper;

import app.prefs.PreferenceHelper;
import com.ixvemex.smarttools.cash_tally.CustomKeyboard;

public class Jothidam_Activity extends Activity
{
	/**
	 * Static so the static search method can reach it. It points at the view of the most recently
	 * created instance and is null before any onCreate and after that instance is destroyed.
	 */
	static WebView webView;
	AppCompatEditText searchText;
	CustomKeyboard keyboard;
	ImageView searchButton;
	ProgressBar progressBar;

	/**
	 * Checks the network itself because it can be called without going through the search button.
	 * The key is URL-encoded before it is appended to the query.
	 */
	public static void search(Context context, String key)
	{
		if (AppUtils.isNetworkAvailable(context))
		{
			webView.loadUrl("https://search.example/apps/calqa/search_bd.php?str=" + Uri.encode(key));
			webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
			webView.getSettings().setAllowFileAccess(false);
			webView.getSettings().setAppCacheEnabled(false);

		}
		else
		{
			AppUtils.showToast(context, "இணையதள சேவையை சரிபார்க்கவும் ");
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_qa_jothidam);
		PrefsHelper helper = new PrefsHelper();
		// The custom keyboard is tied to the search field by id. The touch listener below keeps
		// the system keyboard from opening over it.
		keyboard = new CustomKeyboard(this, R.id.keyboardview, R.xml.hexkbd, 0);
		keyboard.registerEditText(R.id.txt_search);
		searchText = findViewById(R.id.txt_search);
		progressBar = findViewById(R.id.progress);
		webView = findViewById(R.id.rv_items);
		searchButton = findViewById(R.id.search_button);
		progressBar.setVisibility(View.GONE);

		PreferenceHelper helper1 = new PreferenceHelper();
		String purchase_status = helper1.getString(Jothidam_Activity.this,"pur_ads");

		searchButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if (AppUtils.isNetworkAvailable(Jothidam_Activity.this))
				{
					keyboard.hideKeyboard();
					search(Jothidam_Activity.this, searchText.getText().toString());

				}
				else
				{
					AppUtils.showToast(Jothidam_Activity.this, "இணையதள சேவையை சரிபார்க்கவும் ");
				}
			}
		});

		// The touch is first passed to the view itself, so the field still handles it, and then
		// the system soft input is hidden. Returning true stops any further handling of the event.
		View.OnTouchListener touchListener = new View.OnTouchListener()
		{
			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				v.onTouchEvent(event);
				InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
				if (imm != null)
				{
					imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
				}

				return true;
			}
		};

		searchText.setOnTouchListener(touchListener);

		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient()
		{
			@Override
			public void onPageFinished(WebView view, String url)
			{
				// Wrapped in try because the progress dialog may be null if no page start has
				// shown one.
				try
				{
					AppUtils.progressDialog.dismiss();
				}
				catch (Exception e)
				{

				}
				super.onPageFinished(view, url);
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon)
			{
				try
				{
					// Any exception while showing the progress dialog is ignored, so the page load
					// goes on.
					AppUtils.showProgress(Jothidam_Activity.this, "ஏற்றுகிறது. காத்திருக்கவும் ", true).show();
				}
				catch (Exception e)
				{

				}

				super.onPageStarted(view, url, favicon);
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url)
			{
				// Tapped links never load in this WebView. The URL is passed to Web_Activity as
				// its "title" extra.
				startActivity(new Intent(Jothidam_Activity.this, Web_Activity.class).putExtra("title", url));
				return true;
			}

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
			{

			}

		});

	}

	/**
	 * Back first closes the custom keyboard if it is showing, and finishes the activity only when
	 * the keyboard is already hidden. All other keys go to the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (keyCode != KeyEvent.KEYCODE_BACK)
		{
			return super.onKeyDown(keyCode, event);

		}
		else if (keyboard.isKeyboardVisible())
		{
			keyboard.hideKeyboard();
		}
		else
		{
			finish();
		}
		return true;
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		LinearLayout layout = findViewById(R.id.ads_lay);
		PreferenceHelper helper2 = new PreferenceHelper();
		String purchase_status = helper2.getString(Jothidam_Activity.this,"pur_ads");
		if (purchase_status.equals("yes"))
		{
			layout.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onDestroy()
	{
		// Clears the static field only while it still points at this instance's view, so a newer
		// instance's WebView is left in place.
		if (webView == findViewById(R.id.rv_items))
		{
			webView = null;
		}
		super.onDestroy();
	}

}
