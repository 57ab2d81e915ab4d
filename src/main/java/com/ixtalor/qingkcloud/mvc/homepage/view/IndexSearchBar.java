/*
 * Builds the home-page search bar by inflating index_searchbar into itself. It then lets
 * ButterKnife fill the annotated view fields, applies the theme background to the button area and
 * sends clicks on the whole bar to SearchBarClick.
 */
package com.ixtalor.qingkcloud.mvc.homepage.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixtalor.qingkcloud.R;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.zhy.autolayout.utils.AutoUtils;

public class IndexSearchBar extends RelativeLayout {
    Context mContext;

    @Bind(R.id.index_searchbar_hinttextview)
    TextView indexSearchbarHinttextview;
    @Bind(R.id.index_searchbar_searchtextview)
    TextView indexSearchbarSearchtextview;
    @Bind(R.id.index_searchbar_imageview)
    ImageView indexSearchbarImageview;
    @Bind(R.id.index_searchbar_buttonlayout)
    RelativeLayout indexSearchbarButtonlayout;
    @Bind(R.id.index_searchbarview)
    RelativeLayout indexSearchbarview;
    @Bind(R.id.index_searchbar)
    RelativeLayout indexSearchbar;

    private LayoutInflater inflater;
    private String themeColor;


    public IndexSearchBar(Context context) {
        super(context);
        this.mContext = context;
        initSearchBarView();
    }
    public IndexSearchBar(Context context,String themeColor) {
        super(context);
        this.mContext = context;
        this.themeColor= themeColor;
        initSearchBarView();
    }

    /**
     * ButterKnife.bind must follow the inflate call, because the bound ids only exist once the
     * layout is attached. The theme and the click listener use those bound fields, so they must
     * come after bind.
     */
    private  final void initSearchBarView() {
        inflater =  LayoutInflater.from(mContext);
        inflater.inflate(R.layout.index_searchbar, this);
        AutoUtils.auto(this);
        ButterKnife.bind(this);
        CommonUtils.setThemeBackground(mContext, indexSearchbarButtonlayout);

        indexSearchbar.setOnClickListener(new SearchBarClick(this));
    }

}
