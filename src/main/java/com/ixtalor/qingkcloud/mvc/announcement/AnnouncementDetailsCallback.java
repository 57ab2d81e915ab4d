/*
 * Turns the detail response for one announcement or advertisement into an HTML page and shows it
 * in the activity's WebView. It writes straight into fields of the AnnouncementDetailsActivity it
 * was built with: item, titleName, adImg, adUrl, temContentString and the title text views. An
 * empty activity.ad_id selects the announcement fields; otherwise the ad fields are used. When the
 * request fails, or the body has neither kind of content, it adds a NetErrorLayout whose listener
 * calls initData again. loadList and retLoad do nothing.
 */
package com.ixtalor.qingkcloud.mvc.announcement;

import android.view.View;

import com.ixtalor.qingkcloud.bean.Announcement;
import com.ixtalor.qingkcloud.bean.Body;
import com.ixtalor.qingkcloud.general.callback.LoadCallback;
import com.ixtalor.qingkcloud.general.commonview.NetErrorLayout;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.GsonUtils;
import com.ixtalor.qingkcloud.helper.PrintLog;

import java.util.List;

import okhttp3.Request;

class AnnouncementDetailsCallback implements LoadCallback {
   final AnnouncementDetailsActivity activity;

   AnnouncementDetailsCallback(AnnouncementDetailsActivity activity){
      this.activity = activity;
   }

   @Override
   public void loadList(List list) {

   }

   @Override
   public void systemError(Request request, String errorMessage,
         Exception exception) {
      // On a network failure the error view is appended to the content container, and its retry
      // calls activity.initData(). The null check only skips adding the view; the share button is
      // still hidden and the dialog is still dismissed.
      NetErrorLayout netErrorLayout = new NetErrorLayout(activity,new DetailRetryListener(this));
      if(activity.annDetailsContent!=null) {
         activity.annDetailsContent.addView(netErrorLayout);
      }
      activity.shareButton.setVisibility(View.GONE);//隐藏分享按钮
      activity.showLoadingDialog(false);
   }

   @Override
   public void retLoad(String json) {

   }

