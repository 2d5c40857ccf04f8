/*
 * Handles an ExoPlayer playback error for the player fragment by either restarting catchup
 * playback from a fallback URL or showing an error screen. invoke first asks fallbackCatchupUrl
 * for a replacement address, and a non-empty one is passed to the fragment's playUrl with nothing
 * else done. Otherwise the retry count is reset and the error group is made visible. A message is
 * then built from a base string plus a detail picked by the exception's type, placed in the error
 * text view, and showErrorScreen is called.
 */
package unnamed

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import ar.zalvilin.impacttv.player.ui.PlayerFragment
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.upstream.HttpDataSource
import java.io.IOException
import ar.zalvilin.impacttv.R.id as PlayerViewIds
import ar.zalvilin.impacttv.R.string as StringRes2
import timber.log.Timber

    class ProcessErrorContinuation(
        private val fragment: PlayerFragment,
        private val exception: ExoPlaybackException
    ) {
        suspend operator fun invoke() {
            // An empty string counts as no fallback, so it falls through to the error screen just
            // as null does.
            val fallbackCatchupUrl: String? = fallbackCatchupUrl()
            val e: IOException?
            if (!fallbackCatchupUrl.isNullOrEmpty()) {
                Timber.tag("PlayerFragment").d(
                    "Restart player for catchup, fallbackCatchupUrl = $fallbackCatchupUrl"
                )
                fragment.playUrl(fallbackCatchupUrl)
            } else {
                Timber.tag("PlayerFragment").d("Unhandled error, show error screen")
                fragment.retryCount = 0
                val element: View = fragment.requireView().findViewById<Group>(PlayerViewIds.groupError)
                element.visibility = View.VISIBLE
                var errorText: String = fragment.getString(StringRes2.player_error_occurred)
                // Each listed branch appends ": " and a detail to the base message, and an
                // unlisted type leaves just the base message.
                when (exception.type) {
                    0 -> {
                        e = exception.sourceException
                        // An HTTP status error shows its response code through the player_code
                        // string, e.g. a 404 response gives the base message, ": " and that string
                        // formatted with 404. Any other source error shows its class's simple
                        // name.
                        if (e is HttpDataSource.InvalidResponseCodeException) {
                            errorText = CommonHelpers.buildConcat(errorText, ": ")
                                .append(
                                fragment.getString(
                                    StringRes2.player_code, *arrayOf<Any>(`e`.responseCode)
                                )
                            ).toString()
                        } else {
                            errorText = CommonHelpers.buildConcat(errorText, ": ")
                                .append(
                                    exception.sourceException.javaClass.simpleName
                                ).toString()
                        }
                    }

                    1 -> {
                        errorText = CommonHelpers.buildConcat(errorText, ": ")
                            .append(
                            exception.rendererException.javaClass.simpleName
                        ).toString()
                    }

                    2 -> {
                        errorText = CommonHelpers.buildConcat(errorText, ": ")
                            .append(
                            exception.unexpectedException.javaClass.simpleName
                            ).toString()
                    }

                    // The exception's own message is appended as it stands, and a null message is
                    // appended by StringBuilder as the text null.
                    3 -> {
                        errorText = CommonHelpers.buildConcat(errorText, ": ")
                            .append(exception.message)
                            .toString()
                    }

                    4 -> {
                        // No nested exception is read here, and a fixed OutOfMemoryError label is
                        // appended instead.
                        errorText = CommonHelpers.appendText(errorText, ": OutOfMemoryError")
                    }

                    else -> {}
                }
                val tvError_1: TextView =
                    fragment.requireView().findViewById<TextView>(PlayerViewIds.tvError)
                tvError_1.setText(errorText)
                fragment.showErrorScreen()
            }
        }

        // Only catchup playback rejected with HTTP 403/404 gets a fallback URL.
        private suspend fun fallbackCatchupUrl(): String? {
            if (PlayerFragment.isCatchupPlayback(fragment) && ((ExoPlayerUtils.isHttpErrorWithCode(
                    exception,
                    403
                ) || ExoPlayerUtils.isHttpErrorWithCode(exception, 404)))
            ) {
                // Without a channel in the current player state no fallback can be built, so null
                // sends invoke to the error screen.
                val channel: Channel? = fragment.playerViewModel.playerLiveData.value?.channel
                if (channel != null) {
                    // The URL is derived from the start, stop and offset of the catchup info held
                    // by the fragment.
                    val fallbackCatchupUrl: String =
                        channel.fallbackCatchupUrl(
                            fragment.catchupInfo!!.start,
                            fragment.catchupInfo!!.stop,
                            fragment.catchupInfo!!.offset
                        )
                    return fallbackCatchupUrl
                }
                return null
            }
            return null
        }
    }
