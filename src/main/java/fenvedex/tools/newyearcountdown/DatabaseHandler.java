/*
 * Keeps the resolutions in one SQLite table named tasks, with id, name and checked columns.
 * addTask writes one Task as a row, getAllTasks reads every row back as Task objects sorted by id,
 * and deleteAll empties the table. SQLiteOpenHelper opens the database file on the first
 * getWritableDatabase or getReadableDatabase call, and runs onCreate once, when the file is new,
 * to build the table.
 */
package fenvedex.tools.newyearcountdown;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stores the resolutions of ToDoList in one table.
 */
public class DatabaseHandler extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "resolutions.db";
    private static final int DATABASE_VERSION = 1;
    private static final String TABLE_TASKS = "tasks";

    public DatabaseHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // id is the primary key, so two rows can never share an id.
        db.execSQL("CREATE TABLE " + TABLE_TASKS + " (id INTEGER PRIMARY KEY, name TEXT, checked INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void addTask(Task task) {
        ContentValues values = new ContentValues();
        values.put("id", task.id);
        values.put("name", task.getName());
        // checked goes in as the int that Task keeps, 1 for ticked and 0 for not.
        values.put("checked", task.isChecked());
        // SQLiteDatabase.insert returns -1 and writes nothing when the id is already taken; it
        // does not throw, and the result is not checked here.
        getWritableDatabase().insert(TABLE_TASKS, null, values);
    }

    public List<Task> getAllTasks() {
        List<Task> tasks = new ArrayList<>();
        // Sorting by id means rows come back in id order, not insertion order: ids 2, 0, 1
        // inserted in that order are read as 0, 1, 2.
        Cursor cursor = getReadableDatabase().query(TABLE_TASKS, new String[]{"id", "name", "checked"},
                null, null, null, null, "id");
        while (cursor.moveToNext()) {
            // The column indexes follow the projection array above: 0 is id, 1 is name and 2 is
            // checked.
            tasks.add(new Task(cursor.getInt(0), cursor.getString(1), cursor.getInt(2)));
        }
        cursor.close();
        return tasks;
    }

    public void deleteAll() {
        getWritableDatabase().delete(TABLE_TASKS, null, null);
    }
}
