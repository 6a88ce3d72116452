/*
 * Holds one stored resolution as DatabaseHandler writes and reads it. The fields are
 * package-visible, and addTask reads id directly.
 */
package fenvedex.tools.newyearcountdown;

/**
 * One stored resolution: its row id, its text and 1 when checked, 0 when not.
 */
public class Task {
    int id;
    String name;
    int checked;

    public Task(int id, String name, int checked) {
        this.id = id;
        this.name = name;
        this.checked = checked;
    }

    public String getName() {
        return name;
    }

    public int isChecked() {
        return checked;
    }
}
