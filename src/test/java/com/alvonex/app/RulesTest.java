/*
 * Plain unit tests of the application's stored lists and counters, the ISO duration text and the
 * Blogger post conversion, with no screen launched. Small builders make a FeedItem with only an
 * id, a DurationFormatter from a YouTube Video with fixed title, thumbnail and duration, and a
 * pipe-joined dump of ten FeedItem getters, so each check compares one string.
 */
package com.alvonex.app;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alvonex.app.app.AlvoNexApp;
import com.alvonex.app.app.Category;
import com.alvonex.app.app.DurationFormatter;
import com.alvonex.app.model.FeedItem;
import com.alvonex.app.model.PostConverter;
import com.google.api.client.util.DateTime;
import com.google.api.services.blogger.model.Post;
import com.google.api.services.blogger.model.PostList;
import com.google.api.services.youtube.model.Thumbnail;
import com.google.api.services.youtube.model.ThumbnailDetails;
import com.google.api.services.youtube.model.Video;
import com.google.api.services.youtube.model.VideoContentDetails;
import com.google.api.services.youtube.model.VideoSnippet;

import org.joda.time.DateTimeZone;
import org.junit.Test;

import java.util.List;

/** The rules of AlvoNexApp's stored state, DurationFormatter and PostConverter. */
public class RulesTest extends AppTest {

    private static FeedItem item(String id) {
        FeedItem item = new FeedItem();
        item.setId(id);
        return item;
    }

    /**
     * Ids are joined by spaces and the trailing space is trimmed; an empty list gives an empty
     * string.
     */
    private static String ids(List<FeedItem> items) {
        StringBuilder s = new StringBuilder();
        for (FeedItem item : items) s.append(item.getId()).append(' ');
        return s.toString().trim();
    }

    private static DurationFormatter video(String id) {
        return DurationFormatter.fromVideo(new Video().setId(id)
                .setSnippet(new VideoSnippet().setTitle("Video " + id)
                        .setThumbnails(new ThumbnailDetails().setHigh(new Thumbnail().setUrl("thumb" + id))))
                .setContentDetails(new VideoContentDetails().setDuration("PT4M13S")));
    }

    /**
     * String.join writes a null as the word null, so the empty image and label slots in the bare
     * post's line show those getters return empty strings.
     */
    private static String fields(FeedItem f) {
        return String.join("|", f.getId(), f.getTitle(), f.getLink(), f.getContent(), f.getImageUrl(), f.getLabel(),
                f.getPublicName(), f.getProfileImageUrl(), f.getTime(), f.getComment());
    }

    @Test
    public void durationFormat() {
        // Hours give h:mm:ss; minutes stay unpadded and seconds take two digits, so 45 seconds
        // alone read 0:45.
        assertEquals("1:02:03", DurationFormatter.format("PT1H2M3S"));
        assertEquals("4:13", DurationFormatter.format("PT4M13S"));
        assertEquals("0:45", DurationFormatter.format("PT45S"));
    }

    @Test
    public void postConverterMapping() {
        Post full = new Post().setId("1").setTitle("Title").setUrl("https://blog/1").setContent("<p>x</p>")
                .setImages(asList(new Post.Images().setUrl("img1"), new Post.Images().setUrl("img2")))
                .setLabels(asList("Tech", "Travel"))
                .setAuthor(new Post.Author().setDisplayName("Anna").setUrl("https://blog/profile/501")
                        .setImage(new Post.Author.Image().setUrl("//example.com/anna.png")))
                .setPublished(new DateTime("2019-03-14T18:20:00-08:00"))
                .setReplies(new Post.Replies().setTotalItems(8L));
        // The clone keeps every field except the id, images and labels.
        Post bare = full.clone().setId("2").setImages(null).setLabels(null);
        DateTimeZone zone = DateTimeZone.getDefault();
        // The time text depends on Joda's default zone, so it is pinned to UTC and restored in
        // finally for later tests.
        DateTimeZone.setDefault(DateTimeZone.UTC);
        try {
            List<FeedItem> items = PostConverter.toBlogPostList(new PostList().setItems(asList(full, bare)));
            // 18:20 at -08:00 is 02:20 UTC the next day, hence 15 Mar 02:20 AM. Only the first
            // image and first label are kept, the protocol-relative avatar gains http:, and 8 is
            // the reply total.
            assertEquals("1|Title|https://blog/1|<p>x</p>|img1|Tech|Anna|http://example.com/anna.png|15 Mar 02:20 AM|8",
                    fields(items.get(0)));
            assertEquals("2|Title|https://blog/1|<p>x</p>|||Anna|http://example.com/anna.png|15 Mar 02:20 AM|8",
                    fields(items.get(1)));
            // Converting one post alone puts the author's profile URL where the list conversion
            // puts the avatar image.
            assertEquals("1|Title|https://blog/1|<p>x</p>|img1|Tech|Anna|https://blog/profile/501|15 Mar 02:20 AM|8",
                    fields(PostConverter.toBlogPost(full)));
            // A list with no items converts to an empty list rather than null.
            assertTrue(PostConverter.toBlogPostList(new PostList()).isEmpty());
        } finally {
            DateTimeZone.setDefault(zone);
        }
    }

