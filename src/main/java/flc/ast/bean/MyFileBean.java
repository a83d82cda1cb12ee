package flc.ast.bean;

/**
 * A file or folder row: its path, its uri as a string, its name and its size in bytes.
 */
public class MyFileBean {

    public String path;
    public String uri;
    public String name;
    public long size;

    public MyFileBean(String path, String uri, String name, long size) {
        this.path = path;
        this.uri = uri;
        this.name = name;
        this.size = size;
    }

    public String getPath() {
        return path;
    }
}
