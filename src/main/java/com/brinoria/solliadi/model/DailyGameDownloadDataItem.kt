/*
 * Holds one record as an immutable value: seventeen String properties, with the equality, hashing,
 * copy and toString that a Kotlin data class derives from all of its constructor properties.
 */
package com.brinoria.solliadi.model

/**
 * Has the same properties as GameDownloadDataItem plus date. Every property is a non-null String,
 * so id, gameid and levelid must be parsed before numeric use, and no property accepts null.
 */
data class DailyGameDownloadDataItem(val NoData: String,
                                     val answer: String,
                                     val cby: String,
                                     val cdate: String,
                                     val cip: String,
                                     val gameid: String,
                                     val hints: String,
                                     val id: String,
                                     val imagename: String,
                                     val isdelete: String,
                                     val letters: String,
                                     val levelid: String,
                                     val mby: String, val mdate: String,
                                     val date: String,
                                     val mip: String,
                                     val verify:String)
