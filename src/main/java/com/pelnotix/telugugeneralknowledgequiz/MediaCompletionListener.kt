/*
 * Releases the MediaPlayer given at construction, not the mp argument, when playback completes.
 */
package com.pelnotix.telugugeneralknowledgequiz

import android.media.MediaPlayer

internal class MediaCompletionListener(private val mediaPlayer: MediaPlayer) : MediaPlayer.OnCompletionListener {
    override fun onCompletion(mp: MediaPlayer) {
        mediaPlayer.release()
    }
}