   @Override
   public void loadString(String json) {
      try {
         // Only the text GsonUtils returns for the "results" key is parsed, as one Announcement.
         // The dialog is dismissed before parsing, so a failure in fromJson or later, caught
         // below, does not leave it showing.
         String data = GsonUtils.getNoteJsonString(json,
               "results");
         activity.showLoadingDialog(false);
         com.google.gson.Gson gson = new com.google.gson.Gson();
         activity.item = gson.fromJson(data, Announcement.class);
         Body body=activity.item.getBody();
         // Either content field being non-null is enough to render. Which field is used is decided
         // by ad_id, not by which one is present.
         if(body.getAnnouncementContent()!=null || body.getAdvContent()!=null) {
            // An empty ad_id means announcement mode, which takes the title from the announcement
            // name. Otherwise the ad name becomes the title, and the ad image and link are kept on
            // the activity.
            if(CommonUtils.isEmpty(activity.ad_id)){
               activity.titleName = body.getAnnouncementName();
            }else{
               activity.titleName = body.getAdvName();
               activity.adImg=body.getAdvImg();
               activity.adUrl=body.getAdvUrl();
            }
            // The page head sets the title, turns off phone-number detection, fixes the viewport
            // scale and defines initEditorMedia. That script waits 1000 ms, then sizes each video
            // to the body width at a 545:750 ratio, so 750 px wide gives 545 px high. On play a
            // video pauses and navigates to its src with videoflag=android appended, using & when
            // a ? appears after the first character. Playing any video or audio pauses every other
            // one. The body opens a full-width div with the centred bold title, prefixed by a
            // zero-width space.
            activity.temContentString = "<html><head>\n<title>"+activity.titleName+"</title>\n<meta name=\"format-detection\" content=\"telephone=no\">\n\t<meta name=\"viewport\" content=\"width=device-width,initial-scale=1.0,maximum-scale=1.0,user-scalable=no\">\n<script type=\"text/javascript\">\n                                 function initEditorMedia(){ \n"+
                  "setTimeout(function(){\n"+
                  "\t\tvar videoNodes = document.getElementsByTagName(\"video\");\n"+
                  "\t\tvar audioNodes = document.getElementsByTagName(\"audio\");\n"+
                  "\t\tif(videoNodes && videoNodes.length > 0){\n"+
                  "\t\t\t\n"+
                  "\t\t\tfor(var i = 0;i < videoNodes.length;i++){\n"+
                  "\t\t\t\t\n"+
                  "\t\t\t\tvar videoNode = videoNodes[i];\n"+
                  "\t\t\t\tvideoNode.load();\n"+
                  "\t\t\t\tvar winWidth = document.body.offsetWidth;\n"+
                  "\t\t\t\tvar containerWidth = winWidth;\n"+
                  "\t\t\t\tvar containerHeight =  winWidth*(545/750);\n"+
                  "\t\t\t\t\n"+
                  "\t\t\t\tvideoNode.width = containerWidth;\n"+
                  "\t\t\t\tvideoNode.height = containerHeight;"+
                  "\t\t\t\tvideoNode.addEventListener(\"play\",function(){\n"+
                  "\t\t\t\t\t\n"+
                  "\t\t\t\t\t\tthis.pause();\n"+
                  "\t\t\t\t\t\t\n"+
                  "\t\t\t\t\t\tvar playSrc = this.src;\n"+
                  "\t\t\t\t\t\tif(playSrc){\n"+
                  "\t\t\t\t\t\t\tif(playSrc.indexOf(\"?\")>0){\n"+
                  "\t\t\t\t\t\t\t\tplaySrc = this.src+\"&videoflag=android\";\n"+
                  "\t\t\t\t\t\t\t}else{\n"+
                  "\t\t\t\t\t\t\t\tplaySrc = this.src+\"?videoflag=android\";\n"+
                  "\t\t\t\t\t\t\t}\n"+
                  "\t\t\t\t\t\t}\n"+
                  "\t\t\t\t\t\twindow.location.href = playSrc;\n"+
                  "\t\t\t\t\t\n"+
                  "\t\t\t\t\tfor(var j = 0;j < videoNodes.length;j++){\n"+
                  "\t\t\t\t\t\tvar videoNodeInner =  videoNodes[j];\n"+
                  "\t\t\t\t\t\tif(videoNodeInner != this){\n"+
                  "\t\t\t\t\t\t\tif(!videoNodeInner.paused){\n"+
                  "\t\t\t\t\t\t\t\tvideoNodeInner.pause();\n"+
                  "\t\t\t\t\t\t\t}\n"+
                  "\t\t\t\t\t\t}\n"+
                  "\t\t\t\t\t}\n"+
                  "\t\t\t\t\tif(audioNodes && audioNodes.length > 0){\n"+
                  "\t\t\t\t\t\tfor(var k = 0;k < audioNodes.length;k++){\n"+
                  "\t\t\t\t\t\t\tvar audioNodeInner =  audioNodes[k];\n"+
                  "\t\t\t\t\t\t\tif(!audioNodeInner.paused){\n" +
                  "\t\t\t\t\t\t\t\taudioNodeInner.pause();\n" +
                  "\t\t\t\t\t\t\t}\n"+
                  "\t\t\t\t\t\t}\n"+
                  "\t\t\t\t\t}\n"+
                  "\t\t\t\t});\n"+
                  "\t\t\t}\n"+
                  "\t\t}\n"+
                  "\t\t\n"+
                  "\t\tif(audioNodes && audioNodes.length > 0){\n"+
                  "\t\t\t\n"+
                  "\t\t\tfor(var i = 0;i < audioNodes.length;i++){\n"+
                  "\t\t\t\t\n"+
                  "\t\t\t\tvar audioNode = audioNodes[i];\n"+
                  "\t\t\t\t\n"+
                  "\t\t\t\taudioNode.addEventListener(\"play\",function(){\n"+
                  "\t\t\t\t\t\n"+
                  "\t\t\t\t\tfor(var j = 0;j < audioNodes.length;j++){\n"+
                  "\t\t\t\t\t\tvar audioNodeInner =  audioNodes[j];\n"+
                  "\t\t\t\t\t\tif(audioNodeInner != this){\n"+
                  "\t\t\t\t\t\t\tif(!audioNodeInner.paused){\n" +
                  "\t\t\t\t\t\t\t\taudioNodeInner.pause();\n" +
                  "\t\t\t\t\t\t\t}\n"+
                  "\t\t\t\t\t\t}\n"+
                  "\t\t\t\t\t}\n"+
                  "\t\t\t\t\t\n"+
                  "\t\t\t\t\tif(videoNodes && videoNodes.length > 0){\n"+
                  "\t\t\t\t\t\tfor(var k = 0;k < videoNodes.length;k++){\n"+
                  "\t\t\t\t\t\t\tvar videoNodeInner =  videoNodes[k];\n"+
                  "\t\t\t\t\t\t\tif(!videoNodeInner.paused){\n"+
                  "\t\t\t\t\t\t\t\tvideoNodeInner.pause();\n"+
                  "\t\t\t\t\t\t\t}\n"+
                  "\t\t\t\t\t\t}\n"+
                  "\t\t\t\t\t}\n"+
                  "\t\t\t\t});\n"+
                  "\t\t\t\t\n"+
                  "\t\t\t}\n"+
                  "\t\t}\n"+
                  "\t},1000);\n"+
                  "\t\t\t\t}\n"+
                  "\t\t</script></head>\n<body><div style='width:100%;overflow:hidden;padding:0;margin:0'>\n<p style=\"text-align: center;\"><strong>\n<span style=\"background-color:#FFFFFF;\"><span style=\"color:#000000;\">" +
                  "\u200b"+activity.titleName+"</span></span></strong></p> \r\n\r\n";
            // Announcement mode adds a centred publish-time line and the content, then closes the
            // div, body and html, and fills the name and time views. Ad mode appends the ad
            // content, closes body and html, and sets only the name view.
            if (CommonUtils.isEmpty(activity.ad_id)) {
               String gonggao_time = "<p style=\"text-align: center;\"><span style=\"background-color:#FFFFFF;\"><span style=\"color:#000000;\">" +
                     "\u200b发布时间:" + body.getCreateTime() + "</span></span></p> \r\n\r\n";

               activity.temContentString = activity.temContentString + gonggao_time + body.getAnnouncementContent() + "</div></body>\n</html>";

               activity.annTitleName.setText(body.getAnnouncementName());
               activity.annTitleTime.setText("发布时间：" + body.getCreateTime());
            }else{
               activity.temContentString = activity.temContentString+body.getAdvContent()+"</body>\n</html>";
               activity.annTitleName.setText(body.getAdvName());
            }
            PrintLog.printError("AnnouncementDetailsActivity", "获取到的数据：" + activity.temContentString);
            //处理开始
            if (activity.temContentString.contains("“")) {
               activity.temContentString = activity.temContentString.replaceAll("“", "\"");
            }
            if (activity.temContentString.contains("”")) {
               activity.temContentString = activity.temContentString.replaceAll("”", "\"");
            }
            if (activity.temContentString.contains("amp;")) {
               PrintLog.printError("AnnouncementDetailsActivity", "转义&");
               // Every "amp;" is removed, so "&amp;" becomes "&", and any other text containing
               // "amp;" loses it too.
               activity.temContentString = activity.temContentString.replaceAll("amp;", "");
            }
            // The four relative live-info paths get an absolute host prefix only when the page
            // contains this marker path. replaceAll treats its first argument as a regex, but
            // these patterns contain no special characters.
            if (activity.temContentString.contains("live-info/tqooowbtrpeosbxfxrcpfpupbptqceqb")) {
               PrintLog.printError("AnnouncementDetailsActivity", "转义--");
               activity.temContentString = activity.temContentString.replaceAll("/videolive-info", "http://media-host.example/videolive-info");
               activity.temContentString = activity.temContentString.replaceAll("/singlevideolive-info", "http://media-host.example/singlevideolive-info");
               activity.temContentString = activity.temContentString.replaceAll("/audiolive-info", "http://media-host.example/audiolive-info");
               activity.temContentString = activity.temContentString.replaceAll("/singleaudiolive-info", "http://media-host.example/singleaudiolive-info");
            }
            //处理结束
            PrintLog.printError("AnnouncementDetailsActivity", "替换后的的数据：" + activity.temContentString);
            // Turn every tagged phone-number span into a tel: link
            int telIndex = -1;
            // Each pass finds the first allook_tel span and reads its text up to the next </span>,
            // within 100 characters of the span's start. It then replaces every identical span
            // with a tel: link, so <span class="allook_tel">12345</span> becomes <a
            // href="tel:12345">12345</a>. The loop ends once no such span remains. If the closing
            // tag falls outside that window, substring throws and the catch below logs it.
            do {
               telIndex = activity.temContentString.indexOf("<span class=\"allook_tel\">");
               if (telIndex >= 0) {
                  String noPath = activity.temContentString.substring(telIndex, Math.min(telIndex + 100, activity.temContentString.length()));
                  int endIndex = noPath.indexOf("</span>");
                  int startIndex = "<span class=\"allook_tel\">".length();
                  noPath = noPath.substring(startIndex, endIndex);
                  String oldString = "<span class=\"allook_tel\">" + noPath + "</span>";
                  String newString = "<a href=\"tel:" + noPath + "\">" + noPath +
                        "</a>";
                  activity.temContentString = activity.temContentString.replace(oldString, newString);
               }
            } while (telIndex >= 0);
            // These are plain text replacements that hit every occurrence, not just the first.
            // Images and tables get a 100% width, and each video is wrapped in a black-background
            // div.
            activity.temContentString = activity.temContentString.replace("<img src", "<img width='100%' src");
            activity.temContentString = activity.temContentString.replace("<p ", "<p width='100%'");
            activity.temContentString = activity.temContentString.replaceAll("<video", "<div style='background:black'>  <video");
            activity.temContentString = activity.temContentString.replaceAll("video>", "video> </div>");
            activity.temContentString = activity.temContentString.replace("<table ", "<table width='100%'");
            PrintLog.printError("AnnouncementDetailsActivity", "替换后的的数据：" + activity.temContentString);
            // The page is loaded as UTF-8 text/html with an empty base URL and no history URL.
            activity.webView.loadDataWithBaseURL("",activity.temContentString, "text/html", "utf-8",null);
         }else{
            // When both content fields are missing, the page is treated like a network error but
            // uses DetailReloadListener, and the share button stays visible.
            NetErrorLayout netErrorLayout = new NetErrorLayout(activity,new DetailReloadListener(this));
            if(activity.annDetailsContent!=null) {
               activity.annDetailsContent.addView(netErrorLayout);
            }
            activity.showLoadingDialog(false);
         }
      } catch (Exception e) {
         // Any exception, including one from a null body, is only logged. No error view is added
         // and the WebView is not loaded.
         PrintLog.printError("AnnouncementDetailsActivity", e.getMessage());
         e.printStackTrace();
      }
   }

}
