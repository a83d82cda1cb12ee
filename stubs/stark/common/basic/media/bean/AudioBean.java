// Stand-in for the stark common library's audio entry: a small working replacement.
package stark.common.basic.media.bean;

import stark.common.basic.media.MediaInfo;

/** An audio file from MediaStore, with a selection flag for lists. */
public class AudioBean extends MediaInfo {

    private boolean selected;

    public AudioBean(String path, String uri, String name, long size) {
        super(path, uri, name, size);
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
