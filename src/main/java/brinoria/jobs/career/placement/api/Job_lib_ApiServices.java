/*
 * Declares the HTTP calls, each a form-encoded POST whose body comes from the caller's map of
 * fields. Ten calls share the path index_v2_library.php and two share getdata.php; with the same
 * path, verb and encoding, only the field map and the response type Gson parses into set calls on
 * one path apart. Paths are relative, so the folder comes from the Retrofit instance that built
 * the proxy: admin/api/ through getApiService, admin/ through getApiService2.
 */
package brinoria.jobs.career.placement.api;

import retrofit2.Call;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import brinoria.jobs.career.placement.pojo.Job_Category;
import brinoria.jobs.career.placement.pojo.Job_District;
import brinoria.jobs.career.placement.pojo.Job_Experience;
import brinoria.jobs.career.placement.pojo.Job_Qualification;
import brinoria.jobs.career.placement.pojo.Job_Skils;
import brinoria.jobs.career.placement.pojo.Job_Sub_Qualification;
import brinoria.jobs.career.placement.pojo.Job_Type;
import brinoria.jobs.career.placement.pojo.Job_Workmode;
import brinoria.jobs.career.placement.pojo.Job_lib_Job_Details;
import brinoria.jobs.career.placement.pojo.Job_lib_Whole_JobList;

public interface Job_lib_ApiServices {
    /**
     * Each map entry becomes one URL-encoded form field, and Retrofit throws when the map holds a
     * null key or value as the request is built.
     */
    @FormUrlEncoded
    @POST("index_v2_library.php")
    Call<Job_Type> getJobType(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("index_v2_library.php")
    Call<Job_Sub_Qualification> getSubQualification(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("index_v2_library.php")
    Call<Job_Qualification> getQualification(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("index_v2_library.php")
    Call<Job_District> getDistrict(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("index_v2_library.php")
    Call<Job_Category> getCategory(@FieldMap Map<String, String> params);

    /**
     * The answer must be a JSON object; its list key fills Job_lib_Whole_JobList.
     */
    @FormUrlEncoded
    @POST("index_v2_library.php")
    Call<Job_lib_Whole_JobList> getJobList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("index_v2_library.php")
    Call<Job_lib_Job_Details> getJobDetails(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("index_v2_library.php")
    Call<Job_Workmode> getWorkMode(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("index_v2_library.php")
    Call<Job_Experience> getExperience(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("index_v2_library.php")
    Call<Job_Skils> getSkills(@FieldMap Map<String, String> params);

    /**
     * Expects a JSON array of flat objects whose values Gson reads as strings; the call reaches
     * admin/getdata.php only through getApiService2.
     */
    @FormUrlEncoded
    @POST("getdata.php")
    Call<ArrayList<HashMap<String, String>>> Send_View_Count(@FieldMap Map<String, String> params);

    /**
     * Expects one JSON object, not an array, unlike Send_View_Count on the same path.
     */
    @FormUrlEncoded
    @POST("getdata.php")
    Call<HashMap<String, String>> Last_Login(@FieldMap Map<String, String> params);

}
