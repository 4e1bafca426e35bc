/*
 * Stand-in for com.facebook.share.model.ShareLinkContent of the Facebook SDK (sharing): a link
 * post with a quote.
 */
package com.facebook.share.model;

import android.net.Uri;

/**
 * Keeps only a link and a quote, whereas the SDK class extends ShareContent and also carries
 * hashtags and tagged people.
 */
public final class ShareLinkContent {
    private final Uri contentUrl;
    private final String quote;

    private ShareLinkContent(Builder builder) {
        this.contentUrl = builder.contentUrl;
        this.quote = builder.quote;
    }

    public Uri getContentUrl() {
        return contentUrl;
    }

    public String getQuote() {
        return quote;
    }

    public static class Builder {
        private Uri contentUrl;
        private String quote;

        public Builder setContentUrl(Uri contentUrl) {
            this.contentUrl = contentUrl;
            return this;
        }

        public Builder setQuote(String quote) {
            this.quote = quote;
            return this;
        }

        public ShareLinkContent build() {
            return new ShareLinkContent(this);
        }
    }
}
