/*
 * Streams track previews from a started, bound service that keeps a media notification in the
 * foreground. Clients bind through MusicBinder, call loadTracks, then play, pause, playNext or
 * playPrevious; the notification buttons send the same commands as intents to onStartCommand.
 * initMusic resets the player and prepares the current preview URL asynchronously, and
 * preparedListener starts it only when shouldPlay is set. User commands, audio focus callbacks and
 * track completion all share shouldPlay, prepared and audioFocusState. Each status change goes
 * through statusChange, whose observer redraws the notification.
 */
package pro.maximus.atlas.services

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.wifi.WifiManager
import android.os.Binder
import android.os.IBinder
import android.os.PowerManager
import androidx.core.app.NotificationCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.media.app.NotificationCompat.MediaStyle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pro.maximus.atlas.App
import pro.maximus.atlas.R
import pro.maximus.atlas.model.SpotifyTrack
import pro.maximus.atlas.util.ImageHelper
import pro.maximus.atlas.util.SingleLiveEvent

/**
 * Intent actions the notification buttons send back to this service; onStartCommand maps them to
 * toggling play and pause, next, and previous.
 */
const val NOTIFICATION_PLAY = "pro.maximus.atlas.play"
const val NOTIFICATION_NEXT = "pro.maximus.atlas.next"
const val NOTIFICATION_PREVIOUS = "pro.maximus.atlas.previous"

