// Stand-in for the stark common library's media entry: a small working replacement.
package stark.common.basic.media;

/** One MediaStore entry: file path, content uri (as text), display name and size in bytes. */
public class MediaInfo {

    private final String path;
    private final String uri;
    private final String name;
    private final long size;

    public MediaInfo(String path, String uri, String name, long size) {
        this.path = path;
        this.uri = uri;
        this.name = name;
        this.size = size;
    }

    public String getPath() {
        return path;
    }

    public String getUri() {
        return uri;
    }

    public String getName() {
        return name;
    }

    public long getSize() {
        return size;
    }
}
