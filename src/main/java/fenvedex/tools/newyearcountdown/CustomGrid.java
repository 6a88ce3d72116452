/*
 * Turns parallel arrays of captions and drawable ids into grid cells, reusing the recycled cell
 * when one is passed in. A lock icon shows only on cells at or past the premium start position
 * whose position is not in the owned list.
 */
package fenvedex.tools.newyearcountdown;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Vector;

public class CustomGrid extends BaseAdapter {
    private final String[] names;

    private Context mContext;
    private final int[] Imageid;
    private final Vector<Integer> ownedItems;

    /**
     * Positions below this always hide the lock, so at 100 a grid of 15 items never shows it.
     */
    int startPremiumBGPos = 100;

    /**
     * names sets the item count, so Imgid needs at least as many entries; ownedItems is checked
     * against cell positions.
     */
    public CustomGrid(Context c, String[] names, int[] Imgid, Vector ownedItems) {
        mContext = c;
        Imageid = Imgid;
        this.names = names;
        this.ownedItems = ownedItems;
    }

    @Override
    public int getCount() {
        return names.length;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View grid;

        if (convertView == null) {
            grid = inflater.inflate(R.layout.grid_single, null);
        } else {
            grid = convertView;
        }

        TextView textView = grid.findViewById(R.id.grid_text);
        ImageView imageView = grid.findViewById(R.id.grid_image);
        ImageView lock = grid.findViewById(R.id.lock);

        if(position>=0 && position < startPremiumBGPos){
            lock.setVisibility(View.INVISIBLE);
            Log.d("monatest", "hiding lock "+position);
        } else if(position >= startPremiumBGPos) {
            // contains autoboxes position to an Integer, so owned entries must be stored as
            // Integer positions to match.
            if (ownedItems.contains(position)) { // owned
                lock.setVisibility(View.INVISIBLE);

            } else { // show "buy" icon
                lock.setVisibility(View.VISIBLE);
            }
        }

        textView.setText(names[position]);
        imageView.setImageResource(Imageid[position]);

        return grid;
    }
}
