/*
 * Feeds a grid with the logos of one level group. Each solved logo is shown in full with its score
 * and hint state, and each unsolved one as a thumbnail with hint and clock icons. Progress is
 * loaded into a GameProgress once, when the adapter is built, and every lookup uses a flat index
 * of group times 24 plus position. Drawables are found by item name, the thumbnail under the bare
 * name and the full image under the name plus "_ori", and both are decoded with a sample size
 * derived from the screen width.
 */
package com.oblerio.lib.lq.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.oblerio.lib.lq.LevelNames;
import com.oblerio.lib.lq.LqBaseApplication;
import com.oblerio.lib.lq.R;
import com.oblerio.lib.lq.data.GameProgress;
import com.oblerio.lib.lq.model.LevelGroup;

import java.util.ArrayList;

public class GalleryAdapter extends BaseAdapter implements LevelNames {
    private Context context;
    Resources resources;
    ArrayList<LevelGroup> items;
    int groupIndex;


    int[] thumbImageIds;
    int[] fullImageIds;

    int sampleSize;
    transient GameProgress levelProgress;


    public GalleryAdapter(Context context) {
        this.context = context;
        // GameProgress is sized by the level group count, so LqBaseApplication must already hold
        // parsed level groups.
        levelProgress = new GameProgress(context, LqBaseApplication.getLevelGroupCount());
        levelProgress.load(this.context);
        resources = context.getResources();
    }

    /**
     * getCount and getView depend on the items, group index and image ids that only this
     * constructor sets.
     */
    public GalleryAdapter(Context context, ArrayList<LevelGroup> levelGroups,
                          int selectedIndex) {
        this(context);
        items = levelGroups;
        groupIndex = selectedIndex;
        fullImageIds = new int[items.get(groupIndex).getItems().size()];
        thumbImageIds = new int[items.get(groupIndex).getItems().size()];
        for (int i = 0; i < items.get(groupIndex).getItems().size(); i++) {
            // getIdentifier returns 0 when no drawable of that name exists.
            thumbImageIds[i] = this.context.getResources().getIdentifier(
                    items.get(groupIndex).getItem(i).getName(), "drawable",
                    this.context.getPackageName());
            fullImageIds[i] = this.context.getResources().getIdentifier(
                    items.get(groupIndex).getItem(i).getName() + "_ori",
                    "drawable", this.context.getPackageName());

            // calculate the downsample size

            Display display = ((WindowManager) context
                    .getSystemService(Context.WINDOW_SERVICE))
                    .getDefaultDisplay();
            DisplayMetrics metrics = new DisplayMetrics();
            display.getMetrics(metrics);
            // The width is divided by 3 as integers before it becomes a float. For example, a 1080
            // px screen at density 3 gives a 360 px column and 36 px of padding, and 300 / 324
            // rounds to 1. A 480 px screen at density 1.5 gives 160 − 18 = 142, and 300 / 142
            // rounds to 2. The result depends only on the display, so each pass of the loop stores
            // the same value.
            float gridItemWidth = metrics.widthPixels / 3;
            float viewPaddingsInDp = 12f;
            float viewPaddingsInPixels = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, viewPaddingsInDp, context
                            .getResources().getDisplayMetrics());
            float targetImageSize = 300;
            sampleSize = Math.round(targetImageSize
                    / (gridItemWidth - viewPaddingsInPixels));
        }
    }

    public Bitmap decodeSampledBitmap(Resources res, int id) {
        // Decode bitmap with inSampleSize set
        BitmapFactory.Options options = new BitmapFactory.Options();
        // BitmapFactory treats a sample size of 1 or less as full resolution, so the zero left by
        // the single-argument constructor still decodes.
        options.inSampleSize = sampleSize;

        return BitmapFactory.decodeResource(res, id, options);
    }

    @Override
    public int getCount() {
        return items.get(groupIndex).getItems().size();
    }

    @Override
    public Object getItem(int position) {
        // Rows are identified by position alone; neither an item object nor an id is exposed.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GalleryViewHolder holder;
        View vi = convertView;
        // A new row is inflated and its views cached in a holder once; recycled rows take the
        // holder back from the tag.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            vi = inflater.inflate(R.layout.adapter_gallery_item, null, false);
            holder = new GalleryViewHolder();
            holder.image = (ImageView) vi.findViewById(R.id.iv_item);
            holder.hintLabel = (TextView) vi.findViewById(R.id.lbl_hint);
            holder.timeLabel = (TextView) vi.findViewById(R.id.lbl_time);
            holder.hintIcon = (ImageView) vi.findViewById(R.id.iv_hint);
            holder.timeIcon = (ImageView) vi.findViewById(R.id.iv_time);
            holder.hintLabel.setTypeface(Typeface.DEFAULT_BOLD);
            holder.timeLabel.setTypeface(Typeface.DEFAULT_BOLD);
            holder.unlockedIcon = (ImageView) vi.findViewById(R.id.iv_unlocked);
            vi.setTag(holder);
        } else {
            holder = (GalleryViewHolder) vi.getTag();
        }
        // Each group owns 24 consecutive progress slots, so group 2, position 5 reads slot 53; a
        // group with more than 24 items would read the next group's slots.
        if (levelProgress.getUnlockedLogos()[groupIndex * 24
                + position]) {
            holder.image.setImageBitmap(decodeSampledBitmap(resources,
                    fullImageIds[position]));
            // A recycled row may still carry a locked row's icons, so unlocked rows clear both.
            holder.hintIcon.setImageResource(0);
            holder.timeIcon.setImageResource(0);

            if (levelProgress.getHintsUsed()[groupIndex * 24
                    + position]) {
                holder.hintLabel.setText(R.string.gallery_minscore);
            } else {
                holder.hintLabel.setText(R.string.gallery_maxscore);
            }
            holder.timeLabel.setText(context.getResources().getString(
                    R.string.gallery_score,
                    levelProgress.getScore(
                            groupIndex * 24 + position)));
            holder.unlockedIcon.setBackgroundResource(R.drawable.ic_gallery_tick);
        } else {
            // Every field is reset here because a recycled row may still hold an unlocked row's
            // tick, labels and image.
            holder.unlockedIcon.setBackgroundResource(0);
            holder.hintIcon.setImageResource(R.drawable.ic_gallery_hint);
            holder.hintLabel.setText("");
            holder.timeIcon.setImageResource(R.drawable.ic_gallery_clock);
            holder.timeLabel.setText("");
            holder.image.setImageBitmap(decodeSampledBitmap(resources,
                    thumbImageIds[position]));
            // Replaces the plain hint icon set above when a hint was already used on this locked
            // logo.
            if (levelProgress.getHintsUsed()[groupIndex * 24
                    + position]) {
                holder.hintIcon
                        .setImageResource(R.drawable.ic_gallery_hint_crossed);
            }
        }
        return vi;
    }

    static class GalleryViewHolder {
        ImageView image;
        TextView hintLabel;
        TextView timeLabel;
        ImageView hintIcon;
        ImageView timeIcon;
        ImageView unlockedIcon;
    }

}
