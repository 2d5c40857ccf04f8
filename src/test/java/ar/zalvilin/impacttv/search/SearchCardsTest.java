/*
 * Robolectric tests of search's channel cards. They check the logo chosen for each channel under
 * the logos priority settings, read as URLs or paths from ChannelLogosKt.logo. They also check the
 * images Glide loads into the cards, identified by one pixel's colour, and the focus styling:
 * scale, elevation and selection of cards and playlist tabs. Data comes from SearchData.store(),
 * and after each test Glide and both databases are torn down so the next test starts clean.
 */
package ar.zalvilin.impacttv.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import ar.zalvilin.core.data.db.TvPlayerDatabase;
import ar.zalvilin.core.data.db.entities.Playlist;
import ar.zalvilin.impacttv.AppDriver;
import ar.zalvilin.impacttv.R;
import ar.zalvilin.impacttv.StandIns;
import ar.zalvilin.impacttv.ui.MainActivity;
import com.bumptech.glide.Glide;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import unnamed.AppSettings;
import unnamed.Channel;
import unnamed.ChannelLogosKt;

/** Search's channel cards: their logos (as the logos priority orders the sources) and the focused card's look. */
@RunWith(RobolectricTestRunner.class)

public class SearchCardsTest {

    @After
    public void closeDatabases() {
        // Tearing Glide down drops its loaded images, so no logo carries over into the next test's
        // cards.
        Glide.tearDown();
        SearchData.close();
    }

    /** The channel as search lists it (with its playlist's logos priority and its guide icon). */
    private static Channel channel(long id) throws Exception {
        // Reads the channel on a worker thread through SearchData.io.
        return SearchData.io(() -> TvPlayerDatabase.getInstance().getChannelDao().getChannel(id));
    }

    /**
     * Appearance → Logos → Logos priority orders the playlist's tvg-logo, the logos folder's PNG
     * named after the channel and the TV guide's icon, the next source standing in for a missing
     * one; a playlist's own priority goes first.
     */
    @Test
    public void logosFollowTheLogosPriority() throws Exception {
        // ids are in insert order: News One, News Two, Sport One.
        List<Long> ids = SearchData.store();
        // Under the default priority, Sport One gets its playlist tvg-logo, logo(2).
        assertEquals(SearchData.logo(2), ChannelLogosKt.logo(channel(ids.get(2))));
        AppSettings.setLogosPriority(2);
        // Priority 2 puts the guide icon first, and Sport One's guide channel has ICON.
        assertEquals(SearchData.ICON, ChannelLogosKt.logo(channel(ids.get(2))));
        // News Two has no guide icon: its tvg-logo
        assertEquals(SearchData.logo(1), ChannelLogosKt.logo(channel(ids.get(1))));
        // With priority 1 and an empty folder, the missing PNG gives way to the next source, the
        // tvg-logo.
        AppSettings.setLogosPriority(1);
        File folder = Files.createTempDirectory("logos").toFile();
        AppSettings.setLogosFolder(folder.getPath());
        assertEquals(SearchData.logo(2), ChannelLogosKt.logo(channel(ids.get(2))));
        File png = new File(folder, "Sport One.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // One byte makes the file exist, which is enough for the folder's PNG to be chosen
            // over the tvg-logo.
            out.write(new byte[] {1});
        }
        assertEquals(png.getPath(), ChannelLogosKt.logo(channel(ids.get(2))));
        // the playlist's own priority: the TV guide
        SearchData.io(() -> {
            // Raw SQL sets logos_priority 3 on every playlist, which overrides the app-wide
            // priority 1 set above.
            TvPlayerDatabase.getInstance().getOpenHelper().getWritableDatabase().execSQL("UPDATE playlists SET logos_priority = 3");
            return null;
        });
        assertEquals(SearchData.ICON, ChannelLogosKt.logo(channel(ids.get(2))));
        // A channel with no logo fields and no stored playlist or guide yields null.
        assertNull(ChannelLogosKt.logo(new Channel(0, 0, "None", "", "", "", null, null, null, null, false, false, null, null, null,
                false, true, null, "", null, 0, 0, "")));
    }

