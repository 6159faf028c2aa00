package app.callbacks;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Hands the home page's side menu entries (tid, title, link) to the host screen.
 */
public interface ItemsCallback {

    void onItemsLoaded(ArrayList<HashMap<String, Object>> items);
}
