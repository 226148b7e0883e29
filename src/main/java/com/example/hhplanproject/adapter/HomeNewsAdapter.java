/*
 * Feeds news rows to a list or grid: each row shows one BJDTBean's title, time and picture, and
 * row views are reused through convertView.
 */
package com.example.hhplanproject.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.hhplanproject.R;
import com.example.hhplanproject.bean.BJDTBean;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class HomeNewsAdapter extends BaseAdapter {
    private Context context;
    /**
     * Held as passed in, not copied, and must not be null because getCount and getView read it
     * directly.
     */
    private ArrayList<BJDTBean> list;

    public HomeNewsAdapter(Context context, ArrayList<BJDTBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are only positions, so they do not stay with an item when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a new row is inflated; a recycled row is just refilled below. Inflating with a null
        // parent drops the root's XML layout params.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_home_news, null);
        }
        BJDTBean bean = list.get(position);
        ((TextView) convertView.findViewById(R.id.news_title)).setText(bean.getTitle());
        ((TextView) convertView.findViewById(R.id.news_time)).setText(bean.getTime());
        // The bean's URL is used as stored, with no server prefix added, unlike ZGKGActivity.
        // Picasso cancels any earlier request for the same ImageView, so a reused row does not
        // later show another item's picture.
        Picasso.with(context).load(bean.getImg_url()).placeholder(R.drawable.preview_img).error(R.drawable.preview_img)
                .into((ImageView) convertView.findViewById(R.id.news_img));
        return convertView;
    }
}
