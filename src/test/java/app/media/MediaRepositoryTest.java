/*
 * Checks the media repository against a freshly installed test library: it reads songs and videos
 * through it, and it stores, changes and deletes playlists. setUp resets the media, installs the
 * library and builds the repository from DataModule's providers, so every test starts on the same
 * four songs and one video. Suspend calls are made from Java through runBlocking, whose lambda
 * receives the continuation and passes it as the suspend function's last argument.
 */
package app.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import host.TestMedia;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.FlowKt;
import kr.caldarex.musicplayer.data.model.CustomAlbum;
import me.caldarex.medialoader_api.model.Media;
import me.caldarex.medialoader_api.model.MediaSortOrder;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MediaRepositoryTest {
    private MediaRepository repository;

    @Before
    public void setUp() {
        TestMedia.INSTANCE.reset();
        TestMedia.INSTANCE.install(TestMedia.INSTANCE.getLIBRARY());
        Context context = RuntimeEnvironment.getApplication();
        DataModule module = DataModule.INSTANCE;
        repository = module.provideRepository(context, module.provideMediaDao(module.provideDatabase(context)));
    }

    private static List<String> titles(List<Media> list) {
        return list.stream().map(Media::getTitle).collect(Collectors.toList());
    }

    private List<CustomAlbum> albums() throws InterruptedException {
        // Blocks until the custom-album flow emits once and returns that first list; FlowKt.first
        // takes the continuation explicitly because Java cannot call a suspend function directly.
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> FlowKt.first(repository.getCustomAlbumList(), continuation));
    }

    @Test
    public void songsAndVideosComeFromTheMediaLibrary() {
        ArrayList<Media> byTitle = repository.getAudioList(MediaSortOrder.SORT_AUDIO_BY_TITLE);
        assertEquals(Arrays.asList("Alpha", "Bravo", "Charlie", "Delta"), titles(byTitle));
        // A track with no category reads as the text NULL rather than as null.
        assertEquals("NULL", byTitle.get(0).getCategory());
        assertEquals("Rock", byTitle.get(1).getCategory());
        assertEquals(215, byTitle.get(1).getSecDuration());
        assertEquals("Music/Rock/", byTitle.get(1).getFolderPath());
        // Sorting by album puts both Jazz Album tracks before the Rock Album ones.
        List<String> albums = repository.getAudioList(MediaSortOrder.SORT_AUDIO_BY_ALBUM).stream()
                .map(Media::getAlbumTitle).collect(Collectors.toList());
        assertEquals(Arrays.asList("Jazz Album", "Jazz Album", "Rock Album", "Rock Album"), albums);
        ArrayList<Media> videos = repository.getVideoList();
        assertEquals(Arrays.asList("clip.mp4"), titles(videos));
        assertTrue(videos.get(0).isVideoInclude());
        // The video's thumbnail is the clip's own path, ending in its location under Music/Rock.
        assertTrue(videos.get(0).getThumbnail().endsWith("Music/Rock/clip.mp4"));
    }

    @Test
    public void customAlbumsAreStoredWithTheirTracks() throws InterruptedException {
        ArrayList<Media> songs = repository.getAudioList(MediaSortOrder.SORT_AUDIO_BY_TITLE);
        // Uses the first three tracks by title, Alpha, Bravo and Charlie; subList is a view of
        // songs, so it is copied into an ArrayList first.
        CustomAlbum album = new CustomAlbum(0, "Mix", new ArrayList<>(songs.subList(0, 3)), "/img.png", true);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> repository.insertCustomAlbum(album, c));
        // The album is read back through the flow, which also supplies the id that the later
        // lookups use.
        CustomAlbum stored = albums().get(0);
        assertEquals(1, albums().size());
        assertEquals(Arrays.asList("Alpha", "Bravo", "Charlie"), titles(stored.getMediaList()));
        stored.setName("Mix 2");
        // The new list both drops tracks and changes their order, Delta then Alpha, and the update
        // keeps that order.
        stored.setMediaList(new ArrayList<>(Arrays.asList(songs.get(3), songs.get(0))));
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> repository.updateCustomAlbum(stored, c));
        CustomAlbum updated = repository.getCustomAlbum(stored.getId());
        assertEquals("Mix 2", updated.getName());
        assertEquals(Arrays.asList("Delta", "Alpha"), titles(updated.getMediaList()));
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> repository.deleteCustomAlbum(updated, c));
        assertTrue(albums().isEmpty());
        // Looking up a deleted album's id gives null.
        assertNull(repository.getCustomAlbum(stored.getId()));
    }
}
