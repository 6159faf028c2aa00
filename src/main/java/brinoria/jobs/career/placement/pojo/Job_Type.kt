/*
 * Wraps Type records; list defaults to null, so callers must check it before iterating.
 */
package brinoria.jobs.career.placement.pojo

import java.util.ArrayList

data class Job_Type(
    val list: ArrayList<Type>?=null

)
