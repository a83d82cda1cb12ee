package flc.ast.bean;

/**
 * A document row: path, uri as a string, name, size in bytes.
 */
public class MyDocumentBean {

    public String path;
    public String uri;
    public String name;
    public long size;
    public boolean selected;

    public MyDocumentBean(String path, String uri, String name, long size, boolean selected) {
        this.path = path;
        this.uri = uri;
        this.name = name;
        this.size = size;
        this.selected = selected;
    }
}
