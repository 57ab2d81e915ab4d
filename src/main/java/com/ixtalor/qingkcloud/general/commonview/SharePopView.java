/*
 * Builds a full-screen share popup for a title, text, link and image. initWindow inflates the
 * layout, tints its header and fills a grid with the share targets enabled in stored preferences,
 * plus SMS. It then sizes the content for the orientation and starts shortening the link. Picking
 * a grid item either hands off to the Umeng share SDK, once Picasso has loaded and compressed the
 * picture, or opens the SMS app. shareUrl is shared state: the short-link callback may replace it,
 * and each share reads whatever value it holds at that moment. The context must be an Activity,
 * because sharing and the install check cast it.
 */
package com.ixtalor.qingkcloud.general.commonview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.gson.Gson;
import com.ixtalor.qingkcloud.R;
import com.ixtalor.qingkcloud.bean.SharePlatform;
import com.ixtalor.qingkcloud.bean.UrlBean;
import com.ixtalor.qingkcloud.general.request.ApiRequest;
import com.ixtalor.qingkcloud.general.baseactivity.BaseActivity;
import com.ixtalor.qingkcloud.general.callback.LoadCallback;
import com.ixtalor.qingkcloud.general.commonview.adapter.SharePlatformsAdapter;
import com.ixtalor.qingkcloud.helper.AppConfig;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.FilePathUtils;
import com.ixtalor.qingkcloud.helper.GsonUtils;
import com.ixtalor.qingkcloud.helper.PrintLog;
import com.ixtalor.qingkcloud.helper.SharedPreUtils;
import com.ixtalor.qingkcloud.helper.ToaskShow;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.umeng.socialize.Config;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.zhy.autolayout.utils.AutoUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Request;

/**
 * 内容页面的分享弹出层
 */

