/*
 * Gson maps the hyphenated JSON keys, such as job-cat, onto these snake_case properties.
 */
package brinoria.jobs.career.placement.pojo

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * jobCount is a String, so it must be parsed before any arithmetic.
 */
data class Category(
    @Expose @SerializedName("id")
    val id: String,
    @Expose @SerializedName("job-cat")
    val job_cat: String,
    @Expose @SerializedName("job-cat-english")
    val job_cat_english: String,
    @Expose @SerializedName("jobCount")
    val jobCount: String
)
