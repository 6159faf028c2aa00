/*
 * Wraps Sub_Qualification records in a single list property named list.
 */
package brinoria.jobs.career.placement.pojo

import java.util.ArrayList

data class Job_Sub_Qualification(
    val list: ArrayList<Sub_Qualification>
)
