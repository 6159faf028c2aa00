/*
 * Pairs a qualification name with its id, both held as Strings.
 */
package brinoria.jobs.career.placement.pojo

data class Qualification(
    val id: String,
    val qualification: String
)
