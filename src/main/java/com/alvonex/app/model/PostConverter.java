/*
 * Turns Blogger API posts into the app's FeedItem objects, either a page of posts into a list or
 * one post on its own. Each item takes the id, title, URL and content, the first image and first
 * label (empty text when absent), the author name and link, the publish time formatted by
 * AlvoNexApp.formatDate12h, and the reply count as text.
 */
package com.alvonex.app.model;

import com.alvonex.app.app.AlvoNexApp;
import com.google.api.services.blogger.model.Post;
import com.google.api.services.blogger.model.PostList;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class PostConverter {

    /**
     * A null page, or one without items, yields an empty list, never null.
     */
    public static List<FeedItem> toBlogPostList(PostList postList) {
        List<FeedItem> posts = new ArrayList<>();
        if (postList != null && postList.getItems() != null) {
            for (Post p : postList.getItems()) {
                FeedItem post = new FeedItem();
                post.setId(p.getId());
                post.setTitle(p.getTitle());
                post.setUrl(p.getUrl());
                post.setContent(p.getContent());
                // Only the first image URL is kept, and a post without images gets "".
                if (p.getImages() != null)
                    post.setImage(p.getImages().get(0).getUrl());
                else post.setImage("");

                if (p.getLabels() != null)
                    post.setLabel(p.getLabels().get(0));
                else post.setLabel("");

                post.setAuthorName(p.getAuthor().getDisplayName());
                post.setAuthorUrl("http:" + p.getAuthor().getImage().getUrl());

                // formatDate12h needs AlvoNexApp to be created. If it throws, the date is left
                // unset and the post is still added.
                try {
                    post.setDate(AlvoNexApp.getInstance().formatDate12h(p.getPublished()));
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                // Appending "" turns the count into text, e.g. 3 becomes "3".
                post.setCommentCount(p.getReplies().getTotalItems() + "");
                posts.add(post);
            }

        }
        return posts;
    }

    public static FeedItem toBlogPost(Post p) {
        FeedItem post = new FeedItem();
        post.setId(p.getId());
        post.setTitle(p.getTitle());
        post.setUrl(p.getUrl());
        post.setContent(p.getContent());
        if (p.getImages() != null)
            post.setImage(p.getImages().get(0).getUrl());
        else post.setImage("");

        if (p.getLabels() != null)
            post.setLabel(p.getLabels().get(0));
        else post.setLabel("");
        post.setAuthorName(p.getAuthor().getDisplayName());
        // Here the author link is the profile URL as given, not the image URL that toBlogPostList
        // uses.
        post.setAuthorUrl(p.getAuthor().getUrl());

        try {
            post.setDate(AlvoNexApp.getInstance().formatDate12h(p.getPublished()));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        post.setCommentCount(p.getReplies().getTotalItems() + "");
        return post;
    }

}
