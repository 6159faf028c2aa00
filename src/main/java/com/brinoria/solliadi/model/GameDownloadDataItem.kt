/*
 * Holds one record as an immutable value of sixteen String properties, with equality, hashing,
 * copy and toString derived by the data class from all of them.
 */
package com.brinoria.solliadi.model

/**
 * Matches DailyGameDownloadDataItem except that it has no date property, and no property accepts
 * null.
 */
data class GameDownloadDataItem(val NoData: String,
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
                                val mip: String,
                                val verify:String)
