package brinoria.jobs.career.placement.activity

import android.annotation.SuppressLint
import android.util.Log
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.ArrayList
import java.util.HashMap

class CallCountToServerCallback : Callback<ArrayList<HashMap<String, String>>> {
    override fun onFailure(
        call: Call<ArrayList<HashMap<String, String>>>,
        t: Throwable
    ) {
        Log.e("TAG", "Got error : " + t.localizedMessage)
    }

    @SuppressLint("LongLogTag")
    override fun onResponse(
        call: Call<ArrayList<HashMap<String, String>>>,
        response: Response<ArrayList<HashMap<String, String>>>
    ) {
        if (response.isSuccessful()) {
            val body = response.body()
            // Logs the "status" key of the first map in the body; a null body, an empty
            // list or a missing key is logged as "null".
            val first = body?.getOrNull(0)
            val status = first?.get("status")
            Log.e(TAG, status.toString())
        }
        // Runs for every response, including unsuccessful ones; a null body is logged as "null".
        Log.e(TAG, response.body().toString())
    }

    companion object {
        private val TAG = "JOBS_LIB_CALL_RESPONCE"
    }
}
