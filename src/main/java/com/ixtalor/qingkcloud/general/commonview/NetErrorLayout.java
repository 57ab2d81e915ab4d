/*
 * Shows a retry panel for failed loads. Construction inflates the request_error layout into this
 * view, binds its child views and picks the message from the network state at that moment. Tapping
 * the reload image rechecks connectivity after a short delay. It then either calls the
 * RefreshListener and hides the inner panel, or shows a toast and keeps the panel visible. The
 * other button opens the Wi-Fi settings screen.
 */
package com.ixtalor.qingkcloud.general.commonview;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixtalor.qingkcloud.R;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.ToaskShow;
import com.zhy.autolayout.utils.AutoUtils;

/**
 * 网络连接异常提示类
 */

public class NetErrorLayout extends RelativeLayout {
    Context myContext;
    @Bind(R.id.netError_bar)
    ProgressBar netErrorBar;
    @Bind(R.id.netError_img)
    ImageView netErrorImg;
    @Bind(R.id.netError_tips)
    TextView netErrorTips;
    @Bind(R.id.load_img)
    ImageView loadImg;
    @Bind(R.id.set_network)
    ImageView setNetwork;
    @Bind(R.id.netError_layout)
    RelativeLayout netErrorLayout;
    private LayoutInflater inflater;
    /**
     * Optional: stays null when the one-argument constructor is used, and then a successful reload
     * only hides the panel.
     */
    RefreshListener refreshListener;

    public NetErrorLayout(Context context) {
        super(context);
        this.myContext = context;
        initView();
    }
    public NetErrorLayout(Context context, RefreshListener refreshListener) {
        super(context);
        this.myContext = context;
        this.refreshListener=refreshListener;
        initView();
    }
    private void initView() {

        inflater = LayoutInflater.from(myContext);
        inflater.inflate(R.layout.request_error, this);
        // Binding must come after inflating, because the views are looked up by id among the
        // children just added to this layout.
        ButterKnife.bind(this);
        AutoUtils.auto(this);
        //判断如果有网络的话
        if (CommonUtils.isNetOk(myContext)) {
            netErrorImg.setBackgroundResource(R.mipmap.loaddata_error);
            netErrorTips.setText("页面加载失败，请重新加载");
            setNetwork.setVisibility(GONE);
        }
        loadImg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The Handler uses the calling thread's looper. The connectivity check runs 200 ms
                // after the tap rather than at once.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ConnectivityManager cm = (ConnectivityManager) myContext.getSystemService(Context.CONNECTIVITY_SERVICE);
                        if (null != cm.getActiveNetworkInfo()) {
                            //列表重新加载
                            if (refreshListener != null) {
                                refreshListener.refresh();
                            }
                            // This hides the inner netError_layout, not this view itself.
                            netErrorLayout.setVisibility(GONE);
                        } else {
                            ToaskShow.showToast(myContext, "网络连接失败，请检查网络后重新加载", 0);
                            netErrorLayout.setVisibility(VISIBLE);
                        }
                    }
                }, 200);
            }
        });
        setNetwork.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                myContext.startActivity(new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS));
            }
        });

    }

    /**
     * Replaces whichever message initView chose; fields are bound in the constructor, so this
     * works on any constructed instance.
     */
    public void setErrorTips(String tips) {
        netErrorTips.setText(tips);
    }

}
