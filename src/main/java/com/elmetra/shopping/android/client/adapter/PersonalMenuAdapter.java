/*
 * Adapter for the personal-centre menu grid; each item is a map with an Integer drawable id under
 * "ID" and a String label under "Text". getView reuses convertView when one is offered and looks
 * up the image and text views on every bind, since no holder is kept.
 */
package com.elmetra.shopping.android.client.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elmetra.piaochonghui.android.client.R;

import java.util.List;
import java.util.Map;

/**
 * 个人中心的九宫格菜单：每项的 "Text" 为文字，"ID" 为图标 drawable
 */
public final class PersonalMenuAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private final List<Map<String, Object>> items;

    public PersonalMenuAdapter(Context context, List<Map<String, Object>> items) {
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    @Override
    public int getCount() {
        // items must not be null; an empty list gives an empty grid.
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_personal_menu, parent, false);
        }
        Map<String, Object> item = items.get(position);
        ((ImageView) convertView.findViewById(R.id.personal_menu_img)).setImageResource((Integer) item.get("ID"));
        ((TextView) convertView.findViewById(R.id.personal_menu_text)).setText((String) item.get("Text"));
        return convertView;
    }
}
