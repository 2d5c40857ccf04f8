package ar.zalvilin.impacttv.playlists;

import static org.junit.Assert.*;

import ar.zalvilin.core.data.db.TvPlayerDatabase;
import ar.zalvilin.core.data.db.entities.Playlist;
import ar.zalvilin.core.data.parsers.m3u.M3uPlaylist;
import ar.zalvilin.impacttv.AppHost;
import ar.zalvilin.impacttv.StandIns;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import unnamed.PlaylistRepository;
import unnamed.PlaylistUrls;

@RunWith(RobolectricTestRunner.class)
public class ScratchImportTest {
    @Test
    public void imports() throws Exception {
        AppHost.launch();
        StandIns.start();
        M3uPlaylist m3u = run(c -> PlaylistRepository.INSTANCE.download(StandIns.IPTV + "/playlist/all.m3u", c));
        System.out.println(m3u);
        long id = run(c -> PlaylistRepository.INSTANCE.add("Demo", StandIns.IPTV + "/playlist/all.m3u", false, m3u.getUrl(), false, m3u, c));
        System.out.println((Object) run(c -> PlaylistRepository.INSTANCE.get(id, c)));
        String x = PlaylistUrls.buildXtreamUrl(StandIns.IPTV, "demo", "secret", "ts");
        M3uPlaylist xm = run(c -> PlaylistRepository.INSTANCE.download(x, c));
        System.out.println(xm.getChannels().size());
        long id2 = run(c -> PlaylistRepository.INSTANCE.add("X", x, false, PlaylistUrls.buildTvGuideUrl(x), true, xm, c));
        System.out.println((Object) run(c -> PlaylistRepository.INSTANCE.get(id2, c)));
        System.out.println((Object) run(c -> unnamed.ChannelRepository.INSTANCE.byIds(java.util.Arrays.asList(6L, 7L, 8L, 11L), c)));
        assertNull(run(c -> PlaylistRepository.INSTANCE.download("", c)));
        assertNull(run(c -> PlaylistRepository.INSTANCE.download("http://localhost:1/x.m3u", c)));
    }

    private static <T> T run(Function1<Continuation<? super T>, Object> call) throws Exception {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> call.invoke(continuation));
    }
}
