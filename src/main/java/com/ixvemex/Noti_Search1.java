package com.ixvemex;

/**
 * Searches the saved notifications (table save_noti); a tap opens the saved notification in
 * ST_Activity_Bookmark, as the saved list does.
 */
public class Noti_Search1 extends Noti_Search {
    {
        table = "save_noti";
        screen = ST_Activity_Bookmark.class;
    }
}
