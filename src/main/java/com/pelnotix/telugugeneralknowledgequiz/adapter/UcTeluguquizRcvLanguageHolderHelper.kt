/*
 * Callback that passes the tapped language string to whoever handles the click.
 */
package com.pelnotix.telugugeneralknowledgequiz.adapter

interface UcTeluguquizRcvLanguageHolderHelper {
    fun onItemClick(language: String)
}