    @Test
    public void favoritesToggle() {
        AlvoNexApp app = AlvoNexApp.getInstance();
        // toggleFavorite answers true when it adds and false when it removes.
        assertTrue(app.toggleFavorite(item("1")));
        assertTrue(app.toggleFavorite(item("2")));
        assertTrue(app.isFavorite("1"));
        assertFalse(app.toggleFavorite(item("1")));
        assertFalse(app.isFavorite("1"));
        assertEquals("2", ids(app.getFavorites()));
    }

    @Test
    public void searchHistoryMovesToEndAndClears() {
        AlvoNexApp app = AlvoNexApp.getInstance();
        // Saving 1, 2, 1 moves the repeated id to the end instead of adding it twice, so both
        // histories read 2 then 1.
        for (String id : asList("1", "2", "1")) {
            app.savePostSearch(item(id));
            app.saveSearchVideo(video(id));
        }
        assertEquals("2 1", ids(app.getPostSearchTags()));
        List<DurationFormatter> videos = app.getSearchVideoTags();
        DurationFormatter last = videos.get(videos.size() - 1);
        assertEquals("2 1 Video 1 4:13 thumb1", videos.get(0).getId() + " " + last.getId() + " " + last.getTitle()
                + " " + last.getDuration() + " " + last.getThumbnailUrl());
        app.clearSearchTags();
        // Clearing leaves both histories null, not empty.
        assertNull(app.getPostSearchTags());
        assertNull(app.getSearchVideoTags());
    }

    @Test
    public void ratePromptFacebookPromptAndInterstitialCounting() {
        AlvoNexApp app = AlvoNexApp.getInstance();
        signIn();
        // Until setLikeBefore(false) is stored, the Facebook prompt is not asked for.
        assertFalse(app.shouldShowFacebookPrompt());
        app.setLikeBefore(false);
        StringBuilder shown = new StringBuilder();
        for (int count = 0; count < 10; count++) {
            shown.append(app.shouldShowRatePrompt() ? 'R' : '-').append(app.shouldShowFacebookPrompt() ? 'F' : '-').append(' ');
            app.incrementCounts();
        }
        // Over counts 0 to 9 the Facebook prompt falls on 0, 3, 6 and 9, and the rate prompt only
        // on 5.
        assertEquals("-F -- -- -F -- R- -F -- -- -F ", shown.toString());
        app.setRatedBefore(true);
        assertFalse(app.shouldShowRatePrompt());
        String ads = "";
        for (int i = 0; i < 4; i++) ads += app.shouldShowInterstitial() ? 'A' : '-';
        // The interstitial answers every second call, starting with the second.
        assertEquals("-A-A", ads);
    }

    @Test
    public void tagListsAndLabelsAreStored() {
        AlvoNexApp app = AlvoNexApp.getInstance();
        // An unknown tag loads as null.
        assertNull(app.loadTagList("Tech"));
        app.saveTagList("Tech", asList(item("1"), item("2")));
        app.saveTagList("News", asList(item("3")));
        // Appending adds to the end of that tag's list and leaves other tags alone.
        app.appendTagList("Tech", asList(item("4")));
        assertEquals("1 2 4", ids(app.loadTagList("Tech")));
        assertEquals("3", ids(app.loadTagList("News")));
        app.saveLabels(asList(new Category("Tech", 3), new Category("Travel", 2)));
        Category travel = app.getLabels().get(1);
        assertEquals("Travel 2", travel.getLabel() + " " + travel.getPostCount());
    }
}
