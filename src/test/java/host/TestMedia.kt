/*
 * Builds the media library the tests launch the app on, and clears the static state that tests in
 * one sandbox share. launch always runs reset, then install, then Device.launch, in that order.
 * reset closes and drops the database singleton, cancels the old player's position job, clears the
 * click guard's time and the located components. install writes a file for each row under a new
 * temp directory and writes a tab-separated list beside them. It then publishes that list's path
 * under MediaLibraryProvider.SETTING before Device.install runs.
 */
package host

import android.app.Activity
import app.config.FeatureFlags
import app.controller.PlaybackManager
import app.media.api.MediaLoader
import app.media.api.VideoMediaLoader
import com.android.billingclient.api.BillingClient
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import component.provider.ComponentFactory
import di.PlayerEntryPoint
import mediaplayer.MediaPlayerFacade
import org.robolectric.android.controller.ActivityController
import kr.caldarex.musicplayer.data.dao.MediaDatabase
import java.io.File
import java.nio.file.Files

/** Test input: a media list for the media library stand-in, registered under MediaStore's authority. */
object TestMedia {
    /** Each row: kind, relative path, title, artist, album, genre, duration ms. */
    val LIBRARY = listOf(
        listOf("audio", "Music/Rock/b.mp3", "Bravo", "Ann", "Rock Album", "Rock", "215999"),
        listOf("audio", "Music/Rock/c.mp3", "Charlie", "Ann", "Rock Album", "Rock", "180000"),
        listOf("audio", "Music/Jazz/a.mp3", "Alpha", "Ben", "Jazz Album", "", "61000"),
        listOf("audio", "Music/Jazz/d.mp3", "Delta", "Ben", "Jazz Album", "Jazz", "90000"),
        listOf("video", "Music/Rock/clip.mp4", "clip", "Cam", "", "Home", "5999"),
    )

    /**
     * Forgets what earlier tests of this sandbox left in static state: the database, the player, the
     * located components, and a purchase, remote config values and ad fill a test set.
     */
    fun reset() {
        // The old database is closed before its reference is dropped; with no instance, the safe
        // call skips the close.
        MediaDatabase.getInstance()?.close()
        MediaDatabase.setInstance(null)
        // The fields are static, so get(null) reads them. With no player yet, return@run skips
        // both the cancel and the set, since the field already holds null.
        PlaybackManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.run {
            // The earlier player's position ticks would go on feeding that test's screens.
            (PlaybackManager::class.java.getDeclaredField("positionJob").apply { isAccessible = true }
                .get(get(null) ?: return@run) as kotlinx.coroutines.Job?)?.cancel()
            set(null, null)
        }
        // Cleared so that no tap in this test is timed against the last tap an earlier test made.
        app.click.ClickGuard::class.java.getDeclaredField("lastRunTime").apply { isAccessible = true }.set(null, null)
        // Each key is stored with null, dropping any component an earlier test located under it.
        listOf(MediaLoader.INSTANCE, VideoMediaLoader.INSTANCE, FeatureFlags, MediaPlayerFacade.INSTANCE, PlayerEntryPoint.TYPE)
            .forEach { ComponentFactory.Locator.store(it, null) }
        // The purchase, remote config value and ad fill that a test may set are all cleared, so
        // each test starts with none.
        BillingClient.setTestPurchase(null)
        FirebaseRemoteConfig.setTestValue(null, null)
        InterstitialAd.setTestFill(false)
    }

    /** A fresh start of the app on this media library, from its launcher activity; returns the last activity. */
    fun launch(rows: List<List<String>> = LIBRARY, grant: Boolean = true): ActivityController<out Activity> {
        // reset runs before install so the launch never meets a database or player left by an
        // earlier test.
        reset()
        install(rows)
        return Device.launch(grant)
    }

    /**
     * Returns the new temp directory; every call makes a fresh one, so files from earlier tests
     * never mix in.
     */
    fun install(rows: List<List<String>> = LIBRARY): File {
        val dir = Files.createTempDirectory("media").toFile()
        // Audio plays on Robolectric's MediaPlayer, which reads no file; a video is a real 6 s clip for ExoPlayer.
        val clip = TestMedia::class.java.getResource("clip.mp4")!!.readBytes()
        // Field 1 is the relative path, so parent folders such as Music/Rock are made first. Audio
        // files get 16 placeholder bytes.
        rows.forEach { File(dir, it[1]).apply { parentFile.mkdirs(); writeBytes(if (it[0] == "video") clip else ByteArray(16)) } }
        // Fields are joined by tabs and rows by newlines, so no field may contain either. An empty
        // row list writes an empty file.
        val list = File(dir, "media.tsv").apply { writeText(rows.joinToString("\n") { it.joinToString("\t") }) }
        // The property keeps this path until the next install overwrites it.
        System.setProperty(MediaLibraryProvider.SETTING, list.path)
        Device.install()
        return dir
    }
}
