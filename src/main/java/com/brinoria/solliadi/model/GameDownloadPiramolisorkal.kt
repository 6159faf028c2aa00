/*
 * Holds one record of seven non-null String properties as a data class.
 */
package com.brinoria.solliadi.model

data class GameDownloadPiramolisorkal(
    val answer: String,
    val gameid: String,
    val id: String,
    val question: String, val questionid: String,
    val sf_words: String,
    val status: String
)
