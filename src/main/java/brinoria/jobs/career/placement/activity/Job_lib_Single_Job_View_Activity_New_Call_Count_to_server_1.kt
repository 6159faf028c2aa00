/*
 * Retrofit callback that only logs the server's reply: on success it logs the "status" of the
 * first returned map, then logs the whole body in every case, and on failure logs the error
 * message.
 */
package brinoria.jobs.career.placement.activity

import android.util.Log
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class Job_lib_Single_Job_View_Activity_New_Call_Count_to_server_1 :
    Callback<ArrayList<HashMap<String, String>>> {
    override fun onResponse(
        call: Call<ArrayList<HashMap<String, String>>>?,
        response: Response<ArrayList<HashMap<String, String>>>
    ) {
        if (response.isSuccessful) {
            val body = response.body()
            // Expects a non-null body with at least one map holding "status"; an empty list or a
            // missing key throws here.
            val status = body!![0]["status"]
            Log.e("JOBS_LIB_CALL_RESPONCE", status!!)
        }
        Log.e("JOBS_LIB_CALL_RESPONCE", response.body().toString())
    }

    override fun onFailure(call: Call<ArrayList<HashMap<String, String>>>?, t: Throwable) {
        val message = "Got error : " + t.localizedMessage
        Log.e("TAG", message)
    }
}
