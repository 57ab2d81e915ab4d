/*
 * Builds a list screen of image-text live entries for the component id passed in the intent. It
 * assembles the request parameters and the column mapping, then hands them to the inherited
 * setListData with the bean class and the Gson list type.
 */
package com.ixtalor.qingkcloud.mvc.imagetext;

import com.ixtalor.qingkcloud.bean.ImgTextBean;
import com.ixtalor.qingkcloud.general.baseactivity.BaseListActivity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ImgTextListActivity extends BaseListActivity {
    private static final String TAG = "ImgTextListActivity";
    @Override
    protected String setTitle() {
        return "图文直播";
    }

    @Override
    protected boolean hasBackButton() {
        return true;
    }

    @Override
    public void initData() {
        // The extra key is read exactly as spelled; if it is absent, null is stored as the
        // componentId request value.
        String componentId = getIntent().getStringExtra("componetId");
        HashMap<String,String> postParams = new HashMap<>();
        postParams.put("model", "imageTextLive");  //模型
        postParams.put("method", "list");
        postParams.put("componentId",componentId);
        // The TypeToken subclass keeps the generic List<ImgTextBean> type, so the response can be
        // parsed as a typed list rather than raw objects.
        Type type = new ImgTextListTypeToken(this).getType();

        // Five entries in a fixed order: three text parts, a status part and the icon image, each
        // written as a slot name and a field name joined by an underscore.
        List<String> colums = new ArrayList<String>() ;   //类型，第一部分，第二部分，第三部分，列表中圆形图片列名称
        colums.add("firstName_itLiveName");
        colums.add("secondName_beginTime");
        colums.add("thirdName_endTime");
        colums.add("fourName_status");
        colums.add("img_icon");
        setListData("Default", "newsPicList", colums, postParams, ImgTextBean.class, type, null);
    }
}
