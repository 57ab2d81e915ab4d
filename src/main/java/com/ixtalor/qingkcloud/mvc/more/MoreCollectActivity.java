/*
 * Lists the user's collected programs. initData hides the more and search buttons and requests
 * model "collect" with method "list" and fromApp "other". It passes that request, a List<Collect>
 * type token and four cell bindings to setListData under "moreCollectPage". The sibling screens
 * override hasBackButton, but this one does not, so the base class decides whether a back button
 * appears.
 */
package com.ixtalor.qingkcloud.mvc.more;

import android.view.View;

import com.ixtalor.qingkcloud.bean.Collect;
import com.ixtalor.qingkcloud.general.baseactivity.BaseListActivity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 描述：更多收藏页面
 */
public class MoreCollectActivity extends BaseListActivity {

    @Override
    protected String setTitle() {
        return "更多收藏";
    }

    @Override
    public void initData() {
        //隐藏右上角的更多按钮
        moreButton.setVisibility(View.GONE);
        //隐藏右上角的搜索按钮
        serachButton.setVisibility(View.GONE);
        HashMap<String, String> param = new HashMap();
        param.put("model", "collect");
        param.put("method", "list");
        param.put("fromApp", "other");

        // This token and Collect.class go to setListData together and must name the same bean.
        Type type = new CollectListTypeToken(this).getType();

        List<String> showCell = new ArrayList<>();
        showCell.add("firstName_programName");
        showCell.add("secondName_programType");
        showCell.add("thirdName_platformName");
        showCell.add("img_programImg");
        setListData("Default", "moreCollectPage", showCell, param, Collect.class, type, null);
    }
}
