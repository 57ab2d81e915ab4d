/*
 * Opens a local file in an installed app that can view it, by sending a view intent whose MIME
 * type is guessed from the file name's extension.
 */
package com.ixtalor.qingkcloud.helper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

public class OpenFile {

    private Context context;

    public OpenFile(Context context){
        this.context = context;
    }

    /**
     * 打开文件
     * @param file 要打开文件的File对象
     */
    public void openFile(File file){
        Intent intent = new Intent();

        // This flag lets startActivity work even when the stored context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);// 开始新的Task
        intent.setAction(Intent.ACTION_VIEW);

        // A null file sends nothing; the built intent is simply dropped.
        if (file != null) {
            String type = getMIMEType(file);
            intent.setDataAndType(Uri.fromFile(file), type);
            context.startActivity(intent);
        }
    }

    private String getMIMEType(File file) {
        String type="*";
        String fName = file.getName();
        //获取后缀名前的分隔符"."在fName中的位置。
        int dotIndex = fName.lastIndexOf(".");
        /* 获取文件的后缀名*/
        String end=fName.substring(dotIndex + 1,fName.length()).toLowerCase();
        if (end.equals("m4a")||end.equals("mp3")||end.equals("mid")||
                end.equals("xmf")||end.equals("ogg")||end.equals("wav")){
            type = "audio";
        }else if(end.equals("3gp")||end.equals("mp4")){
            type = "video";
        }else if(end.equals("jpg")||end.equals("gif")||end.equals("png")||
                end.equals("jpeg")||end.equals("bmp")){
            type = "image";
        }else if(end.equals("apk")){
            type = "application/vnd.android.package-archive";
        }else{
            type="*";
        }
        //apk已是完整类型，其余补上子类型通配符
        if (!end.equals("apk")) {
            type += "/*";
        }
        return type;
    }


}
