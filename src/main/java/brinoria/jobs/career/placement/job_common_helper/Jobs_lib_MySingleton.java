/*
 * Shares one Volley request queue across the process. getInstance creates the single instance
 * lazily under a class lock, and the constructor builds the queue from the application context.
 * addToRequestQue sets a retry policy on each request before queuing it.
 */
package brinoria.jobs.career.placement.job_common_helper;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

public class Jobs_lib_MySingleton {
    private static Jobs_lib_MySingleton mInstance;
    private static Context mCtx;
    private RequestQueue requestQueue;
    private Jobs_lib_MySingleton(Context context){
        mCtx=context;
        requestQueue=getRequestQue();

    }
    public static  synchronized Jobs_lib_MySingleton getInstance(Context context){
        if(mInstance==null){
            mInstance =new Jobs_lib_MySingleton(context);
        }
        return mInstance;
    }
    private RequestQueue getRequestQue(){
        if(requestQueue==null){
            requestQueue = Volley.newRequestQueue(mCtx.getApplicationContext());
        }
        return requestQueue;
    }
    public <T> void addToRequestQue(Request<T> request){
        // Sets a 5000 ms initial timeout, one retry and a backoff multiplier of 1, so each request
        // gets at most two attempts.
        request.setRetryPolicy(new DefaultRetryPolicy(5000, 1, 1f));
        requestQueue.add(request);
    }
}