public class SharePopView extends PopupWindow implements View.OnClickListener {
    Context context;
    String shareContent;
    String shareTitile;
    String shareUrl;
    String shareImg;
    /**
     * Resource id of a local image. 0 means none, which is the value the constructor taking an
     * image address leaves here.
     */
    int drawableId;
    private LinearLayout shareContentPart;//下方内容整体
    private List<SharePlatform> platformList = new ArrayList<>();//相关平台List
    private NoScrollGridView platFormGridView;//具体分享按钮
    /**
     * Compressed picture from the last loaded image. When it is non-null it replaces any other
     * logo in the share.
     */
    Bitmap shareBitmap;
    Target shareTarget; // Picasso keeps its target only weakly, so the popup holds it until the share starts
    /**
     * Once a result sets this, later onError calls from this popup skip the failure toast.
     */
    boolean shareSucess = false;
    /**
     * Receives the outcome of every share started by shareToPlatform and reports it to the user
     * with a toast.
     */
    UMShareListener umShareListener = new UMShareListener() {

        @Override
        public void onResult(SHARE_MEDIA platform) {
            shareSucess = true;
            Toast.makeText(context, "分享成功", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            PrintLog.printError(TAG, "分享失败了。。。");
            if (!shareSucess)
                Toast.makeText(context, "分享失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            PrintLog.printError(TAG, "取消分享了。。。");
            Toast.makeText(context, "分享已取消", Toast.LENGTH_SHORT).show();
        }
    };
    /**
     * Points at the most recently initialised popup; each new instance replaces it.
     */
    public static SharePopView sharePopView;
    private static final String TAG = "SharePopView";

    public SharePopView(Context context, String shareTitile, String shareContent, int drawableId, String shareUrl) {
        super(context);
        this.context = context;
        this.shareTitile = shareTitile;
        this.shareContent = shareContent;
        this.shareUrl = shareUrl;
        this.drawableId = drawableId;
        platformList = new ArrayList<>();
        initWindow();
    }

    /**
     * @param shareTitile  分享标题
     * @param shareContent 分享内容
     */
    public SharePopView(Context context, String shareTitile, String shareContent, String shareImg, String shareUrl) {
        super(context);
        this.context = context;
        this.shareTitile = shareTitile;
        this.shareContent = shareContent;
        this.shareImg = shareImg;
        this.shareUrl = shareUrl;
        platformList = new ArrayList<>();
        initWindow();
    }

    //初始化弹窗
    private void initWindow() {
        PrintLog.printError(TAG, "初始化 分享弹出层 ");
        View view = LayoutInflater.from(context).inflate(R.layout.share_pop_layout, null);
        AutoUtils.auto(view);
        RelativeLayout topView = (RelativeLayout) view.findViewById(R.id.share_popTitleView);
        // A stored color of 0 counts as unset and falls back to the channel color, so a fully
        // transparent value is never applied.
        int spBgColor = SharedPreUtils.getPreIntInfo(context, "statusColor");
        PrintLog.printError(TAG, "-statusColor-" + spBgColor);
        if (spBgColor != 0) {
            topView.setBackgroundColor(spBgColor);
        } else {
            topView.setBackgroundColor(context.getResources().getColor(R.color.channel_color_selected));
        }
        view.findViewById(R.id.share_closeButton).setOnClickListener(this);
        shareContentPart = (LinearLayout) view.findViewById(R.id.share_contentPart);
        // Puts a loading dialog from the shared BaseActivity instance into the share library's
        // config before any share can start.
        Config.dialog = BaseActivity.baseInstance.createLoadingDialog(context);
        /*友盟分享相关*/
        String sharePlatformNames = SharedPreUtils.getPreStringInfo(context, "tqooowbtrpeosbxfxrcpfpupbptqceqb1.0.1.0share_patform_names");
        // Each platform tag found as a substring of the stored string adds its entries in a fixed
        // order. For example, a value containing "_qq" and "_sina" but not "_weixin" gives QQ,
        // Qzone, Sina and then SMS, four items. An empty value leaves only SMS.
        if (!CommonUtils.isEmpty(sharePlatformNames)) {
            if (sharePlatformNames.contains("_weixin")) {
                SharePlatform wxTemp = new SharePlatform();
                wxTemp.setPlatformName(R.string.share_pop_wxTitle);
                wxTemp.setPlatformDrawable(R.mipmap.share_wxfriend);
                platformList.add(wxTemp);
                SharePlatform wxpyqTemp = new SharePlatform();
                wxpyqTemp.setPlatformName(R.string.share_pop_wxpyqTitle);
                wxpyqTemp.setPlatformDrawable(R.mipmap.share_wxpyq);
                platformList.add(wxpyqTemp);
            }
            if (sharePlatformNames.contains("_qq")) {
                SharePlatform qqTemp = new SharePlatform();
                qqTemp.setPlatformName(R.string.share_pop_qqTitle);
                qqTemp.setPlatformDrawable(R.mipmap.share_qq);
                platformList.add(qqTemp);
                SharePlatform qqZoneTemp = new SharePlatform();
                qqZoneTemp.setPlatformName(R.string.share_pop_qqZoneTitle);
                qqZoneTemp.setPlatformDrawable(R.mipmap.share_qqzone);
                platformList.add(qqZoneTemp);
            }
            if (sharePlatformNames.contains("_sina")) {
                SharePlatform xlTemp = new SharePlatform();
                xlTemp.setPlatformName(R.string.share_pop_xlTitle);
                xlTemp.setPlatformDrawable(R.mipmap.share_sina);
                platformList.add(xlTemp);
            }
        }
        // SMS is added unconditionally and last, since it needs neither the SDK key nor an
        // installed app.
        SharePlatform dxTemp = new SharePlatform();
        dxTemp.setPlatformName(R.string.share_pop_dxTitle);
        dxTemp.setPlatformDrawable(R.mipmap.share_duanxin);
        platformList.add(dxTemp);
        platFormGridView = (NoScrollGridView) view.findViewById(R.id.share_platforms);
        SharePlatformsAdapter spAdapter = new SharePlatformsAdapter(context);
        spAdapter.setResultList(platformList);
        platFormGridView.setAdapter(spAdapter);
        platFormGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SharePlatform sp = (SharePlatform) parent.getItemAtPosition(position);
                // The platform name holds a string resource id, which doubles as the switch key
                // mapping each item to its SHARE_MEDIA value or to SMS.
                switch (sp.getPlatformName()) {
                    case R.string.share_pop_wxTitle:
                        shareToPlatform(SHARE_MEDIA.WEIXIN);
                        break;
                    case R.string.share_pop_wxpyqTitle:
                        shareToPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
                        break;
                    case R.string.share_pop_qqTitle:
                        shareToPlatform(SHARE_MEDIA.QQ);
                        break;
                    case R.string.share_pop_qqZoneTitle:
                        shareToPlatform(SHARE_MEDIA.QZONE);
                        break;
                    case R.string.share_pop_xlTitle:
                        shareToPlatform(SHARE_MEDIA.SINA);
                        break;
                    case R.string.share_pop_dxTitle:
                        shareToDuanXin();
                        break;
                    default:
                        dismiss();
                        break;
                }
            }
        });
        this.setContentView(view);

