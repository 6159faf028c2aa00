/*
 * Declares a one-method contract that takes a string-keyed map, a string and a view.
 */
package brinoria.jobs.career.placement.interface_

import android.view.View

import java.util.HashMap

interface Job_lib_My_Interface {
    fun Set_Data(map: HashMap<String, Any>, banner_ads: String, findViewById: View)
}
