/*
 * Fills either the book-details screen or the book grid from a load response; the choice depends
 * on whether the handler carries a book view. Both paths treat a null result, a failed status or
 * any "[]" in the text as no data before parsing. Both read cart_count from an extra element after
 * the book data and save it under global_cart_count. The details path writes straight into the
 * book screen's package-visible views and installs ReadMoreClickListener. The grid path appends
 * rows to the activity's bookList, advances lastId and installs PaginationScrollListener.
 */
package brinoria.book.store.library.activity;

import android.database.Cursor;
import android.graphics.Paint;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.HashMap;

import app.util.Messages;

import brinoria.book.store.library.custom_views.autoimageslider.TransformAnimation;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.indicator.IndicatorAnimation;

/**
 * Applies the book-details response on the main thread. Expected shape is a JSON array: element 0
 * holds the book fields and element 1 holds cart_count. A JSONException stops filling partway, and
 * only the loader is then hidden, so the scroll view stays hidden. For the book grid it applies the
 * first page instead (see runForBookList).
 */
class FirstLoadRunnable implements Runnable {
    
    /**
     * Holds the shared result array and either bookView or the grid activity.
     * ReadMoreClickListener reaches the book screen through this field.
     */
    final FirstLoadHandler handler;

    FirstLoadRunnable(FirstLoadHandler firstLoadHandler) {
        this.handler = firstLoadHandler;
    }

    @Override
    public void run() {
        // A null bookView sends the response to the grid path, which then relies on
        // handler.activity.
        if (handler.bookView != null) {
            runForBookView();
        } else {
            runForBookList();
        }
    }

