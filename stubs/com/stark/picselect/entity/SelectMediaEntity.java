// Stand-in for the picture-select library's media entry: a small working replacement.
package com.stark.picselect.entity;

/**
 * One picture or video found in MediaStore. The uri is the MediaStore content uri as a string;
 * duration is in ms (0 for pictures).
 */
public class SelectMediaEntity {

    private final String path;
    private final String uri;
    private final String mediaName;
    private final long size;
    private final long duration;

    public SelectMediaEntity(String path, String uri, String mediaName, long size, long duration) {
        this.path = path;
        this.uri = uri;
        this.mediaName = mediaName;
        this.size = size;
        this.duration = duration;
    }

    public String getPath() {
        return path;
    }

    public String getUri() {
        return uri;
    }

    public String getMediaName() {
        return mediaName;
    }

    public long getSize() {
        return size;
    }

    public long getDuration() {
        return duration;
    }
}
