/*
 * Pairs an experience label with its id, both held as Strings.
 */
package brinoria.jobs.career.placement.pojo

data class Experience(
    val experience: String,
    val id: String
)
