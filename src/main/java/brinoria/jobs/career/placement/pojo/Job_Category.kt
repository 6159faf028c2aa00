/*
 * Wraps Category records in a list; two wrappers are equal when their lists match in order.
 */
package brinoria.jobs.career.placement.pojo

import java.util.ArrayList

data class Job_Category(
    val list: ArrayList<Category>
)
