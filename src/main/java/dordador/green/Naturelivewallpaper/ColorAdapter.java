/*
 * Feeds the color gallery. The item count and each thumbnail come from the activity's thumbnailIds
 * array, which is read on every call, so the adapter always shows what that array holds at the
 * time. Each row view is inflated once, reused when the framework hands it back as convertView,
 * and then refilled with its thumbnail and a fixed border drawable.
 */
package dordador.green.Naturelivewallpaper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

public class ColorAdapter extends BaseAdapter {
    private Context context;
    final FlyingColor activity;
    private LayoutInflater inflater;

    ColorAdapter(FlyingColor act, Context ctx) {
        this.activity = act;
        this.context = ctx;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        return activity.thumbnailIds.length;
    }

    @Override
    public Object getItem(int position) {
        return activity.thumbnailIds[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View finalView = convertView;
        if (finalView == null) {
            // Inflated without a parent, so the root layout parameters in item_layout are not
            // resolved against the grid.
            finalView = inflater.inflate(R.layout.item_layout, null);
        }
        ImageView imageView = (ImageView) finalView.findViewById(R.id.image);
        ImageView imageBorder = (ImageView) finalView.findViewById(R.id.image_border);
        imageView.setImageResource(activity.thumbnailIds[position]);
        imageBorder.setImageResource(R.drawable.border);
        return finalView;
    }
}
