/*
 * Pairs a course name with its id, both held as Strings.
 */
package brinoria.jobs.career.placement.pojo

data class Sub_Qualification(
    val course: String,
    val id: String
)
