/*
 * Holds a string id paired with a workmode string, compared by value.
 */
package brinoria.jobs.career.placement.pojo

data class Workmode(
    val id: String,
    val workmode: String
)
