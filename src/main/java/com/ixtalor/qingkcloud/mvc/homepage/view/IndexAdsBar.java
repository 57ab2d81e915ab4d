/*
 * Shows a home-page advertisement bar, either as one static image or as an endlessly paging
 * ViewPager carousel with a title and dot or page-number indicators. Construction inflates the
 * layout and, when an ADBar is supplied, chooses single-image or pager mode and the indicator
 * style. getAdList then takes ads from the request cache or loads them through the callback.
 * setAdsList pads the list, builds one ImageView per entry, fills the indicators and starts
 * auto-advance. AdPageChangeListener maps the pager's huge positions back onto real ads, and
 * refreshData cancels the pending auto-advance before a new network load. The flags twoAds and
 * oneAds are shared by setAdsList, the page listener and changeIndicator, so the indicators count
 * real ads rather than padding copies.
 */
package com.ixtalor.qingkcloud.mvc.homepage.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixtalor.qingkcloud.R;
import com.ixtalor.qingkcloud.bean.ADBar;
import com.ixtalor.qingkcloud.bean.TopAdItem;
import com.ixtalor.qingkcloud.general.request.ApiRequest;
import com.ixtalor.qingkcloud.general.callback.LoadCallback;
import com.ixtalor.qingkcloud.general.listener.PlayerActionListener;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.PrintLog;
import com.ixtalor.qingkcloud.mvc.homepage.listeners.AdOnClickListener;
import com.squareup.picasso.Picasso;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 广告条（幻灯片）
 */
public class IndexAdsBar extends RelativeLayout {

    private String TAG = getClass().getSimpleName();
	
    // Viewpager对象
    ViewPager viewPager = null;
	
    // 滚页点容器
    private LinearLayout dotContainer;
	
    // 滚页点List
    private List<View> dotList;
	
    boolean isUserScroll = false;
	
    // 上下文
    private Context ctx;
	
    // 布局填充
    private LayoutInflater inflater;
    
    // 外层容器
    private ViewGroup contentView;
    
    // 广告条标题
    private TextView adTitle;
    
    // 广告数量显示容器
    private RelativeLayout adNumContainer;
    
    // 当前页
    private TextView nowPageNum;
    
    // 总页数
    private TextView totalPageNum;
    
    // 单张广告图
    private ImageView singleImageView;
    
    // 广告条底部
    private RelativeLayout footer;
    
    /**
     * setAdsList makes this the very list it receives, not a copy, so padding it also grows the
     * caller's list; in single-image mode it is replaced by a one-element list.
     */
    private List<TopAdItem> adsList=new ArrayList<TopAdItem>();
    
    //数据引用
    private ApiRequest mDataSource;
    
    // handler对象
    Handler mHandler = new AdsBarHandler(this);
    
    // 异步加载回调接口
    private LoadCallback<TopAdItem> callBackListener=new AdsLoadCallback(this);
    
    // 广告条信息实体类
    private ADBar myADBar;
    
    // 只有一个广告元素时放置三次，有2个广告元素时放置四次
    private Boolean twoAds=false;
    /**
     * Set by setAdsList before padding; they let the dots, the page counter and the highlighting
     * report 2 or 1 ads while the list actually holds 4 or 3 entries.
     */
    private Boolean oneAds=false;
    
    // 自动切换广告
    private Runnable run=new AutoChangeTask(this);
    
    // 首页异步加载数据回调
    PlayerActionListener homePageCompeleteBack;
    
