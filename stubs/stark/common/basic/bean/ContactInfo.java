// Stand-in for the stark common library's contact bean: a small working replacement.
package stark.common.basic.bean;

import java.util.Objects;

/** One phone book contact. Equal when name and phone are equal; the selection flag is UI state. */
public class ContactInfo {

    private String name;
    private String phone;
    private boolean selected;

    public ContactInfo(String name, String phone) {
        this.name = name;
        this.phone = phone;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ContactInfo)) return false;
        ContactInfo other = (ContactInfo) o;
        return Objects.equals(name, other.name) && Objects.equals(phone, other.phone);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, phone);
    }
}
