package flc.ast.bean;

/**
 * An installed app row, keyed by package name.
 */
public class MyAppBean {

    public String packageName;
    public boolean selected;

    public MyAppBean(String packageName, boolean selected) {
        this.packageName = packageName;
        this.selected = selected;
    }

    public String getPackageName() {
        return packageName;
    }
}