class MusicService : Service(),
    AudioManager.OnAudioFocusChangeListener {

    // Replacing the track list always starts again at the first track
    private var currentTracks: List<SpotifyTrack>? = null
        set(value) {
            field = value
            currentTrack = 0
        }
    /**
     * Created in onCreate and released in onDestroy; every use goes through ?. and does nothing
     * before onCreate.
     */
    private var mediaPlayer: MediaPlayer? = null
    private lateinit var wifiLock: WifiManager.WifiLock
    private var audioManager: AudioManager? = null
    private var focusRequest: AudioFocusRequest? = null
    /**
     * Whether playback is wanted. play, playNext and playPrevious set it, and only pause and reset
     * clear it. Focus loss leaves it set, so a later focus gain or the end of preparation can
     * still start the track.
     */
    private var shouldPlay = false
    // Set once the current track is prepared; until then the player can't start or resume.
    private var prepared = false
    private var notificationManager: NotificationManager? = null
    /**
     * call() notifies observers: statusObserver redraws the notification, and bound clients can
     * watch onStatusChange.
     */
    private val statusChange = SingleLiveEvent<Unit>()
    val onStatusChange: LiveData<Unit> get() = statusChange
    /**
     * Holds the last focus change received, or GAIN after a granted request. play() starts at once
     * only when it equals AUDIOFOCUS_GAIN, and otherwise asks for focus first.
     */
    private var audioFocusState = AudioManager.AUDIOFOCUS_GAIN
    /**
     * Artwork load for the latest notification, kept so that the next notification can cancel it.
     */
    private var artworkJob: Job? = null

    /**
     * Runs when asynchronous preparation ends, and also from play() for a player that is already
     * prepared.
     */
    private val preparedListener: MediaPlayer.OnPreparedListener = object : MediaPlayer.OnPreparedListener {
        override fun onPrepared(player: MediaPlayer) {
            prepared = true
            if (shouldPlay) {
                // Start playback
                player.start()
                statusChange.call()
                showNotification()
            }
        }
    }

    private val statusObserver : Observer<Unit> = object : Observer<Unit> {
        override fun onChanged(value: Unit?) {
            showNotification()
        }
    }

    /**
     * Index into currentTracks, which is the filtered list.
     */
    private var currentTrack = 0

    /**
     * Elvis binds tighter than >, so a null list counts as size 0. With 3 tracks, index 1 gives 3
     * > 2, which is true, and index 2 gives 3 > 3, which is false.
     */
    fun hasNext() = currentTracks?.size ?: 0 > currentTrack + 1
    fun hasPrevious() = currentTrack != 0 && currentTracks?.isNotEmpty() ?: false

    /**
     * Returns true as soon as preparation has begun, not when it finishes; preparedListener
     * reports the finish. Returns false for a null or empty list, or when setting the source
     * throws, for example for an index outside the list. In those cases prepared stays false.
     */
    fun initMusic() : Boolean {
        mediaPlayer?.reset()
        // Cleared first so that play() won't start a player that is being prepared again.
        prepared = false
        val tracks = currentTracks
        if (tracks.isNullOrEmpty()) return false

        return try {
            mediaPlayer?.setAudioStreamType(AudioManager.STREAM_MUSIC)
            mediaPlayer?.setDataSource(tracks[currentTrack].previewUrl)
            mediaPlayer?.prepareAsync()
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    val isPlaying get() = mediaPlayer?.isPlaying ?: false

    fun loadTracks(tracks: List<SpotifyTrack>) {
        mediaPlayer?.reset()

        // Tracks with a blank preview URL are dropped, so positions given to setTrackPosition
        // count only the tracks that remain.
        currentTracks = tracks.filter { !it.previewUrl.isBlank() }
        currentTrack = 0
    }

    override fun onAudioFocusChange(focusChange: Int) {
        audioFocusState = focusChange
        // Both losses pause but leave shouldPlay set, so a later GAIN resumes. Other values, such
        // as a duck, are only recorded, which makes the next play() ask for focus.
        when (focusChange) {
            AudioManager.AUDIOFOCUS_GAIN,
            AudioManager.AUDIOFOCUS_GAIN_TRANSIENT ->
                if (mediaPlayer?.isPlaying == false && shouldPlay) play()
            AudioManager.AUDIOFOCUS_LOSS,
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT ->
                if (mediaPlayer?.isPlaying == true) {
                    mediaPlayer?.pause()
                    statusChange.call()
                    showNotification(false)
                }
        }
    }

    override fun onBind(intent: Intent?): IBinder = MusicBinder(this)

    override fun onCreate() {
        super.onCreate()

        // Must exist before the first showNotification, which creates the channel through it.
        notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // mediaPlayer and currentTracks are still null here, so this first notification shows the
        // play icon and no title.
        showNotification(true)

        // observeForever has no lifecycle to end it, so onDestroy removes the observer.
        onStatusChange.observeForever(statusObserver)

        audioManager =  getSystemService(Context.AUDIO_SERVICE) as AudioManager

        mediaPlayer = MediaPlayer()

        // Set the configs
        mediaPlayer?.setWakeMode(this, PowerManager.PARTIAL_WAKE_LOCK)
        mediaPlayer?.setOnPreparedListener(preparedListener)
        mediaPlayer?.setOnCompletionListener(object : MediaPlayer.OnCompletionListener {
            override fun onCompletion(player: MediaPlayer) {
                // Advances only while playback is wanted. On the last track playNext returns false
                // and the player stays stopped.
                if (shouldPlay) playNext()
            }
        })

        // Use the WIFI lock since we're streaming music
        val wifiManager = App.instance.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        wifiLock = wifiManager.createWifiLock(WifiManager.WIFI_MODE_FULL, "mylock")
        wifiLock.acquire() // To be released during #onDestroy()

        // Request focus
        requestAudioFocus()
    }

    override fun onDestroy() {
        super.onDestroy()
        mediaPlayer?.release()
        wifiLock.release()

        // Release the focus
        if (android.os.Build.VERSION.SDK_INT >= 26)
            focusRequest?.let { audioManager?.abandonAudioFocusRequest(it) }
        else
            audioManager?.abandonAudioFocus(this)

        onStatusChange.removeObserver(statusObserver)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Enters the foreground on every start command, before the action runs.
        showNotification(true)
        when(intent?.action) {
            NOTIFICATION_PLAY -> {
                if (isPlaying) pause()
                else play()
            }
            NOTIFICATION_NEXT -> playNext()
            NOTIFICATION_PREVIOUS -> playPrevious()
        }
        // With START_STICKY the system may recreate the service with a null intent, which matches
        // none of the actions.
        return START_STICKY
    }

    fun pause() {
        shouldPlay = false
        mediaPlayer?.pause()
        statusChange.call()
        showNotification(false)
    }
    fun play() {
        // Does nothing when there is no track at the current index, for example after reset or
        // when every track was filtered out.
        if (currentTracks?.getOrNull(currentTrack) == null) return
        // Set first, so that the end of preparation or a focus grant starts playback
        shouldPlay = true

        // Also start playing if the mediaPlayer for some reason wasn't prepared yet. A prepared,
        // paused player resumes below where it stopped.
        if (!prepared) {
            initMusic()
            return
        }

        if (audioFocusState == AudioManager.AUDIOFOCUS_GAIN) {
            // Play now. Starts the prepared player directly through the same path as the end of
            // preparation.
            preparedListener.onPrepared(mediaPlayer)
        }
        else requestAudioFocus()
    }
    fun playNext(): Boolean {
        if (!hasNext()) return false
        currentTrack++
        // The end of this preparation starts the track; play() would only prepare it again.
        shouldPlay = true
        return initMusic()
    }
    fun playPrevious(): Boolean {
        if (!hasPrevious()) return false
        currentTrack--
        // The end of this preparation starts the track; play() would only prepare it again.
        shouldPlay = true
        return initMusic()
    }
    /**
     * The currentTracks setter also sets currentTrack back to 0, and stopForeground(true) removes
     * the notification.
     */
    fun reset() {
        shouldPlay = false
        mediaPlayer?.reset()
        currentTracks = null
        stopForeground(true)
    }

    /**
     * Leaves shouldPlay alone, so the new track starts once prepared only if playback was already
     * wanted. A position outside the list makes initMusic return false.
     */
    fun setTrackPosition(position: Int) {
        mediaPlayer?.reset()
        currentTrack = position
        initMusic()
    }

    /**
     * Any result other than granted leaves audioFocusState as it was, and the next focus change
     * callback updates it.
     */
    private fun requestAudioFocus() {
        audioManager?.let {
            val res =
                if (android.os.Build.VERSION.SDK_INT >= 26) {
                    focusRequest = AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                        .setOnAudioFocusChangeListener(this)
                        .build()

                    it.requestAudioFocus(focusRequest!!)
                }
                else it.requestAudioFocus(this, AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN
                )

            // On a grant, play() runs again. It now sees GAIN and starts the prepared player, or
            // prepares the track first if it isn't prepared yet.
            when(res) {
                AudioManager.AUDIOFOCUS_REQUEST_GRANTED -> {
                    audioFocusState = AudioManager.AUDIOFOCUS_GAIN
                    if (shouldPlay) play()
                }
            }
        }
    }

    private fun showNotification(foreground: Boolean = false) {
        // From Android O on, creating a channel that already exists only updates its name and
        // description. Below O no channel is created.
        val notifChannel = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            val importance = NotificationManager.IMPORTANCE_HIGH
            val channel = NotificationChannel("ATLAS", "My channel", importance)
            channel.description = "Atlas"
            notificationManager?.createNotificationChannel(channel)
            channel.id
        } else ""

        // All three use request code 0 but differ by action, so they stay separate PendingIntents.
        // Each names this service, since a service can't be started by an implicit intent.
        val playIntent = PendingIntent.getService(
            this, 0, Intent(
                NOTIFICATION_PLAY
            ).setClass(this, MusicService::class.java), PendingIntent.FLAG_UPDATE_CURRENT
        )
        val nextIntent = PendingIntent.getService(
            this, 0, Intent(
                NOTIFICATION_NEXT
            ).setClass(this, MusicService::class.java), PendingIntent.FLAG_UPDATE_CURRENT
        )
        val prevIntent = PendingIntent.getService(
            this, 0, Intent(
                NOTIFICATION_PREVIOUS
            ).setClass(this, MusicService::class.java), PendingIntent.FLAG_UPDATE_CURRENT
        )

        val notifBuilder = NotificationCompat.Builder(
            this, notifChannel
        ).setSmallIcon(R.mipmap.ic_launcher)
            .addAction(R.drawable.ic_previous, "", prevIntent)
            .addAction(
                if (!isPlaying) R.drawable.ic_play
                else R.drawable.ic_pause, "", playIntent
            )
            .addAction(R.drawable.ic_next, "", nextIntent)
            .setShowWhen(false)
            .setVibrate(null)
            .setSound(null)
            .setPriority(NotificationCompat.PRIORITY_MAX)
            .setStyle(
                MediaStyle()
                    .setShowCancelButton(true)
                    .setShowActionsInCompactView(1)
            )

        // Null when no track is loaded, which leaves the notification without a title.
        val title =
            currentTracks?.getOrNull(currentTrack)?.name
        notifBuilder.setContentTitle(title)
        notifBuilder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)

        // The first post has no artwork; the coroutine posts again under the same id once the
        // image loads. It always calls startForeground, whatever foreground is. A newer
        // notification cancels it, so an older track's late image can't replace that one.
        if (foreground) startForeground(100, notifBuilder.build())
        artworkJob?.cancel()
        artworkJob = GlobalScope.launch(Dispatchers.Main) {
            val url = currentTracks?.getOrNull(currentTrack)?.albumImages?.firstOrNull()?.url
            val bitmap = url?.let {
                try {
                    // A cancellation during the load throws inside withContext and lands in this
                    // catch as a null bitmap. The isActive check below is therefore what stops a
                    // cancelled job from posting.
                    withContext(Dispatchers.IO) {
                        ImageHelper.loadImage(url, this@MusicService)
                    }
                } catch (e: Exception) {
                    null
                }
            }
            if (!isActive) return@launch
            notifBuilder.setLargeIcon(bitmap)
            startForeground(100, notifBuilder.build())
        }
    }

    /**
     * Lets bound clients reach the service instance and call its public methods directly.
     */
    data class MusicBinder(val musicService: MusicService) : Binder()
}
