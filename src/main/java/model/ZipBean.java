package model;

/**
 * One queued zip or unzip job: the picked file, its formatted size and the shown progress (0..100).
 */
public class ZipBean {

    public String name;
    public String size;
    public String path;
    public int progress;
    public boolean isComp;

    public ZipBean(String name, String size, String path, int progress) {
        this.name = name;
        this.size = size;
        this.path = path;
        this.progress = progress;
    }

    public String getPath() {
        return path;
    }

    public void setIsComp(boolean isComp) {
        this.isComp = isComp;
    }
}
