/*
 * Passes the worker thread's completion message to the UI thread by running a HomeResponseTask,
 * which reads the fragment and the shared one-element result array held here.
 */
package app.books;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

class HomeLoadHandler extends Handler {
    final HomeFragment fragment;
    final String[] loadResult;
    HomeLoadHandler(HomeFragment fragment, Looper looper, String[] loadResult){
        super(looper);
        this.fragment=fragment;
        this.loadResult=loadResult;
    }
    @Override
    public void handleMessage(@NonNull Message msg) {
        HomeResponseTask responseTask=new HomeResponseTask(this);
        fragment.activity.runOnUiThread(responseTask);
    }

}
