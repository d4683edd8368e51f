/*
 * Declares one callback, onTimeEnd, which takes no arguments and returns nothing.
 */
package com.pelnotix.telugugeneralknowledgequiz.view

interface UcTeluguquizTimeShapeListner {
    fun onTimeEnd()
}
