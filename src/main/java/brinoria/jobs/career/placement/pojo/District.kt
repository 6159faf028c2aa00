/*
 * Holds one district; count and old_count are kept as Strings, not numbers.
 */
package brinoria.jobs.career.placement.pojo

data class District(
    val count: String,
    val district: String,
    val district_english: String,
    val district_id: String,
    val old_count: String
)
