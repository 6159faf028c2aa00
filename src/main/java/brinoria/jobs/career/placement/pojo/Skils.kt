/*
 * Pairs the skill text in skills with its id, both Strings.
 */
package brinoria.jobs.career.placement.pojo

data class Skils(
    val id: String,
    val skills: String
)
