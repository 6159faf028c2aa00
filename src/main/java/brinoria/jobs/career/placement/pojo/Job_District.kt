/*
 * Wraps District records in a single list property named list.
 */
package brinoria.jobs.career.placement.pojo

import java.util.ArrayList

data class Job_District(
    val list: ArrayList<District>
)