    private void runForBookView() {
        if (handler.result[0] != null) {
            try {
                // Both tests are substring checks on the raw text, so a "[]" anywhere in the
                // response, not only an empty top-level array, shows the error panel.
                if (handler.result[0].contains(Messages.statusFailedJson) || handler.result[0].contains("[]")) {
                    handler.bookView.showLoadError(true);
                } else {
                    JSONArray jsonArray = new JSONArray(handler.result[0]);
                    JSONObject jsonObject = jsonArray.getJSONObject(0);
                    handler.bookView.tv_bookname.setText(jsonObject.getString("title")
                            + "");
                    handler.bookView.setBookId(jsonObject.getString("bookid"));
                    handler.bookView.setInCart(jsonObject.getString("in_cart"));

                    // Thumbnails arrive as one comma-separated string. For example, "a.jpg,b.jpg"
                    // gives two slides and turns on auto-cycling every 3 seconds, while a single
                    // path disables cycling and infinite scrolling.
                    String[] thumbNailImagesPath = jsonObject.getString("thumbnail_image").split("\\,");

                    BrinoriaBookStore_Books_View.SliderImageAdapter customImageAdapter = handler.bookView.new SliderImageAdapter(handler.bookView, thumbNailImagesPath);
                    handler.bookView.slider.setSliderAdapter(customImageAdapter);
                    if (thumbNailImagesPath.length > 1) {
                        handler.bookView.slider.setIndicatorAnimation(IndicatorAnimation.SLIDE);
                        handler.bookView.slider.setSliderTransformAnimation(TransformAnimation.SIMPLETRANSFORMATION);
                        handler.bookView.slider.setAutoCycleDirection(0);
                        handler.bookView.slider.setScrollTimeInSec(3);
                        handler.bookView.slider.setAutoCycle(true);
                        handler.bookView.slider.startAutoCycle();
                    } else {
                        handler.bookView.slider.setAutoCycle(false);
                        handler.bookView.slider.setInfiniteAdapterEnabled(false);
                    }

                    // An empty sample_images string splits into one empty entry. The length-1
                    // branch treats that as no samples and leaves the section as the layout set
                    // it.
                    handler.bookView.sampleImagesString = jsonObject.getString("sample_images").split("\\,");

                    if (handler.bookView.sampleImagesString.length > 0) {
                        if (handler.bookView.sampleImagesString.length == 1) {
                            if (handler.bookView.sampleImagesString[0].trim().length() > 0)
                                handler.bookView.ll_sample_images.setVisibility(View.VISIBLE);
                        } else {
                            handler.bookView.ll_sample_images.setVisibility(View.VISIBLE);
                        }
                        Log.i("dragon_test", "sameple_images size : " + handler.bookView.sampleImagesString.length);
                        Log.i("dragon_test", "sameple_images size : " + handler.bookView.sampleImagesString[0]);

                    }

                    // discount_per, book_amount and discount_am must be whole-number strings.
                    // Integer.parseInt throws NumberFormatException, which the JSONException catch
                    // below does not handle.
                    if (Integer.parseInt(jsonObject.getString("discount_per") + "") != 0) {
                        handler.bookView.ll_discount_per.setVisibility(View.VISIBLE);
                        handler.bookView.discountPercentText.setVisibility(View.VISIBLE);
                        handler.bookView.discountPercentText.setText(jsonObject.getString("discount_per") + "% OFF");
                    } else {
                        handler.bookView.ll_discount_per.setVisibility(View.GONE);
                        handler.bookView.discountPercentText.setVisibility(View.GONE);
                    }
                    handler.bookView.discountAmountText.setText("\u20b9" + jsonObject.getString("discount_am"));
                    handler.bookView.discount_amount = jsonObject.getString("discount_am") + "";

                    handler.bookView.bookAmountText.setText("\u20b9" + jsonObject.getString("book_amount"));

                    handler.bookView.book_amount = jsonObject.getString("book_amount") + "";
                    // The original price is shown, struck through, only when it exceeds the
                    // discounted price; for example, 500 against 400 shows it, while equal amounts
                    // hide it.
                    if (Integer.parseInt(jsonObject.getString("book_amount") + "") >
                            Integer.parseInt(jsonObject.getString("discount_am") + "")) {
                        handler.bookView.bookAmountText.setVisibility(View.VISIBLE);
                    } else {
                        handler.bookView.bookAmountText.setVisibility(View.GONE);
                    }

                    handler.bookView.bookAmountText.setPaintFlags(
                            handler.bookView.bookAmountText.getPaintFlags()
                                    | Paint.STRIKE_THRU_TEXT_FLAG);

                    if (jsonObject.getString("publisher_name").trim().length() > 0) {
                        handler.bookView.ll_publishername.setVisibility(View.VISIBLE);
                        handler.bookView.publisherNameText.setText(jsonObject.getString("publisher_name")
                                + "");
                    }

                    if (jsonObject.getString("author_name").trim().length() > 0) {
                        handler.bookView.ll_authorrname.setVisibility(View.VISIBLE);
                        handler.bookView.authorNameText.setText(jsonObject.getString("author_name")
                                + "");
                    }

                    if (jsonObject.getString("pages").trim().length() > 0) {
                        if (!jsonObject.getString("pages").trim().equals("0")) {
                            handler.bookView.ll_pages.setVisibility(View.VISIBLE);
                            handler.bookView.pagesText.setText(jsonObject.getString("pages") + "");
                        }
                    }

                    if (jsonObject.getString("width").trim().length() > 0) {
                        try {
                            // Strips cm before the zero test, so "0cm" stays hidden while "12cm"
                            // is shown exactly as sent.
                            if(!jsonObject.getString("width").trim().replace("cm", "").equals("0")) {
                                handler.bookView.ll_width.setVisibility(View.VISIBLE);
                                handler.bookView.tvWidth.setText(jsonObject.getString("width") + "");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    if (jsonObject.getString("height").trim().length() > 0) {
                        try {
                            if(!jsonObject.getString("height").trim().replace("cm", "").equals("0")) {
                                handler.bookView.ll_height.setVisibility(View.VISIBLE);
                                handler.bookView.tvHeight.setText(jsonObject.getString("height") + "");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    if (jsonObject.getString("thickness").trim().length() > 0) {
                        try {
                            if(!jsonObject.getString("thickness").trim().replace("cm", "").equals("0")) {
                                handler.bookView.ll_thickness.setVisibility(View.VISIBLE);
                                handler.bookView.tvThickness.setText(jsonObject.getString("thickness") + "");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    if (jsonObject.getString("weight").trim().length() > 0) {
                        handler.bookView.ll_weight.setVisibility(View.VISIBLE);
                        // Adds a g suffix only when none is present. "350" shows as "350g", while
                        // "1kg" and "350 g" are shown unchanged because both contain g.
                        if (jsonObject.getString("weight").trim().contains("g")) {
                            handler.bookView.tvWeight.setText(jsonObject.getString("weight")
                                    + "");
                        } else {
                            handler.bookView.tvWeight.setText(jsonObject.getString("weight")
                                    + "g");
                        }
                    }

                    if (jsonObject.getString("edition").trim().length() > 0) {
                        handler.bookView.ll_editon.setVisibility(View.VISIBLE);
                        handler.bookView.tvEdition.setText(jsonObject.getString("edition") + "");
                    }

                    if (jsonObject.getString("first_publishedyear").trim().length() > 0) {
                        if (!jsonObject.getString("first_publishedyear").trim().equals("0")) {
                            handler.bookView.ll_first_publishedyear.setVisibility(View.VISIBLE);
                            handler.bookView.tvPublishedYear.setText(jsonObject.getString("first_publishedyear") + "");
                        }
                    }

                    // The response key is spelled conatct. A number that lacks +91 gets "+91 "
                    // prepended.
                    if (jsonObject.getString("conatct").trim().length() > 0) {
                        if (jsonObject.getString("conatct").trim().contains("+91")) {
                            handler.bookView.tvcontact.setText(jsonObject.getString("conatct").trim() + "");
                        } else {
                            handler.bookView.tvcontact.setText("+91 " + jsonObject.getString("conatct").trim() + "");
                        }
                    }

                    if ((jsonObject.getString("description")
                            .trim()).length() > 0) {
                        handler.bookView.descriptionView.setVisibility(View.VISIBLE);
                        // The description starts clipped to 300 pixels tall. Read more appears
                        // when the raw HTML, tags included, is longer than 120 characters, and
                        // ReadMoreClickListener later removes the height cap.
                        handler.bookView.descriptionView.setLayoutParams(new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, 300));

                        jsonObject.getString(
                                "description");
                        handler.bookView.descriptionView.loadDataWithBaseURL("", jsonObject.getString("description"), "text/html", "utf-8", null);

                        if (jsonObject.getString("description").length() > 120) {
                            handler.bookView.readMoreText.setVisibility(View.VISIBLE);
                        } else {
                            handler.bookView.readMoreText.setVisibility(View.GONE);
                        }

                        handler.bookView.readMoreText.setOnClickListener(new ReadMoreClickListener(this));
                    } else {
                        handler.bookView.descriptionView.setVisibility(View.GONE);
                    }

                    // An empty in_cart leaves the label as it was. "0" means the book is not in
                    // the cart, and any other value means it is.
                    if (!jsonObject.getString("in_cart").isEmpty()) {
                        if (jsonObject.getString("in_cart").equals("0")) {
                            handler.bookView.addToCartButton.setText("ADD TO CART");
                        } else {
                            handler.bookView.addToCartButton.setText("GO TO CART");
                        }
                    }

                    // The cart count sits in element 1. getString throws when cart_count is absent
                    // rather than returning null, so a missing count reaches the catch after the
                    // details are already filled.
                    JSONObject cartObject = jsonArray.getJSONObject(1);
                    if (cartObject.getString("cart_count") != null) {
                        handler.bookView.preferences.setPref(handler.bookView, "global_cart_count",
                                cartObject.getString("cart_count") + "");
                        handler.bookView.updateCartBadge();
                    }

                    // ll_content stays hidden for screens opened with a callFrom extra, while the
                    // scroll view is shown in both cases.
                    if (!handler.bookView.possibleFromMy) {
                        handler.bookView.ll_content.setVisibility(View.VISIBLE);
                    }
                    handler.bookView.scl.setVisibility(View.VISIBLE);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Log.i(handler.bookView.logTag, handler.bookView.handlerLog + "first_load" + e);
            }
        } else {
            handler.bookView.showLoadError(true);
        }
        // Runs after every handled outcome, so the loader stops even when parsing failed or the
        // error panel was shown.
        handler.bookView.loader.setVisibility(View.GONE);
        handler.bookView.animation_news.stop();
    }

    private void runForBookList() {
        if (handler.result[0] != null) {
            try {

                // A failed status and "[]" both lead to the empty state, while a null result leads
                // to the load-error state.
                if (handler.result[0].contains(Messages.statusFailedJson)) {
                    handler.activity.setEmptyState(true);
                } else if (handler.result[0].contains("[]")) {
                    handler.activity.setEmptyState(true);
                } else {
                    JSONArray arr = new JSONArray(handler.result[0]);
                    // Every element but the last is a book, so lastId advances by the book count.
                    // From "0" with 11 elements (10 books plus the count row), it becomes "10".
                    // lastId must already hold a number.
                    handler.activity.lastId = ""
                            + (Integer.parseInt(handler.activity.lastId) + arr.length() - 1);
                    Log.i(handler.activity.logTag,
                            "first_load last_id new arrivals : " + handler.activity.lastId);
                    for (int i = 0; i < arr.length() - 1; i++) {
                        JSONObject jsonobject = arr.getJSONObject(i);
                        HashMap<String, Object> map = new HashMap<String, Object>();

                        map.put("bookid", jsonobject.getString("bookid"));
                        map.put("book_amount", jsonobject.getString("book_amount"));
                        map.put("discount_am", jsonobject.getString("discount_am"));
                        map.put("discount_per", jsonobject.getString("discount_per"));
                        map.put("consider_stock", jsonobject.getString("consider_stock"));
                        map.put("qnty_consider", jsonobject.getString("qnty_consider"));
                        map.put("thumbnail_image", jsonobject.getString("thumbnail_image"));
                        map.put("title", jsonobject.getString("title"));
                        map.put("weight", jsonobject.getString("weight"));
                        map.put("stock", jsonobject.getString("stock"));
                        map.put("app_url", jsonobject.getString("app_url"));

                        // Registered users get the wishlist flag from the server. Otherwise it is
                        // "1" when the bookid has a row in the local fav_table and "0" when it
                        // does not.
                        if (handler.activity.prefs.read(handler.activity,
                                "books_reg_status").equals("Registration complete")) {
                            map.put("wishlist", jsonobject.getString("wishlist"));
                        } else {
                            Cursor cursor = handler.activity.favDatabase
                                    .rawQuery("select * from fav_table where bookid = ?",
                                            new String[]{jsonobject.getString("bookid")});
                            cursor.moveToFirst();
                            int count = cursor.getCount();
                            if (cursor.getCount() != 0) {
                                map.put("wishlist", "1");
                            } else {
                                map.put("wishlist", "0");
                            }
                            cursor.close();
                        }

                        map.put("in_cart", jsonobject.getString("in_cart"));

                        // Rows are appended, so earlier pages stay. If a later row throws, the
                        // rows added so far remain in bookList, but the adapter is not notified.
                        handler.activity.bookList.add(map);
                    }

                    // The last row carries the cart count rather than a book.
                    JSONObject jsonobject = arr.getJSONObject(arr.length() - 1);
                    if (jsonobject.getString("cart_count") != null) {
                        handler.activity.prefs.write(
                                handler.activity,
                                "global_cart_count",
                                jsonobject.getString("cart_count"));
                        handler.activity.updateCartCount();
                    }

                    // The adapter is notified and the list shown only when bookList holds at least
                    // one row.
                    if (handler.activity.bookList.size() > 0) {
                        handler.activity.bookAdapter.notifyDataSetChanged();
                        handler.activity.recyclerView
                                .setVisibility(View.VISIBLE);
                    }

                    // Attached only after a successful parse, so an empty, failed or unparsable
                    // response adds no pagination listener.
                    handler.activity.recyclerView
                            .addOnScrollListener(new PaginationScrollListener(
                                    FirstLoadRunnable.this));
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Log.i(handler.activity.logTag,
                        handler.activity.handlerResponsePrefix + "first_load" + e);
            }
        } else {
            handler.activity.setLoadErrorState(true);
        }
        // Common cleanup after any handled outcome: hides the loader, clears isRefreshing and
        // re-enables swipe refresh.
        handler.activity.loaderImage.setVisibility(View.GONE);
        handler.activity.loaderAnimation.stop();
        handler.activity.isRefreshing = false;
        handler.activity.swipeRefresh.setEnabled(true);
    }
}
