/*
 * Binds each CustomerVisit in a pull-to-refresh list to a row showing the program image, the
 * program name, a type icon and the app name. Rows are recycled: a row is inflated only when none
 * can be reused, and its child views are cached in a ViewHolder stored as the row's tag, which
 * later calls read back. Items come from the base adapter through getItem, and the last-row check
 * reads the base class's viewList.
 */
package com.ixtalor.qingkcloud.mvc.personal.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtalor.qingkcloud.R;
import com.ixtalor.qingkcloud.bean.CustomerVisit;
import com.ixtalor.qingkcloud.general.baseadpater.IPullToRefreshListAdapter;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.squareup.picasso.Picasso;

public class VisitHistoryAdapter extends IPullToRefreshListAdapter<CustomerVisit> {

    private Context mContext;

    public VisitHistoryAdapter(Context cxt) {
        super(cxt);
        mContext = cxt;
    }

    /**
     * The id is the position itself, so an item's id changes when rows before it are added or
     * removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // A null convertView means no row can be reused, so one is inflated and its views are
        // looked up once. Reused rows skip findViewById by reading the holder back from the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.visti_history_layout, null);
            holder = new ViewHolder();
            holder.imageView = (ImageView) convertView.findViewById(R.id.visit_history_imgView);
            holder.typeIcon = (ImageView) convertView.findViewById(R.id.visit_history_type);
            holder.programNameView = (TextView) convertView.findViewById(R.id.visit_history_programName);
            holder.canalNameView = (TextView) convertView.findViewById(R.id.visit_history_canalNameView);
            holder.lineView = convertView.findViewById(R.id.visit_lineView);
            holder.bottomView = convertView.findViewById(R.id.visit_bottomView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        CustomerVisit customerVisit = getItem(position);
        holder.programNameView.setText(customerVisit.getProgramName());
        // Chooses the icon by program type. Any type other than the four named ones, including
        // null, falls back to the audio icon. Putting the constant first in each equals call keeps
        // a null type from throwing.
        if ("liveVideo".equals(customerVisit.getProgramType())){
            holder.typeIcon.setImageResource(R.mipmap.collect_tv);
        }else if("video".equals(customerVisit.getProgramType())){
            holder.typeIcon.setImageResource(R.mipmap.collect_video);
        }else if("news".equals(customerVisit.getProgramType())){
            holder.typeIcon.setImageResource(R.mipmap.collect_news);
        }else if("liveAudio".equals(customerVisit.getProgramType())){
            holder.typeIcon.setImageResource(R.mipmap.collect_liveaudio);
        }else{
            holder.typeIcon.setImageResource(R.mipmap.collect_audio);
        }
        // An image loads only for a non-empty URL; without one, a recycled row's pending load is
        // cancelled and the default image shown. RGB_565 halves memory per pixel against
        // ARGB_8888 but drops alpha.
        if (!CommonUtils.isEmpty(customerVisit.getProgramImg())) {
            Picasso.with(mContext).load(customerVisit.getProgramImg()).config(Bitmap.Config.RGB_565).into(holder.imageView);
        } else {
            Picasso.with(mContext).cancelRequest(holder.imageView);
            holder.imageView.setImageResource(R.mipmap.singlepicdefault);
        }
        // The channel label shows the app name on every row rather than a value taken from the
        // visit.
        holder.canalNameView.setText(context.getResources().getText(R.string.app_name));
        // Only the last row, at position viewList.size() - 1, hides the divider and shows the
        // bottom view; with 5 items that is position 4. Both branches set both views because a
        // recycled row may still carry the other state.
        if (position == viewList.size() - 1) {
            holder.lineView.setVisibility(View.GONE);
            holder.bottomView.setVisibility(View.VISIBLE);
        } else {
            holder.lineView.setVisibility(View.VISIBLE);
            holder.bottomView.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Caches a row's child views so that rebinding a recycled row needs no view lookups.
     */
    class ViewHolder {
        ImageView imageView, typeIcon;
        TextView programNameView, canalNameView;
        View lineView, bottomView;
    }
}
