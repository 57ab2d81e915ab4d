/*
 * Shows arbitrary objects as one-line text rows by reading their fields through reflection. The
 * base class's keyList names the fields to read. Each entry is split on "_": the part before the
 * first underscore becomes a display key, and the part after it becomes the field name. Only keys
 * that contain "firstName" reach the screen, in the single TextView of pure_text_layout. pageType
 * is only stored.
 */
package com.ixtalor.qingkcloud.general.baseadpater;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixtalor.qingkcloud.R;
import com.ixtalor.qingkcloud.bean.BaseListViewHolder;
import com.zhy.autolayout.utils.AutoUtils;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

public class PureTextAdapter<T> extends IPullToRefreshListAdapter{
    private String pageType;

    public PureTextAdapter(Context context,String pageType) {
        super(context);
        this.pageType=pageType;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        BaseListViewHolder baseHolder =null;
        if(convertView==null){
            baseHolder = new BaseListViewHolder();
            convertView = inflater.inflate(R.layout.pure_text_layout, null);
            baseHolder.firstNameView =(TextView)convertView.findViewById(R.id.pure_text_firstName);
            convertView.setTag(baseHolder);
            AutoUtils.autoSize(convertView);
        }else{
            baseHolder =(BaseListViewHolder)convertView.getTag();
        }

        Object obj = getItem(position);
        Class c = obj.getClass();
        HashMap valueMap = new HashMap();
        try {
            // getFieldByList and this loop share one index, so fields[i] always pairs with keyList
            // entry i; for example, "firstName_title" reads field title and stores it under key
            // firstName.
            Field[] fields = getFieldByList(c);
            for (int i = 0; i < fields.length; i++) {
                fields[i].setAccessible(true);
                Object object = fields[i].get(obj);

                valueMap.put(keyList.get(i).toString().split("_")[0], object);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        Set<String> keys = valueMap.keySet();
        Iterator iter = keys.iterator();
        while(iter.hasNext()){
            String key = (String) iter.next();
            Object value = valueMap.get(key);
            // A null field value is taken as an empty string.
            String valueStr = value == null ? "" : value +"";
            if(key.contains("firstName")){
                baseHolder.firstNameView.setVisibility(View.VISIBLE);
                baseHolder.firstNameView.setText(valueStr);
            }
        }
        return convertView;
    }

    /**
     * getDeclaredField sees only fields declared on the class itself, not inherited ones, and
     * throws NoSuchFieldException at the first missing name, so no array is returned;
     * split("_")[1] takes only the text between the first and second underscore.
     */
    private Field[] getFieldByList(Class c) throws NoSuchFieldException {
        Field[] fields = new Field[keyList.size()];
        for (int i = 0; i < keyList.size(); i++) {
            Field field = c.getDeclaredField(keyList.get(i).toString().split("_")[1]);
            fields[i] = field;
        }
        return fields;
    }

}
