/*
 * Lists every level group as a row whose look depends on saved progress. A group whose first stat
 * is above 12 is shown as done; the first group and any group right after a done one are shown as
 * playable; the rest are locked. Each row also shows the group's title and subtitle and a detail
 * line with the first stat out of 24, followed by the score from the second stat. Progress is
 * loaded once at construction, so the rows reflect it as of that moment.
 */
package com.oblerio.lib.lq.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oblerio.lib.lq.LevelNames;
import com.oblerio.lib.lq.LqBaseApplication;
import com.oblerio.lib.lq.R;
import com.oblerio.lib.lq.data.GameProgress;
import com.oblerio.lib.lq.model.LevelGroup;

import java.util.ArrayList;

public class LevelsAdapter extends BaseAdapter implements LevelNames {

    private final Context context;
    private final ArrayList<LevelGroup> levelGroups;
    transient GameProgress progress;

    public LevelsAdapter(Context context, ArrayList<LevelGroup> values) {
        this.context = context;
        this.levelGroups = values;
        // Sized by LqBaseApplication's level group count, which must already be parsed; the values
        // list is held by reference.
        progress = new GameProgress(context, LqBaseApplication.getLevelGroupCount());
        progress.load(context);
    }

    @Override
    public int getCount() {
        return levelGroups.size();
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
        LevelViewHolder holder;
        View vi = convertView;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflating against the parent without attaching gives the row the parent's layout
            // params.
            vi = inflater.inflate(R.layout.adapter_levels_listitem, parent, false);
            holder = new LevelViewHolder();
            holder.stateIcon = (ImageView) vi
                    .findViewById(R.id.iv_levels_state);
            holder.background = (LinearLayout) vi.findViewById(R.id.ll_bg);
            holder.nameLabel = (TextView) vi.findViewById(R.id.level_name);
            holder.descriptionLabel = (TextView) vi
                    .findViewById(R.id.level_decription);
            holder.detailLabel = (TextView) vi.findViewById(R.id.level_detail);
            holder.nameLabel.setTypeface(LqBaseApplication.getBodyFont());
            holder.descriptionLabel.setTypeface(LqBaseApplication.getBodyFont());
            holder.detailLabel.setTypeface(LqBaseApplication.getBodyFont());
            vi.setTag(holder);
        } else {
            holder = (LevelViewHolder) vi.getTag();
        }
        // Index 0 is compared with 12 and shown out of 24; index 1 is the score passed to the
        // level_score string.
        int[] levelStatus = progress.getLevelStats(context,
                position);
        // The threshold is strict: 13 of 24 marks a group done, but 12 does not.
        if (levelStatus[0] > 12) {
            holder.stateIcon.setImageResource(R.drawable.ic_levels_tick);
            holder.background
                    .setBackgroundDrawable(context.getResources().getDrawable(
                            R.drawable._levels_listitem_bg_unlocked));
        } else {
            // The first group has no predecessor, so it is always at least playable.
            if (position == 0) {
                holder.stateIcon.setImageResource(R.drawable.ic_levels_play);
                holder.background
                        .setBackgroundDrawable(context
                                .getResources()
                                .getDrawable(
                                        R.drawable._levels_listitem_bg_current));
            } else {
                // A group unlocks once the group before it passes the same threshold; group 3 is
                // playable when group 2 reports 13 or more. This reads the previous row's stats
                // again each time a row is bound.
                if (progress.getLevelStats(context,
                        position - 1)[0] > 12) {
                    holder.stateIcon
                            .setImageResource(R.drawable.ic_levels_play);
                    holder.background
                            .setBackgroundDrawable(context
                                    .getResources()
                                    .getDrawable(
                                            R.drawable._levels_listitem_bg_current));
                } else {
                    holder.stateIcon
                            .setImageResource(R.drawable.ic_levels_lock);
                    holder.background
                            .setBackgroundDrawable(context
                                    .getResources()
                                    .getDrawable(
                                            R.drawable._levels_listitem_bg_locked));
                }
            }
        }
        holder.nameLabel.setText(levelGroups.get(
                position).getTitle());
        holder.descriptionLabel.setText(levelGroups.get(
                position).getSubtitle());
        // For stats {15, 420} the line reads "15/24, " followed by level_score formatted with
        // "420"; the 24 matches the 24 progress slots per group that GalleryAdapter uses.
        StringBuilder sb = new StringBuilder();
        sb.append(Integer.toString(levelStatus[0]));
        sb.append("/");
        sb.append(Integer.toString(24));
        sb.append(", ");
        sb.append(context.getResources().getString(R.string.level_score, Integer.toString(levelStatus[1])));
        holder.detailLabel.setText(sb.toString());
        return vi;
    }

    /**
     * Caches the row's views so recycled rows skip findViewById.
     */
    static class LevelViewHolder {
        LinearLayout background;
        ImageView stateIcon;
        TextView nameLabel;
        TextView descriptionLabel;
        TextView detailLabel;

    }

}