    /** The cards show their logos through Glide; the focused card is raised, tinted and bigger, and the mark follows the focus. */
    @Test
    public void cardsShowTheirLogosAndMarkTheFocusedCard() throws Exception {
        SearchData.store();
        AppDriver app = SearchTest.search("news", "News Two");
        ViewGroup cards = app.top().findViewById(R.id.hgvChannels);
        // Each logo image is told apart by its pixel colour: News One's image has 0x3366CC and
        // News Two's has 0x66AADD.
        awaitColour(app, logo(card(cards, "News One")), 0x3366CC);
        awaitColour(app, logo(card(cards, "News Two")), 0x66AADD);
        // the channel beside the programs too
        ViewGroup rows = app.top().findViewById(R.id.vgvChannelsForPrograms);
        awaitColour(app, logo(card(rows, "News One")), 0x3366CC);
        // The channel beside the programs is marked selected.
        assertTrue(card(rows, "News One").isSelected());

        app.keys("down");
        // The first down focuses News One's card. assertFocused then checks it against News Two.
        assertFocused(card(cards, "News One"), card(cards, "News Two"));
        app.keys("right");
        assertFocused(card(cards, "News Two"), card(cards, "News One"));
        // The focus moves keep MainActivity's search fragment in place.
        assertTrue(((MainActivity) app.top()).getSearchFragment() != null);
    }

    /** With two playlists their tabs show: the selected one light with dark text, bigger while it has the focus. */
    @Test
    public void playlistTabMarksTheSelectedPlaylist() throws Exception {
        SearchData.store();
        // A second playlist with no channels is enough to make the tabs show.
        SearchData.io(() -> TvPlayerDatabase.getInstance().getUserDao().insert(new Playlist(0, "Demo News", StandIns.IPTV + "/playlist/news.m3u",
                false, true, false, false, false, 0, "", 0, null, null, null, null, null, null, null, true, true, 0,
                unnamed.SortingMode.DEFAULT, unnamed.SortingMode.DEFAULT, null, null, true, false, null)));
        AppDriver app = SearchTest.search("news", "News Two");
        ViewGroup tabs = app.top().findViewById(R.id.hgvPlaylistsForChannels);
        assertEquals(View.VISIBLE, tabs.getVisibility());
        TextView tab = (TextView) tabs.getChildAt(0);
        assertEquals("Demo TV", tab.getText().toString());
        // The selected tab's text is black until it has the focus.
        assertEquals(Color.BLACK, tab.getCurrentTextColor());
        assertEquals(1f, tab.getScaleX(), 0.01f);
        app.keys("down");
        assertTrue(tab.hasFocus());
        // With the focus, the tab grows to 1.2 times its size.
        assertEquals(1.2f, tab.getScaleX(), 0.01f);
    }

    private static View card(ViewGroup grid, String channel) {
        for (int i = 0; i < grid.getChildCount(); i++) {
            View child = grid.getChildAt(i);
            // Matches a card by the text of its tvChannel view.
            if (((TextView) child.findViewById(R.id.tvChannel)).getText().toString().equals(channel)) return child;
        }
        // Fails the test here rather than returning null to the caller.
        throw new AssertionError("no card of " + channel);
    }

    private static ImageView logo(View card) {
        return card.findViewById(R.id.ivLogo);
    }

    private static void awaitColour(AppDriver app, ImageView view, int rgb) {
        long end = System.currentTimeMillis() + 10_000;
        while (colour(view) != rgb && System.currentTimeMillis() < end) app.waitMs(100);
        // Compares hex strings so a failure shows both colours in readable form.
        assertEquals(Integer.toHexString(rgb), Integer.toHexString(colour(view)));
    }

    private static int colour(ImageView view) {
        Drawable drawable = view.getDrawable();
        // -1 means no bitmap yet. It can never match a colour, because masked colours lie in 0 to
        // 0xFFFFFF.
        if (!(drawable instanceof BitmapDrawable)) return -1;
        // Samples pixel (4, 4) and masks off alpha, keeping RGB only.
        return ((BitmapDrawable) drawable).getBitmap().getPixel(4, 4) & 0xFFFFFF;
    }

    private static void assertFocused(View focused, View other) {
        assertTrue(focused.hasFocus());
        // A focused card is scaled to 1.15 while the other stays at 1.
        assertEquals(1.15f, focused.getScaleX(), 0.01f);
        assertEquals(1f, other.getScaleX(), 0.01f);
        // Compares the mainBackground elevations, which shows the focused card raised above the
        // other.
        assertTrue(focused.findViewById(R.id.mainBackground).getElevation() > other.findViewById(R.id.mainBackground).getElevation());
    }
}
