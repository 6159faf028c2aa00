/*
 * Wraps Workmode records in a single list property named list.
 */
package brinoria.jobs.career.placement.pojo

import java.util.ArrayList

data class Job_Workmode(
    val list: ArrayList<Workmode>
)
