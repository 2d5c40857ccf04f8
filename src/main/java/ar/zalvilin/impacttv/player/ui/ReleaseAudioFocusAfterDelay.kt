/*
 * Suspending helper that waits 100 ms. Then, if the fragment's audioFocusRequest is set, it passes
 * that request to setAudioFocus with true.
 */
package ar.zalvilin.impacttv.player.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import unnamed.AudioFocusRequest
import unnamed.setAudioFocus

suspend fun CoroutineScope.releaseAudioFocusAfterDelay(fragment: PlayerFragment) {
    delay(100L)
    val audioFocusRequest: AudioFocusRequest? = fragment.audioFocusRequest
    if(audioFocusRequest != null){
        setAudioFocus(audioFocusRequest, true)
    }

}
