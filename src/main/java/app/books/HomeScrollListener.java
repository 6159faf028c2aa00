/*
 * Requests the next page when the scroll view is exactly at its bottom, for example a last child
 * ending at 2400 with height 800 and scrollY 1600. The request is made only while lastId is not
 * "-1" and exceeds maxLoadedId, and maxLoadedId is updated first so repeated bottom events do not
 * fetch the same page again.
 */
package app.books;

import brinoria.book.store.library.custom_views.BrinoriaBookStore_ScrollViewExt;

class HomeScrollListener implements BrinoriaBookStore_ScrollViewExt.ScrollListener{
    final HomeResponseTask responseTask;
    HomeScrollListener(HomeResponseTask responseTask){
        this.responseTask=responseTask;
    }

    @Override
    public void onScrollChange(BrinoriaBookStore_ScrollViewExt scrollView, int scrollX, int scrollY, int previousX, int previousY) {
        if ((scrollView.getChildAt(scrollView.getChildCount() - 1).getBottom()-(scrollView.getHeight()+scrollView.getScrollY()))==0){
            if (!responseTask.loadHandler.fragment.lastId.equals("-1")&& responseTask.loadHandler.fragment.maxLoadedId<Integer.parseInt(responseTask.loadHandler.fragment.lastId)){
                responseTask.loadHandler.fragment.maxLoadedId=Integer.parseInt(responseTask.loadHandler.fragment.lastId);
                responseTask.loadHandler.fragment.loadMoreHome();
            }
        }
    }
}
