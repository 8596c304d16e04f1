// Stand-in for Firebase DynamicLink: builds the long link from its parts and shortens it locally
// (short link = domain prefix + "/" + a stable hash of the long link).
package com.google.firebase.dynamiclinks;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.zip.CRC32;

public final class DynamicLink {

    public static final class Builder {
        private Uri link;
        private String domainUriPrefix;
        private SocialMetaTagParameters social;

        Builder() {
        }

        public Builder setLink(Uri link) {
            this.link = link;
            return this;
        }

        public Builder setDomainUriPrefix(String domainUriPrefix) {
            this.domainUriPrefix = domainUriPrefix;
            return this;
        }

        /**
         * The parameters are dropped in this stub, while Firebase writes the Android app settings
         * into the link it builds.
         */
        public Builder setAndroidParameters(AndroidParameters parameters) {
            return this;
        }

        public Builder setSocialMetaTagParameters(SocialMetaTagParameters parameters) {
            social = parameters;
            return this;
        }

        /**
         * Unlike Firebase, which sends the long link to its shortening service over the network,
         * this stub returns an already completed task, and the short link is the prefix plus the
         * base-36 CRC32 of the long link.
         */
        public Task<ShortDynamicLink> buildShortDynamicLink() {
            Uri.Builder longLink = Uri.parse(domainUriPrefix).buildUpon().appendQueryParameter("link", link.toString());
            if (social != null) {
                if (social.title != null) longLink.appendQueryParameter("st", social.title);
                if (social.description != null) longLink.appendQueryParameter("sd", social.description);
                if (social.imageUrl != null) longLink.appendQueryParameter("si", social.imageUrl.toString());
            }
            CRC32 crc = new CRC32();
            crc.update(longLink.build().toString().getBytes());
            String prefix = domainUriPrefix.endsWith("/") ? domainUriPrefix : domainUriPrefix + "/";
            return Tasks.forResult(new ShortDynamicLink(Uri.parse(prefix + Long.toString(crc.getValue(), 36))));
        }
    }

    public static final class AndroidParameters {
        public static final class Builder {
            public AndroidParameters build() {
                return new AndroidParameters();
            }
        }
    }

    public static final class SocialMetaTagParameters {
        private String title;
        private String description;
        private Uri imageUrl;

        public static final class Builder {
            private final SocialMetaTagParameters parameters = new SocialMetaTagParameters();

            public Builder setTitle(String title) {
                parameters.title = title;
                return this;
            }

            public Builder setDescription(String description) {
                parameters.description = description;
                return this;
            }

            public Builder setImageUrl(Uri imageUrl) {
                parameters.imageUrl = imageUrl;
                return this;
            }

            public SocialMetaTagParameters build() {
                return parameters;
            }
        }
    }
}
