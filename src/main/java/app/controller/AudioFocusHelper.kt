/*
 * Wraps AudioManager focus handling for music playback, using an AudioFocusRequest on Android O
 * and later and the stream-based call before that. A listener must be set through
 * setFocusChangeListener before requestFocus will ask for anything. focusRequested records an
 * outstanding request so that abandonFocus releases it only once. On Android S and later the
 * stored listener is a wrapper that also pauses or ducks the attached PlaybackManager.
 */
package app.controller

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.Build
import android.util.Log

class AudioFocusHelper(context: Context) {

    companion object {
        private val TAG = AudioFocusHelper::class.java.simpleName

        /**
         * The caller's listener hears every change first. Loss and transient loss then pause the
         * manager, and can-duck loss sets its volume to 0.2. Any other value, such as a regain,
         * leaves the manager untouched here.
         */
        private fun handleFocusChange(
            onAudioFocusChangeListener: AudioManager.OnAudioFocusChangeListener,
            audioFocusHelper: AudioFocusHelper,
            focusChange: Int,
        ) {
            onAudioFocusChangeListener.onAudioFocusChange(focusChange)

            when (focusChange) {
                AudioManager.AUDIOFOCUS_LOSS,
                AudioManager.AUDIOFOCUS_LOSS_TRANSIENT,
                -> audioFocusHelper.playbackManager?.pause()
                // 일시적 포커스 손실 시 볼륨 낮춤
                AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> audioFocusHelper.playbackManager?.setVolume(
                    0.2f,
                )
            }
        }
    }

    private val audioManager: AudioManager =
        (context.applicationContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager)


    /**
     * Kept so that abandonAudioFocusRequest receives the same request object that was passed to
     * requestAudioFocus.
     */
    private var focusRequest: AudioFocusRequest? = null
    private var focusChangeListener: AudioManager.OnAudioFocusChangeListener? = null
    /**
     * Set before the result is known, so it is true even when the system refused the request.
     */
    private var focusRequested = false

    private var playbackManager: PlaybackManager? = null

    /**
     * 포커스 요청
     */
    fun requestFocus(): Boolean {
        Log.d(TAG, "requestFocus isPrepareFocusListener: ${focusChangeListener != null}")
        if (focusChangeListener == null) return false
        // A repeated request first releases the earlier one, which also clears the flag.
        if (focusRequested) {
            abandonFocus()
        }
        focusRequested = true
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            focusRequest = AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN).run {
                setAudioAttributes(
                    AudioAttributes.Builder().run {
                        setUsage(AudioAttributes.USAGE_MEDIA)
                        setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                        build()
                    },
                )
                focusChangeListener?.let {
                    setOnAudioFocusChangeListener(it)
                }
                build()
            }
            audioManager.requestAudioFocus(focusRequest!!) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED
        } else {
            audioManager.requestAudioFocus(
                focusChangeListener,
                AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN,
            ) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED
        }
    }

    /**
     * 포커스 해제
     */
    fun abandonFocus(): Boolean {
        Log.d(TAG, "abandonFocus isPrepareFocusListener: ${focusChangeListener != null}")

        // The flag is cleared only when a request is outstanding and a listener exists. On O and
        // later, with no stored request object, the result is false.
        if (!focusRequested) return false
        val listener = focusChangeListener ?: return false
        focusRequested = false
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            focusRequest?.let {
                AudioManager.AUDIOFOCUS_REQUEST_GRANTED == audioManager.abandonAudioFocusRequest(it)
            } ?: false
        } else {
            AudioManager.AUDIOFOCUS_REQUEST_GRANTED == audioManager.abandonAudioFocus(listener)
        }
    }

    fun setFocusChangeListener(audioFocusListener: AudioManager.OnAudioFocusChangeListener) {
        focusChangeListener = audioFocusListener

        // Below S the listener is stored exactly as given, so the helper itself never pauses or
        // ducks playback there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            focusChangeListener = AudioManager.OnAudioFocusChangeListener {
                handleFocusChange(audioFocusListener, this, it)
            }
        }
    }

    fun setPlaybackManager(playbackManager: PlaybackManager?) {
        this.playbackManager = playbackManager
    }
}
