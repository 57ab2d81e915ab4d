/*
 * Receives VideoBean lists for the program popup. For a monthList request, the result becomes the
 * popup's group list, and the first group whose month matches the current video's month is
 * selected and its programs are requested. Any other request stores its result in dataMap under
 * the request's monthTime and refreshes the adapter.
 */
package com.ixtalor.qingkcloud.mvc.video;

import com.ixtalor.qingkcloud.bean.VideoBean;
import com.ixtalor.qingkcloud.general.callback.LoadCallback;
import com.ixtalor.qingkcloud.helper.PrintLog;

import java.util.List;

import okhttp3.Request;

class ProgramListLoadCallback implements LoadCallback<com.ixtalor.qingkcloud.bean.VideoBean> {

    final ProgramListPopupWindow window;

    ProgramListLoadCallback(ProgramListPopupWindow window) {
        this.window = window;
    }

    @Override
    public void loadString(String result) {

    }

    @Override
    public void loadList(List<com.ixtalor.qingkcloud.bean.VideoBean> result) {
        if (result == null || result.size() < 0 || window.mDataSource.getRequestParams().get("method") == null || !"monthList".equals(window.mDataSource.getRequestParams().get("method"))) {
            // The monthTime request parameter must be present or toString throws. A null result is
            // stored as that month's entry.
            window.dataMap.put(window.mDataSource.getRequestParams().get("monthTime").toString(), result);
            window.videoAdapter.notifyDataSetChanged();
        } else {
            window.groupList = result;
            int index = 0;
            for (com.ixtalor.qingkcloud.bean.VideoBean video : window.groupList) {
                // Stops at the first matching month. With no match, no programs are requested and
                // selectNum keeps its previous value.
                if (video.getMonthTime().equals(window.video.getMonthTime())) {
                    window.getProgramListByMonth(window.groupList.get(index).getMonthTime());
                    window.selectNum = index;
                    break;
                }
                index++;
            }
        }
    }

    @Override
    public void retLoad(String result) {

    }

    @Override
    public void systemError(Request request, String error, Exception e) {
        PrintLog.printError(window.TAG, error + e.getMessage());
    }
}
