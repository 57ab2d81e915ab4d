package com.ixtalor.qingkcloud.mvc.campaign;

/**
 * 活动专区详情（activity/detailUrl）的回调：返回结果按 Campaign 解析，加载其 platformUrl。
 */
class Handler extends CampaignDetailCallback2 {

    Handler(CampaignDetailActivity activity) {
        super(activity);
    }
}
