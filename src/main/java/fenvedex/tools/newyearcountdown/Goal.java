/*
 * Holds one resolution text with a checked flag that the list can read and toggle. The text is
 * fixed when the object is built, and checked starts false.
 */
package fenvedex.tools.newyearcountdown;

import com.yalantis.beamazingtoday.interfaces.BatModel;

/**
 * A resolution as the list shows it.
 */
public class Goal implements BatModel {
    private final String text;
    private boolean checked;

    public Goal(String text) {
        this.text = text;
    }

    @Override
    public String getText() {
        return text;
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
