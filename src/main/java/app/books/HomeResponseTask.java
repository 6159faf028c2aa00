/*
 * Parses the body that the worker thread left in the handler's shared array and sends each entry,
 * by its "type", to the matching add method of the fragment. It then passes the side-menu entries
 * and the cart count to the host activity's listeners. The feed array is laid out as sections
 * first, then a side-menu object, then a cart-count object. The task writes the fragment's lastId
 * as it goes and installs HomeScrollListener only after a successful parse, so paging cannot start
 * from a failed first page.
 */
package app.books;

import android.util.Log;
import android.view.View;

import app.util.BookStoreUtils;
import app.util.Messages;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Renders the first page on the UI thread: sections, side menu, cart count, then scroll paging.
 * Every path ends by removing the loading animation, re-enabling swipe and clearing refreshing.
 */
class HomeResponseTask implements Runnable{
    final HomeLoadHandler loadHandler;
    HomeResponseTask(HomeLoadHandler loadHandler){
        this.loadHandler=loadHandler;
    }

    @Override
    public void run() {
        if (loadHandler.loadResult[0] != null){
            try {
                // These are tests on the whole body; any match takes the error branch.
                // That branch shows the server error when online and the network error otherwise.
                if (!loadHandler.loadResult[0].contains("nodata")&&!loadHandler.loadResult[0].contains(Messages.statusFailedJson)&&!loadHandler.loadResult[0].trim().equals("[]")){
                    JSONArray mainArray=new JSONArray(loadHandler.loadResult[0]);
                    // Example: after loadHome, lastId is "0"; an array of 6 entries gives "4" for
                    // its 4 sections. The loop then overwrites it with each section's lastid, so
                    // the value that remains is the lastid of the last section.
                    loadHandler.fragment.lastId=""+(Integer.parseInt(loadHandler.fragment.lastId)+mainArray.length()-2);
                    Log.i(loadHandler.fragment.tag,"first_load last_id new arrivals : "+ loadHandler.fragment.lastId);
                    Log.i(loadHandler.fragment.tag,"first_load last_id new arrivals : "+ loadHandler.fragment.lastId);
                    // The last two entries are the side-menu and cart objects, not sections. An
                    // unknown type adds nothing but still supplies lastid.
                    for (int i=0; i<mainArray.length()-2; i++){
                        JSONObject childObject=mainArray.getJSONObject(i);
                        Log.i(loadHandler.fragment.tag,"first_load type : "+childObject.getString("type"));
                        if (childObject.getString("type").equals("slider")){
                            loadHandler.fragment.addSlider(childObject.getString("content"));
                        }
                        else if (childObject.getString("type").equals("module")){
                            loadHandler.fragment.addModuleSection(childObject.getString("title"),childObject.getString("app_url"),childObject.getString("content"));
                        }
                        else if (childObject.getString("type").equals("single_product_ad")){
                            loadHandler.fragment.addSingleProductAd(childObject.getString("content"));
                        }
                        else if (childObject.getString("type").equals("category_slider")){
                            loadHandler.fragment.addCategorySection(childObject.getString("type"),childObject.getString("title"),childObject.getString("typeid"),childObject.getString("content"));
                        }
                        else if (childObject.getString("type").equals("offer_zone")){
                            loadHandler.fragment.addOfferZoneSection(childObject.getString("app_url"),childObject.getString("title"),childObject.getString("offer_img"),childObject.getString("content"));
                        }
                        else if (childObject.getString("type").equals("publisher_slider")){
                            loadHandler.fragment.addPublisherSection(childObject.getString("type"),childObject.getString("title"),childObject.getString("typeid"),childObject.getString("content"));
                        }
                        loadHandler.fragment.lastId=childObject.getString("lastid");
                    }
                    // An array with fewer than two entries fails here with a JSONException and
                    // takes the error path. The entries are appended to sideMenuItems, which
                    // loadHome emptied.
                    JSONArray sideMenuArray=mainArray.getJSONObject(mainArray.length()-2).getJSONArray("side_menu");
                    for (int j=0; j<sideMenuArray.length(); j++){
                        JSONObject childObject=sideMenuArray.getJSONObject(j);
                        HashMap<String, Object> map=new HashMap<>();
                        map.put("tid",childObject.getString("tid"));
                        map.put("title",childObject.getString("title"));
                        map.put("link",childObject.getString("link"));
                        loadHandler.fragment.sideMenuItems.add(map);
                    }

                    //send side menu items
                    loadHandler.fragment.sideMenuListener.onItemsLoaded(loadHandler.fragment.sideMenuItems);


                    //global_cart_count : store cart count and notify the cart listener
                    JSONObject jsonObject = mainArray.getJSONObject(mainArray.length() - 1);
                    // The count is stored as a string under global_cart_count before the cart
                    // listener is notified.
                    if (jsonObject.getString("cart_count") != null) {
                        loadHandler.fragment.prefs.putString(loadHandler.fragment.context, "global_cart_count", jsonObject.getString("cart_count"));
                        loadHandler.fragment.cartListener.onCartCountChanged();
                    }

                    // The listener is set after each successful first load, so scroll paging
                    // starts only once a page has rendered.
                    loadHandler.fragment.scrollView.setScrollViewListener(new HomeScrollListener(this));
                }
                else {
                    if (BookStoreUtils.isNetworkAvailable(loadHandler.fragment.context)){
                        loadHandler.fragment.showServerError(true);
                    }
                    else {
                        loadHandler.fragment.showNetworkError(true);
                    }
                }
            } catch (JSONException e) {
                // A failure partway through the loop also hides the sections already added,
                // because both error displays set contentLayout to GONE.
                e.printStackTrace();
                Log.i(loadHandler.fragment.tag,loadHandler.fragment.handlerResponsePrefix+"first_load_home"+e);
                System.out.println(loadHandler.fragment.tag+" "+ loadHandler.fragment.handlerResponsePrefix+"first_load_home"+e);
                if (BookStoreUtils.isNetworkAvailable(loadHandler.fragment.context)){
                    loadHandler.fragment.showServerError(true);
                }
                else {
                    loadHandler.fragment.showNetworkError(true);
                }
            }
        }
        else {
            // A null body comes only from ApiClient.post returning null; it shows the server error
            // without checking connectivity.
            loadHandler.fragment.showServerError(true);
        }
        loadHandler.fragment.loadingImage.setVisibility(View.GONE);
        loadHandler.fragment.loadingAnimation.stop();
        loadHandler.fragment.swipeRefresh.setEnabled(true);
        // Clearing this lets loadMoreHome append its replies again.
        loadHandler.fragment.refreshing=false;
    }

}
