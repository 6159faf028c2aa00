/*
 * Holds an id with its english and tamil text, all as Strings.
 */
package brinoria.jobs.career.placement.pojo

data class Type(
    val english: String,
    val id: String,
    val tamil: String
)
