/* Stand-in replacing the to-do list library com.yalantis.beamazingtoday, which no registry here serves: its called members only. */
package com.yalantis.beamazingtoday.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.yalantis.beamazingtoday.listeners.BatListener;

/** An add field with its button above the list; the button hands the typed text to the listener. */
public class BatRecyclerView extends LinearLayout {
    private final EditText addField;
    private final Button addButton;
    private final RecyclerView recyclerView;
    private BatListener addItemListener;

    public BatRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout addRow = new LinearLayout(context);
        addField = new EditText(context);
        addField.setHint("New goal");
        addButton = new Button(context);
        addButton.setText("Add");
        addRow.addView(addField, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addRow.addView(addButton);
        addView(addRow);
        recyclerView = new RecyclerView(context);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        addButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = addField.getText().toString().trim();
                if (!text.isEmpty() && addItemListener != null) {
                    addItemListener.add(text);
                }
                revertAnimation();
            }
        });
    }

    public RecyclerView getView() {
        return recyclerView;
    }

    public void setAddItemListener(BatListener listener) {
        addItemListener = listener;
    }

    public void setAddButtonColor(int color) {
        addButton.setBackgroundColor(color);
    }

    /** Closes the add field: its text is cleared and it loses focus. */
    public void revertAnimation() {
        addField.setText("");
        addField.clearFocus();
    }
}
