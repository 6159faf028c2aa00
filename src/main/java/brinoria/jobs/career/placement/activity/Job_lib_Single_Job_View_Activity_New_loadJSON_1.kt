/*
 * Retrofit callback for a String request that ignores the reply body and only logs failures with
 * their localized message.
 */
package brinoria.jobs.career.placement.activity

import android.util.Log
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class Job_lib_Single_Job_View_Activity_New_loadJSON_1 : Callback<String> {
    override fun onResponse(call: Call<String>?, response: Response<String>) {
    }

    override fun onFailure(call: Call<String>?, t: Throwable) {
        val message = "Got error : " + t.localizedMessage
        Log.e("TAG", message)
    }
}
