package app.media

import app.locator.createComponent
import app.media.api.MediaLoader
import app.media.api.VideoMediaLoader
import host.TestMedia
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kr.caldarex.musicplayer.data.dao.MediaDatabase
import kr.caldarex.musicplayer.data.model.CustomAlbum
import me.caldarex.medialoader_api.model.MediaSortOrder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MediaRepositoryTest {
    private lateinit var repository: MediaRepository

    @Before
    fun setUp() {
        TestMedia.reset()
        TestMedia.install()
        val context = RuntimeEnvironment.getApplication()
        repository = MediaRepositoryImpl(
            context.contentResolver,
            MediaDatabase.Companion.getDatabase(context).mediaDao(),
            createComponent(context, MediaLoader.INSTANCE),
            createComponent(context, VideoMediaLoader.INSTANCE)
        )
    }

    @Test
    fun songsAndVideosComeFromTheMediaLibrary() {
        val byTitle = repository.getAudioList(MediaSortOrder.SORT_AUDIO_BY_TITLE)
        assertEquals(listOf("Alpha", "Bravo", "Charlie", "Delta"), byTitle.map { it.title })
        assertEquals(listOf("NULL", "Rock"), byTitle.take(2).map { it.category })
        assertEquals(215, byTitle[1].secDuration)
        assertEquals("Music/Rock/", byTitle[1].folderPath)
        val byAlbum = repository.getAudioList(MediaSortOrder.SORT_AUDIO_BY_ALBUM)
        assertEquals(listOf("Jazz Album", "Jazz Album", "Rock Album", "Rock Album"), byAlbum.map { it.albumTitle })
        val videos = repository.getVideoList()
        assertEquals(listOf("clip.mp4"), videos.map { it.title })
        assertTrue(videos[0].isVideoInclude)
        assertTrue(videos[0].thumbnail.endsWith("Movies/clip.mp4"))
    }

    @Test
    fun customAlbumsAreStoredWithTheirTracks() = runBlocking {
        val songs = repository.getAudioList(MediaSortOrder.SORT_AUDIO_BY_TITLE)
        repository.insertCustomAlbum(CustomAlbum(name = "Mix", mediaList = songs.take(3).toMutableList(), imagePath = "/img.png"))
        val stored = repository.getCustomAlbumList().first().single()
        assertEquals(listOf("Alpha", "Bravo", "Charlie"), stored.mediaList.map { it.title })
        stored.name = "Mix 2"
        stored.mediaList = mutableListOf(songs[3], songs[0])
        repository.updateCustomAlbum(stored)
        val updated = repository.getCustomAlbum(stored.id)!!
        assertEquals("Mix 2", updated.name)
        assertEquals(listOf("Delta", "Alpha"), updated.mediaList.map { it.title })
        repository.deleteCustomAlbum(updated)
        assertTrue(repository.getCustomAlbumList().first().isEmpty())
        assertNull(repository.getCustomAlbum(stored.id))
    }
}
