/* Stand-in replacing the to-do list library com.yalantis.beamazingtoday, which no registry here serves: its called members only. */
package com.yalantis.beamazingtoday.ui.adapter;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.yalantis.beamazingtoday.interfaces.BatModel;
import com.yalantis.beamazingtoday.listeners.BatListener;
import com.yalantis.beamazingtoday.listeners.OnItemClickListener;
import com.yalantis.beamazingtoday.listeners.OnOutsideClickedListener;
import com.yalantis.beamazingtoday.ui.animator.BatItemAnimator;

import java.util.List;

/** Shows each item as a check box and its text; the list itself is owned and changed by the caller. */
public class BatAdapter extends RecyclerView.Adapter<BatAdapter.ViewHolder> {
    private final List<BatModel> items;
    private OnItemClickListener itemClickListener;
    private OnOutsideClickedListener outsideClickListener;

    public BatAdapter(List<BatModel> items, BatListener listener, BatItemAnimator animator) {
        this.items = items;
    }

    public BatAdapter setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
        return this;
    }

    public BatAdapter setOnOutsideClickListener(OnOutsideClickedListener listener) {
        outsideClickListener = listener;
        return this;
    }

    /** Tells the list of a change: 0 an insert at positions[0], 1 a removal there, 2 a move from positions[0] to positions[1]. */
    public void notify(int action, int... positions) {
        if (action == 0) {
            notifyItemInserted(positions[0]);
        } else if (action == 1) {
            notifyItemRemoved(positions[0]);
        } else if (action == 2) {
            notifyItemMoved(positions[0], positions[1]);
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        // A tap that lands on no row is a tap outside the items.
        recyclerView.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                if (e.getAction() == MotionEvent.ACTION_UP && outsideClickListener != null
                        && rv.findChildViewUnder(e.getX(), e.getY()) == null) {
                    outsideClickListener.onOutsideClicked();
                }
                return false;
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(new LinearLayout(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        final BatModel item = items.get(position);
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setChecked(item.isChecked());
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                item.setChecked(isChecked);
            }
        });
        holder.text.setText(item.getText());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onClick(item, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final CheckBox checkBox;
        public final TextView text;

        ViewHolder(LinearLayout row) {
            super(row);
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            checkBox = new CheckBox(row.getContext());
            text = new TextView(row.getContext());
            text.setTextSize(18);
            row.addView(checkBox);
            row.addView(text);
        }
    }
}