	public IndexAdsBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ctx=context;
        this.inflater=LayoutInflater.from(ctx);
        initAdsView();
    }
	
	public IndexAdsBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        ctx=context;
        this.inflater=LayoutInflater.from(ctx);
        initAdsView();
    }

    public IndexAdsBar(Context context) {
    	super(context);
    	ctx=context;
    	this.inflater=LayoutInflater.from(ctx);
    	initAdsView();
    }

    public IndexAdsBar(Context context, ADBar bar, PlayerActionListener completeBack) {
        super(context);
        ctx=context;
        myADBar=bar;
        this.homePageCompeleteBack=completeBack;
        this.inflater=LayoutInflater.from(ctx);
        initAdsView();
    }

    /**
     * Only the four-argument constructor assigns myADBar; without it (a layout file or the other
     * constructors) only the empty layout is built.
     */
    private final void initAdsView(){
    	
    	this.removeAllViews();
    	
    	// 加载广告条布局
    	contentView=(ViewGroup) inflater.inflate(R.layout.ads_view_layout, null);
    	// Added without explicit params, so RelativeLayout gives contentView default
    	// RelativeLayout.LayoutParams; the single-image branch below relies on that for its cast
    	// and its margin change.
    	this.addView(contentView);
    	adTitle=(TextView) contentView.findViewById(R.id.ads_view_title);
    	footer=(RelativeLayout) contentView.findViewById(R.id.ads_view_footer);
    	viewPager=(ViewPager) contentView.findViewById(R.id.adsViewPager);
    	adNumContainer=(RelativeLayout) contentView.findViewById(R.id.ad_view_page_container);
    	nowPageNum=(TextView) contentView.findViewById(R.id.ad_view_page_nowNum);
    	totalPageNum=(TextView) contentView.findViewById(R.id.ad_view_page_totalCount);
    	singleImageView=(ImageView) contentView.findViewById(R.id.single_ad_imageView);
    	if (myADBar == null) {
    		return;
    	}
    	
    	// 判断改广告条是否是一张图
		if (!myADBar.getSingleAd()) {
			singleImageView.setVisibility(View.GONE);

			// 实例化viewpager，页面选中监听事件
			viewPager.setOnPageChangeListener(new AdPageChangeListener());
			// Viewpager触屏监听类
			viewPager.setOnTouchListener(new AdsBarTouchListener(this));
		} else {
			viewPager.setVisibility(View.GONE);
			singleImageView.setVisibility(View.VISIBLE);
		}
    	
    	dotContainer=(LinearLayout) contentView.findViewById(R.id.ads_view_dot_container);
    	
    	if (myADBar.getSingleAd()) {
			RelativeLayout.LayoutParams params = (LayoutParams) contentView
					.getLayoutParams();
			// These margins are raw pixels, not dp.
			params.setMargins(10, 10, 10, 10);
			WindowManager wm = (WindowManager) ctx
					.getSystemService(Context.WINDOW_SERVICE);

			contentView.setLayoutParams(params);
			contentView.setBackgroundResource(R.mipmap.indexad_bg);

			this.setBackgroundColor(ctx.getResources().getColor(R.color.white));
			this.setTitleHide(true);
			this.setFooterHide(true);

		} else {
			// Style "2" shows the now/total page counter instead of dots, style "3" shows centred
			// dots with no title, and any other style shows right-aligned dots.
			if (myADBar.getStyle().equals("2")) {
				dotContainer.setVisibility(View.GONE);
				adNumContainer.setVisibility(View.VISIBLE);
			}else if (myADBar.getStyle().equals("3")) {
				dotContainer.setVisibility(View.VISIBLE);
				adNumContainer.setVisibility(View.GONE);
				this.adTitle.setVisibility(View.GONE);
				RelativeLayout.LayoutParams dotContainerParams=(LayoutParams) dotContainer.getLayoutParams();
				dotContainerParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
				dotContainer.setLayoutParams(dotContainerParams);
			} else {
				RelativeLayout.LayoutParams dotContainerParams=(LayoutParams) dotContainer.getLayoutParams();
				dotContainerParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				dotContainer.setVisibility(View.VISIBLE);
				adNumContainer.setVisibility(View.GONE);
			}
		}
    	
    }

    // 获取广告列表
    public void getAdList(){
    	Map<String, String> params = new HashMap<String, String>();
        params.put("model", "ad");
        params.put("method", "list");
        params.put("componentId", myADBar.getPosition());
        Type type = new AdsListTypeToken(this).getType();
        // Requires the four-argument constructor, since myADBar supplies the component id. The
        // cache key is model + method + position + "announcementDetail", e.g.
        // "adlist7announcementDetail" for position "7".
        mDataSource = new ApiRequest<TopAdItem>(params.get("model") + params.get("method")+ myADBar.getPosition() + "announcementDetail", true,
                true, params, ctx, TopAdItem.class, type);
        // A non-empty cache is shown at once without a request; a missing or empty cache starts an
        // asynchronous load reported to callBackListener.
        if (mDataSource.getCache() != null && mDataSource.getCache().size() > 0) {
        	setAdsList(mDataSource.getCache());
        } else {
            mDataSource.load(callBackListener);
        }
    }
    
    // 刷新数据
    public void refreshData(){
    	// Does nothing until getAdList has created a request. After that it stops the auto-advance
    	// posted by beginAutoChange and always loads from the network without consulting the
    	// cache.
    	if(mDataSource!=null){
    		mHandler.removeCallbacks(run);
    		adsList = new ArrayList<TopAdItem>();
    		Map<String, String> params = new HashMap<String, String>();
            params.put("model", "ad");
            params.put("method", "list");
            params.put("componentId", myADBar.getPosition());
            Type type = new AdsListTypeToken(this).getType();
            mDataSource = new ApiRequest<TopAdItem>(params.get("model") + params.get("method")+ myADBar.getPosition() + "announcementDetail", true,
                    true, params, ctx, TopAdItem.class, type);
    		mDataSource.load(callBackListener);
    	}
    }
    
    final void setAdsList(List<TopAdItem> adItems){
    	// 通知首页加载完成
		homePageCompeleteBack.onStart();
		adsList = adItems;
		if (adsList != null) {
			// Padding for the endless pager: two ads [a,b] become [a,b,a,b] and one ad [a] becomes
			// [a,a,a]. The current page and both neighbours (positions p-1, p and p+1 modulo the
			// size) then map to three different ImageView objects. adsList and adItems are the
			// same list, so adItems.size() below is the padded size.
			if (adsList.size() == 2) {
				twoAds = true;
				adsList.addAll(adItems);
			} else {
				twoAds = false;
			}
			if (adsList.size() == 1) {
				oneAds = true;
				this.adsList.addAll(adItems);
				this.adsList.addAll(adItems);
			} else {
				oneAds = false;
			}
		}

		// Null or empty input hides the pager, title and footer and leaves the previous adapter in
		// place.
		if (adItems == null || adItems.size() == 0) {
			viewPager.setVisibility(View.INVISIBLE);
			this.setTitleHide(true);
			this.setFooterHide(true);
			if (this.myADBar.getSingleAd()) {
				this.singleImageView.setVisibility(View.GONE);
				this.setFooterHide(true);
			}
		} else {
			viewPager.setVisibility(View.VISIBLE);

			if (adItems.size() != 0) {
				this.setTitleHide(false);
				this.setFooterHide(false);
				// The dots count real ads: twoAds gives 2 dots though the list holds 4, and oneAds
				// gives 1 dot though the list holds 3.
				if (twoAds) {
					this.showIndicator(2, 0);
				} else if (oneAds) {
					this.showIndicator(1, 0);
				} else {
					this.showIndicator(adItems.size(), 0);
				}
				this.adTitle.setText(adItems.get(0).getAdvName());
				if (adNumContainer.getVisibility() == View.VISIBLE) {
					this.nowPageNum.setText("1");
					if (twoAds) {
						this.totalPageNum.setText("/2");
					} else if (oneAds) {
						this.totalPageNum.setText("/1");
					} else {
						this.totalPageNum.setText("/" + adItems.size());
					}
				}

				// Single-image mode shows only the first ad in singleImageView and cuts adsList to
				// that ad, so the loop below builds one page and no auto-advance starts.
				if (this.myADBar.getSingleAd()) {
					this.singleImageView.setVisibility(View.VISIBLE);
					adsList = new ArrayList<TopAdItem>();
					adsList.add(adItems.get(0));
					TopAdItem bean = adsList.get(0);
					PrintLog.printError(TAG, bean.getAdvImg());
					Picasso.with(ctx).load(bean.getAdvImg())
							.config(Bitmap.Config.RGB_565)
							.into(this.singleImageView);
					this.setFooterHide(true);
					this.singleImageView
							.setOnClickListener(new AdOnClickListener<TopAdItem>(
									ctx, bean));
				}
			}
			final List<ImageView> images = new ArrayList<ImageView>();

			// The loop is bounded by adsList but indexed through adItems. Outside single-image
			// mode they are the same list; in single-image mode the only iteration reads
			// adItems.get(0).
			for (int i = 0; i < adsList.size(); i++) {
				ImageView imgView = new ImageView(ctx);
				imgView.setScaleType(ImageView.ScaleType.FIT_XY);
				imgView.setLayoutParams(new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
				TopAdItem bean = adItems.get(i);
				imgView.setOnClickListener(new AdOnClickListener<TopAdItem>(ctx,
						bean));
				String imgUrl = adItems.get(i).getAdvImg();
				Picasso.with(ctx).load(imgUrl).config(Bitmap.Config.RGB_565)
						.into(imgView);
				images.add(imgView);

			}

			/** 滚页View适配器 */
			ImagePagerAdapter pagerAdapter = new ImagePagerAdapter(images);
			viewPager.setAdapter(pagerAdapter);
			// Only a one-entry list, that is single-image mode, skips auto-advance; a single ad in
			// pager mode was padded to 3 entries and still auto-advances.
			if (adsList.size() == 1) {
				viewPager.setCurrentItem(0);
				this.totalPageNum.setText("/1");
			} else {
				viewPager.setCurrentItem(0);
				beginAutoChange();
			}
		}
    }
    
    /**
	 * 开始自动切换广告，停留时间默认5秒
	 */
	public void beginAutoChange() {
		// The bar's time is in seconds, so "3" gives 3000 ms. An empty value keeps the 5000 ms
		// default, and a non-numeric one makes parseInt throw NumberFormatException.
		int time=5 * 1000;
		if(this.myADBar!=null&&!CommonUtils.isEmpty(this.myADBar.getTime())){
			time=Integer.parseInt(this.myADBar.getTime())*1000;
		}
		mHandler.postDelayed(run, time);
	}

    /**
	 * 自定义页面改变事件
	 */
	private class AdPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int state) {
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

		}

		@Override
		public void onPageSelected(int position) {
			// Folds the pager position onto an ad index. With twoAds, position 7 gives 7 % 2 = 1,
			// the second ad and dot; otherwise it is position modulo the list size, e.g. 5 % 3 = 2
			// for three distinct ads.
			if (adsList.size() != 0) {
				int newPosition = 0;
				if (twoAds) {
					newPosition = position % 2;
				} else {
					newPosition = position % adsList.size();
				}
				if (dotContainer.isShown()) {
					changeIndicator(newPosition);
				}
				// Any exception while updating the title or counter is swallowed, so the previous
				// text stays shown and paging carries on.
				try {
					if (adTitle.isShown()) {
						adTitle.setText(adsList.get(newPosition).getAdvName());
					}
					if (nowPageNum != null) {
						// A padded single ad yields indices 0 to 2 for the same item, so the
						// counter is pinned to 1.
						if (oneAds) {
							nowPageNum.setText("1");
						} else {
							nowPageNum.setText("" + (newPosition + 1));
						}
					}
				} catch (Exception e) {
				}
			}
		}

	}
    
    // 显示指示器
    public void showIndicator(int count,int currentItem) {
		// Rebuilt from scratch on each call. dotList keeps the inner dot views, which
		// changeIndicator recolours, while the container holds the inflated wrappers.
		dotContainer.removeAllViews();
		dotList = new ArrayList<View>();
		for (int i = 0; i < count; i++) {
			View dot = inflater.inflate(R.layout.ads_dot, null);
			View dotItem = dot.findViewById(R.id.ads_view_dot);
			dotList.add(dotItem);
			if (currentItem == i) {
				View currentDot = dotItem.findViewById(R.id.ads_view_dot);
				currentDot.setBackgroundResource(R.mipmap.scrollpagecurhelp);
			}
			dotContainer.addView(dot);
		}
	}
	
	// 改变指示器图片
	public void changeIndicator(int newItem) {
		for (int i = 0; i < dotList.size(); ++i) {
			View dot = dotList.get(i);
			dot.setBackgroundResource(R.mipmap.scrollpagenormalhelp);
		}
        // With oneAds there is one dot but page indices 0 to 2, so the only dot is highlighted;
        // otherwise an index past the last dot leaves every dot normal.
        if(oneAds){
        	dotList.get(0).setBackgroundResource(R.mipmap.scrollpagecurhelp);
        }else{
        	if(newItem<=dotList.size()-1){
            	dotList.get(newItem).setBackgroundResource(R.mipmap.scrollpagecurhelp);
            }
        }
	}
	
	public void setTitleHide(boolean isHide){
		// Any style but "3" toggles the title between INVISIBLE and VISIBLE. For style "3" or a
		// null style the title is only ever hidden, and only for a single-image bar.
		if (myADBar.getStyle()!=null&&!myADBar.getStyle().equals("3")) {
			if(isHide){
	    		this.adTitle.setVisibility(View.INVISIBLE);
	    	}else{
	    		this.adTitle.setVisibility(View.VISIBLE);
	    	}
		}else{
			if(myADBar.getSingleAd()){
				this.adTitle.setVisibility(View.INVISIBLE);
			}
		}
	}
	
	public void setFooterHide(boolean isHide){
		if(isHide){
    		// INVISIBLE rather than GONE, so the footer keeps its space in the layout.
    		this.footer.setVisibility(View.INVISIBLE);
    	}else{
    		this.footer.setVisibility(View.VISIBLE);
    	}
	}
	
	public List<TopAdItem> getAdsList() {
		// Returns the live list, padding copies included.
		return adsList;
	}
    
    // ViewPager适配器
 	class ImagePagerAdapter extends PagerAdapter {
 		private List<ImageView> images;
 		public ImagePagerAdapter(List<ImageView> images) {
 			this.images = images;
 		}
 		@Override
 		public int getCount() {
 			// Reports a practically endless page count so the carousel can keep moving forward;
 			// instantiateItem wraps each position onto the images with position % images.size().
 			return Integer.MAX_VALUE;
 		}

 		@Override
 		public boolean isViewFromObject(View view, Object object) {
 			return view==object;
 		}
 		
 		/**
 		 * Pages are never removed here; instead, instantiateItem detaches a reused ImageView from
 		 * its old parent before re-adding it.
 		 */
 		@Override
 		public void destroyItem(View container, int position, Object object) {
 		}
 		
 		@Override
 		public Object instantiateItem(ViewGroup container, int position) {
 			// A view can have only one parent, so an ImageView still attached elsewhere is removed
 			// first. With four images, for example, position 6 reuses image 2.
 			if (images.get(position % images.size()).getParent() == null) {
 				((ViewPager) container).addView(images.get(position
 						% images.size()), 0);
 			} else {
 				((ViewGroup) images.get(position % images.size()).getParent())
 						.removeView(images.get(position % images.size()));
 				((ViewPager) container).addView(images.get(position
 						% images.size()), 0);
 			}
 			return images.get(position % images.size());
 		}
 	}

}
