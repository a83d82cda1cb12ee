package flc.ast.bean;

/**
 * A picture or video cell: duration in ms (0 for pictures), pos its selection order.
 */
public class MyAlbumBean {

    public String path;
    public String uri;
    public long duration;
    public int pos;
    public boolean selected;

    public MyAlbumBean(String path, String uri, long duration, int pos, boolean selected) {
        this.path = path;
        this.uri = uri;
        this.duration = duration;
        this.pos = pos;
        this.selected = selected;
    }

    public String getPath() {
        return path;
    }
}
