package com.brinoria.solliadi.model

/**
 * One level of Puthiruku Pathil (game 10) as the server sends it: the clue in question, the
 * answer, and the letters to build it from in splitword (comma separated).
 */
data class GameDownloadPuthirukulPathil(
    val answer: String,
    val gameid: String,
    val id: String,
    val question: String, val questionid: String,
    val splitword: String
)
