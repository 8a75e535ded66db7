/*
 * Full-screen player for one video, whose address, advisor id and click source arrive as intent
 * extras set by the companion's start methods. An ExoPlayer is built in onStart and released in
 * onStop, so each return to the foreground builds a new player and loads the video from its start.
 * The player's listener feeds play and pause changes into a running total of watched time.
 * onDestroy reports that total once per activity instance.
 */
package com.pellatro.ui.video

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.widget.TextView
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.pellatro.R
import com.pellatro.core.socket.model.Coupon
import com.pellatro.core.socket.model.Expert
import com.pellatro.databinding.ActivityVideoFullscreenBinding
import com.pellatro.util.analytics.common.AnalyticsV2
import com.pellatro.util.analytics.common.EventsV2
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Plays an advisor's intro video full screen; on leaving, how long it played is reported with
 * the click source and the advisor.
 */
@AndroidEntryPoint
class VideoFullscreenActivity : Hilt_VideoFullscreenActivity() {

    @Inject
    lateinit var analyticsV2: AnalyticsV2

    private lateinit var binding: ActivityVideoFullscreenBinding
    private var player: SimpleExoPlayer? = null
    /**
     * Milliseconds actually spent playing, summed over every play interval of this instance,
     * including intervals across stop and start.
     */
    private var playedMs = 0L
    /**
     * The elapsedRealtime at which the current play interval began; 0 means no interval is open.
     */
    private var playingSince = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVideoFullscreenBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.hide()
        binding.btnBack.setOnClickListener { finish() }
    }

    override fun onStart() {
        super.onStart()
        val url = intent.getStringExtra(EXTRA_VIDEO_URL)
        // With no address the activity closes at once. onDestroy still runs and reports zero
        // seconds.
        if (url.isNullOrEmpty()) {
            finish()
            return
        }
        player = SimpleExoPlayer.Builder(this).build().also { exo ->
            binding.playerView.player = exo
            exo.addListener(object : Player.Listener {
                override fun onIsPlayingChanged(isPlaying: Boolean) = onPlayingChanged(isPlaying)

                override fun onPlaybackStateChanged(state: Int) {
                    // The remaining time is refreshed only when the player becomes ready or ends,
                    // not while it plays.
                    if (state == Player.STATE_READY || state == Player.STATE_ENDED) showRemaining(exo)
                }
            })
            exo.setMediaItem(MediaItem.fromUri(url))
            exo.prepare()
            exo.playWhenReady = true
        }
    }

    override fun onStop() {
        player?.let {
            // Closes any open play interval before release, so the time up to the stop is counted
            // even if the listener reports nothing more.
            onPlayingChanged(false)
            it.release()
        }
        player = null
        binding.playerView.player = null
        super.onStop()
    }

    override fun onDestroy() {
        // Integer division drops the partial second, so 15,500 ms played is reported as 15. A
        // missing advisor id is sent as 0.
        analyticsV2.trackEvent(
            EventsV2.trackAdvisorVideoPlaying(playedMs / 1000, intent.getStringExtra(EXTRA_CLICK_SOURCE), intent.getLongExtra(EXTRA_ADVISOR_ID, 0L))
        )
        super.onDestroy()
    }

    private fun onPlayingChanged(isPlaying: Boolean) {
        // elapsedRealtime is monotonic, so a wall-clock change during playback cannot make an
        // interval negative.
        val now = SystemClock.elapsedRealtime()
        if (isPlaying) {
            playingSince = now
        } else if (playingSince != 0L) {
            playedMs += now - playingSince
            playingSince = 0L
        }
    }

    private fun showRemaining(exo: SimpleExoPlayer) {
        // Clamped at zero because the duration can be unknown or lower than the position. Example:
        // a 95,000 ms video at 20,000 ms leaves 75 s, shown as -1:15.
        val remaining = ((exo.duration - exo.currentPosition).coerceAtLeast(0L)) / 1000
        findViewById<TextView>(R.id.text_remaining_duration)?.text = String.format("-%d:%02d", remaining / 60, remaining % 60)
    }

    companion object {
        private const val EXTRA_CLICK_SOURCE = "extras.add.balance.EXTRA_CLICK_SOURCE"
        private const val EXTRA_ADVISOR_ID = "expert_id"
        private const val EXTRA_VIDEO_URL = "video_url"

        /**
         * videoUrl may be null; onStart then finishes the activity without building a player.
         */
        fun start(context: Context, clickSource: String, advisorId: Long, videoUrl: String?) {
            context.startActivity(
                Intent(context, VideoFullscreenActivity::class.java)
                    .putExtra(EXTRA_CLICK_SOURCE, clickSource)
                    .putExtra(EXTRA_ADVISOR_ID, advisorId)
                    .putExtra(EXTRA_VIDEO_URL, videoUrl)
            )
        }

        /** From the advisor lists; the card's coupon stays on the card, the player shows the video only. */
        @JvmStatic
        fun start(context: Context, expert: Expert, coupon: Coupon?) {
            // A missing expert id becomes 0, and a missing video leaves the address null.
            start(context, "advisors list", expert.id ?: 0L, expert.video?.url)
        }
    }
}