        setOutsideTouchable(true);
        int width = CommonUtils.getScreenWidth(context);
        int height = CommonUtils.getScreenHeight(context);
        PrintLog.printError(TAG, "width:" + width + " height:" + height);
        // Portrait fills the screen. Landscape also fills it, but limits the inner content to half
        // the longer side by 80% of the shorter. For width 1920 and height 1080 the content is 960
        // by 864; if the two sizes come back swapped, the height > width branch yields the same
        // 960 by 864.
        if (Configuration.ORIENTATION_PORTRAIT == context.getResources().getConfiguration().orientation) {
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        } else {
            // The cast assumes shareContentPart sits inside a LinearLayout in share_pop_layout.
            LinearLayout.LayoutParams wlp = (LinearLayout.LayoutParams) shareContentPart.getLayoutParams();
            if (height > width) {
                wlp.width = (int) (height * 0.5);
                wlp.height = (int) (width * 0.8);
            } else {
                wlp.width = (int) (width * 0.5);
                wlp.height = (int) (height * 0.8);
            }
            wlp.setMargins(0, 20, 0, 20);
            shareContentPart.setLayoutParams(wlp);
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        }
        sharePopView = this;
        // Focusable is set before any show call, so the popup takes key input once it is
        // displayed.
        sharePopView.setFocusable(true);
        // The short-link request only runs when there is a link to shorten.
        if (!CommonUtils.isEmpty(shareUrl))
            getShortUrl();//链接转短链接
    }

    /**
     * Only forwards to PopupWindow with the same arguments.
     */
    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
    }

    @Override
    public void showAsDropDown(View anchor) {
        super.showAsDropDown(anchor);
    }


    /**
     * Only the close button is registered with this listener, so any other id does nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.share_closeButton:
                dismiss();
                break;
        }
    }


    /**
     * 分享至各个平台----------
     */
    final void shareToPlatform(final SHARE_MEDIA media) {
        PrintLog.printError(TAG, "点击分享到" + media + " KEY" + AppConfig.getUMKey(context));
        // Without a Umeng key, only SMS can work, so the popup closes after a notice.
        if (CommonUtils.isEmpty(AppConfig.getUMKey(context))) {
            ToaskShow.showToast(context, "未获取到友盟KEY,暂只能短信分享", 0);
            dismiss();
            return;
        }
        // When the app is missing, the method returns with the popup still open. Otherwise sharing
        // starts only when Picasso delivers the bitmap.
        if (isInstall(media)) {
            // The share itself runs in onBitmapLoaded. The bitmap is compressed twice, and a logo
            // is chosen from shareImg, drawableId or the launcher icon, in that order. The
            // compressed bitmap overrides that choice whenever it is non-null.
            Target target = new Target() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                    try {
                        bitmap = FilePathUtils.comp(bitmap);
                        shareBitmap = FilePathUtils.compressImage(bitmap);//压缩图片
                        UMImage imgLogo = null;
                        if (shareImg != null && !"".equals(shareImg))
                            imgLogo = new UMImage(context, shareImg);
                        else if (drawableId != 0)
                            imgLogo = new UMImage(context, drawableId);
                        else
                            imgLogo = new UMImage(context, R.mipmap.ic_launcher);//设置默认logo
                        if (shareBitmap != null) {
                            imgLogo = new UMImage(context, shareBitmap);//bitmap
                        }
                        // WEIXIN_CIRCLE gets the content as its title. The field itself is
                        // overwritten, so later shares from this popup also use the content as the
                        // title.
                        if (SHARE_MEDIA.WEIXIN_CIRCLE == media) {
                            shareTitile = shareContent;
                        }
                        new ShareAction((Activity) context).setPlatform(media).withTitle(shareTitile)
                                .setCallback(umShareListener).withText(shareContent).withTargetUrl(shareUrl).withMedia(imgLogo).share();
                    } catch (Exception e) {
                        // Any failure while compressing or sharing is only logged; no share goes
                        // out and no toast appears.
                        PrintLog.printError(TAG, "setlogoImage失败：" + e.getMessage());
                    }
                }

                @Override
                public void onBitmapFailed(Drawable drawable) {
                    // A failed image load is only logged, so nothing is shared in that case.
                    PrintLog.printError(TAG, "图片读取错误");
                }

                @Override
                public void onPrepareLoad(Drawable drawable) {
                }
            };
            shareTarget = target;
            // Without an image address the default logo is loaded, so the share still goes out.
            if (CommonUtils.isEmpty(shareImg))
                Picasso.with(context).load(drawableId != 0 ? drawableId : R.mipmap.ic_launcher).into(target);
            else
                Picasso.with(context).load(shareImg).into(target);
            // The popup is dismissed at once; the image load and the share continue after it is
            // gone.
            dismiss();

        }
    }

    /**
     * 判断是否安装相关软件---
     */
    private boolean isInstall(SHARE_MEDIA media) {
        // Casts context to Activity. A missing app gets a toast only for SINA and QQ; other
        // platforms just return false.
        boolean isInstall = UMShareAPI.get(context).isInstall((Activity) context, media);
        if (SHARE_MEDIA.SINA == media && !isInstall) {
            ToaskShow.showToast(context, "请安装新浪客户端", 0);
        } else if (SHARE_MEDIA.QQ == media && !isInstall) {
            ToaskShow.showToast(context, "请安装qq客户端", 0);
        }
        return isInstall;
    }


    final void shareToDuanXin() {
        PrintLog.printError(TAG, "分享到短信开始》》》》》》");
        // The empty smsto: address lets the user pick the recipient. The body is the content
        // followed directly by the link with no separator, so content ABC and link XYZ give
        // ABCXYZ.
        Uri smsToUri = Uri.parse("smsto:");
        Intent mIntent = new Intent(android.content.Intent.ACTION_SENDTO, smsToUri);
        mIntent.putExtra("sms_body", shareContent + shareUrl);
        context.startActivity(mIntent);
        dismiss();
    }

    /**
     * 获取短链接
     */

    private void getShortUrl() {
        PrintLog.printError(TAG, "将长连接转换成短链接");
        // The parameters select the common model's shortURL method. The long URL is UTF-8 encoded
        // first, and if encoding throws, urlLong is left out of the request.
        HashMap<String, String> params = new HashMap<>();
        params.put("model", "common");
        params.put("method", "shortURL");
        try {
            params.put("urlLong", URLEncoder.encode(shareUrl, "utf-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        ApiRequest api = new ApiRequest<>(params, context);
        api.requestString(new LoadCallback() {
            @Override
            public void loadList(List list) {

            }

            @Override
            public void retLoad(String json) {

            }

            @Override
            public void loadString(String json) {
                // Reads results, then its body, then parses the body as a UrlBean. shareUrl
                // changes only when the body is non-empty, so an empty body keeps the long link.
                String results = GsonUtils.getNoteJsonString(json, "results");
                String temp = GsonUtils.getNoteJsonString(results, "body");
                if (!CommonUtils.isEmpty(temp)) {
                    UrlBean bean = new Gson().fromJson(temp, UrlBean.class);
                    shareUrl = bean.getUrl_short();
                    PrintLog.printError(TAG, "短链接转换成功 " + shareUrl);
                }
            }

            // Errors are ignored, and shareUrl keeps its current value.
            @Override
            public void systemError(Request request, String msg, Exception e) {

            }
        });
    }

}
