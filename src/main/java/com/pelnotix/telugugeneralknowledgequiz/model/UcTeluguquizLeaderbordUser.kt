package com.pelnotix.telugugeneralknowledgequiz.model

/**
 * One saved game (a userdata row), in the order UcTeluguquizDBHelper reads its columns. The
 * lifeline and quit flags are read from the row but shown nowhere.
 */
class UcTeluguquizLeaderbordUser(
    val id: Int,
    val userName: String?,
    val createdAt: String?,
    audiencePoll: Boolean,
    fiftyFifty: Boolean,
    phoneFriend: Boolean,
    swap: Boolean,
    gameQuite: Boolean,
    val language: String?,
    val winPrice: String?
)
