/*
 * Holds one media entry's title, subtitle, Uri, timestamp and byte data in final fields set once
 * by the constructor; the array's contents can still change.
 */
package app.media;

import android.net.Uri;

public final class MediaRecord {
    public final String title;
    public final String subtitle;
    public final Uri uri;
    public final long timestamp;
    public final byte[] data;

    public MediaRecord(String title, String subtitle, Uri uri, long timestamp, byte[] data) {
        this.title = title;
        this.subtitle = subtitle;
        this.uri = uri;
        this.timestamp = timestamp;
        this.data = data;
    }
}
