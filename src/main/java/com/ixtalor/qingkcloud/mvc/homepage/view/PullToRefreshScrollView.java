/*
 * A ScrollView whose only child is an inflated vertical layout headed by a pull-down header;
 * callers add content with addChild. Touch moves made at the top scroll position are measured from
 * a recorded start Y. That pull distance, divided by RATIO, drives a state machine that sets the
 * header's top padding and look through changeHeaderViewByState. Releasing past the header height
 * starts REFRESHING and calls the OnRefreshListener. The owner then calls onRefreshComplete,
 * onRefreshNoNet or onRefreshNetError to show the result, and after one second message 1 is posted
 * to the RefreshHandler.
 */
package com.ixtalor.qingkcloud.mvc.homepage.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ixtalor.qingkcloud.R;
import com.ixtalor.qingkcloud.helper.PrintLog;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 自定义下拉刷新ScrollView
 */
public class PullToRefreshScrollView extends ScrollView {
	
	private static final String TAG = PullToRefreshScrollView.class.getSimpleName();
	
	/**
	 * The pull distance is divided by this, so the header moves one pixel for every three the
	 * finger moves; with integer division, a 152-pixel pull gives 50.
	 */
	private static final int RATIO = 3; // 手指移动距离与头变化距离比率
	private static final int RELEASE_To_REFRESH = 0; // 可更新
	private static final int PULL_To_REFRESH = 1; // 准备更新
	private static final int REFRESHING = 2; // 更新中
	static final int DONE = 3; // 完成状态
	private static final int LOADING = 4;// 准备加载
	private static final int REFRESHSUCCESS=5;//刷新成功
	private static final int NETERROR = 6;// 刷新失败
	/** 箭头改变方向 */
	private RotateAnimation animation;
	private RotateAnimation reverseAnimation;

	/**
	 * True once startY has been taken for the current gesture; it is only taken while scrolled to
	 * the top, and it is cleared on lift.
	 */
	private boolean isRecored;

	/**
	 * Measured natural height of the header. It is both the hidden offset (a top padding of minus
	 * this value) and the pull threshold in divided units.
	 */
	private int headContentHeight;
	private int headContentWidth;

	/** 头 */
	private RelativeLayout headView;
	private TextView tipsTextview;// 头文件描述
	private TextView lastUpdatedTextView;// 上次更新
	private ImageView arrowImageView;// 头 文件描述图片
	private ImageView refreshOkImageView; // 更新成功图片
	private ProgressBar progressBar;// 头文件 加载等待stage
	private LinearLayout totalBarLayout;

	private int startY;
	/**
	 * Current refresh state; it is package-visible, so other classes in this package can read or
	 * set it.
	 */
	int state;// 准备状态

	/**
	 * Set on entering RELEASE_To_REFRESH so that a later switch back to PULL_To_REFRESH plays the
	 * reverse arrow animation; it is cleared when that happens or on lift.
	 */
	private boolean isBack;

	private OnRefreshListener refreshListener;

	
	private Handler mHandler = new RefreshHandler(this);

	public PullToRefreshScrollView(Context context) {
		super(context);
		init(context);
	}

	public PullToRefreshScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	
	 //构造手势监听类
	private GestureDetector mGestureDetector;
	private LinearLayout innerLayout; 
	/** 
     * 判断是否是倾斜角判断好用来再定是否自己处理 
     */ 
    public class YScrollDetector extends GestureDetector.SimpleOnGestureListener { 
        @Override 
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,float distanceY) { 
            // Mostly vertical drags keep canScroll true, as with dx 5 and dy 12; a drag with dx 12
            // and dy 5 returns false, so at the top the scroll view does not intercept it.
            if (Math.abs(distanceY) >= Math.abs(distanceX)) { 
                canScroll = true;
            }else{ 
            	canScroll = false;
            } 
            return canScroll;
        }
         
    }   
	View.OnTouchListener mGestureListener;
	private void init(Context context) {
		  mGestureDetector = new GestureDetector(new YScrollDetector());  
		  canScroll=true;
		// The inflated layout becomes the scroll view's only direct child, since ScrollView allows
		// just one; content goes into it through addChild.
		innerLayout=(LinearLayout)LayoutInflater.from(context).inflate(
				R.layout.mylistview_head, null);
		innerLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT));
		headView = (RelativeLayout) innerLayout.findViewById(R.id.headView);
		// The header is measured before it is attached, so its height is known for padding and
		// thresholds from the first touch.
		measureView(headView);
		headContentHeight = headView.getMeasuredHeight();
		headContentWidth = headView.getMeasuredWidth();

		arrowImageView = (ImageView) innerLayout
				.findViewById(R.id.pulldown_header_arrow);
		progressBar = (ProgressBar) innerLayout
				.findViewById(R.id.pulldown_header_loading);
		tipsTextview = (TextView) innerLayout
				.findViewById(R.id.pulldown_header_text);
		lastUpdatedTextView = (TextView) innerLayout
				.findViewById(R.id.pulldown_header_date);
		totalBarLayout=(LinearLayout)innerLayout.findViewById(R.id.totalBarLayout);
		lastUpdatedTextView.setVisibility(View.GONE);
		refreshOkImageView=( ImageView) innerLayout.findViewById(R.id.pulldown_header_image);
		addView(innerLayout);

		animation = new RotateAnimation(0, -180, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		animation.setInterpolator(new LinearInterpolator());
		animation.setDuration(250);
		animation.setFillAfter(true);

		reverseAnimation = new RotateAnimation(-180, 0, RotateAnimation.RELATIVE_TO_SELF,
				0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		reverseAnimation.setInterpolator(new LinearInterpolator());
		reverseAnimation.setDuration(200);
		reverseAnimation.setFillAfter(true);

		state = DONE;
		canReturn = false;
	
	}
	public LinearLayout getLineLayout(){
		return innerLayout;
	}
	public LinearLayout getTotalBarLayout(){
		return totalBarLayout;
	}
	@Override  
    public boolean onInterceptTouchEvent(MotionEvent event) {  
         // Only at the top does the gesture detector take part, and there interception needs both
         // ScrollView's own decision and a mostly vertical scroll. Because && short-circuits, the
         // detector sees an event only when ScrollView would intercept it. Lifting the finger
         // resets canScroll to true.
         if(getScrollY()==0){
        	 if(event.getAction()==MotionEvent.ACTION_UP){
       		  canScroll=true;
       	   }
             return super.onInterceptTouchEvent(event) && mGestureDetector.onTouchEvent(event);  
         }else{
        	 return super.onInterceptTouchEvent(event);
         } 
    } 
	/*
	 * 刷新相关
	 * 
	 * @see android.view.View#onTouchEvent(android.view.MotionEvent)
	 */
	private boolean canReturn;
	private boolean canScroll;
	@Override
	public boolean onTouchEvent(MotionEvent event) {

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			
			// The start point is recorded only when the content is at its top, so pulls in the
			// middle of the content never reach the header.
			if (getScrollY() == 0 && !isRecored) {
				isRecored = true;
				startY = (int) event.getY();
				PrintLog.printError(TAG, "纪录 刷新位置");
			}
			break;
		case MotionEvent.ACTION_UP:
			
			// A release is ignored while refreshing. Otherwise a short pull collapses the header,
			// and a pull past the threshold starts the refresh and calls the listener.
			if (state != REFRESHING&& state!=LOADING) {
				if (state == PULL_To_REFRESH) {
					state = DONE;
					changeHeaderViewByState();
					PrintLog.printError(TAG, "由下拉刷新状态，到done状态");
				}
				if (state == RELEASE_To_REFRESH) {
					state = REFRESHING;
					
					changeHeaderViewByState();
					onRefresh();

					PrintLog.printError(TAG, "由松开刷新状态，到done状态");
				}
			}

			isRecored = false;
			isBack = false;

			break;

		case MotionEvent.ACTION_MOVE:
			int tempY = (int) event.getY();
			
		if (!isRecored && getScrollY() == 0) {
				PrintLog.printError(TAG, "滑动时 需要重新纪录刷新位置");
				isRecored = true;
				startY = tempY;
			}
			// The state blocks below run in order on each move, so a state changed by one block is
			// checked again by the later ones within the same event.
			if (state != REFRESHING  && isRecored&&state!=LOADING) {

				// 保证在设置padding的过程中，当前的位置一直是在head，否则如果当列表超出屏幕的话，当在上推的时候，列表会同时进行滚动
				// 可以松手去刷新了
				if (state == RELEASE_To_REFRESH) {
					canReturn = true;

					if (((tempY - startY) / RATIO < headContentHeight)
							&& (tempY - startY) > 0) {
						state = PULL_To_REFRESH;
						changeHeaderViewByState();

						PrintLog.printError(TAG, "由松开刷新状态转变到下拉刷新状态");
					}
					// 一下子推到顶了
					else if (tempY - startY <= 0) {
						state = DONE;
						changeHeaderViewByState();

						PrintLog.printError(TAG, "由松开刷新状态转变到done状态");
					}
				}
				// 还没有到达显示松开刷新的时候,DONE或者是PULL_To_REFRESH状态
				if (state == PULL_To_REFRESH) {
					canReturn = true;

					// 下拉到可以进入RELEASE_TO_REFRESH的状态
					if ((tempY - startY) / RATIO >= headContentHeight) {
						state = RELEASE_To_REFRESH;
						isBack = true;
						changeHeaderViewByState();

						PrintLog.printError(TAG, "由done或者下拉刷新状态转变到松开刷新");
					}
					// 上推到顶了
					else if (tempY - startY <= 0) {
						state = DONE;
						changeHeaderViewByState();

						PrintLog.printError(TAG, "由DOne或者下拉刷新状态转变到done状态");
					}
				}
				// done状态下
				if (state == DONE||state==REFRESHSUCCESS) {
					if (tempY - startY > 0) {
						state = PULL_To_REFRESH;
						changeHeaderViewByState();
					}
				}

				// 更新headView的size
				if (state == PULL_To_REFRESH) {
					// Top padding grows from minus the header height: with height 60 and start
					// 100, a finger at 250 gives -60 + 150/3 = -10, so 50 pixels of header show.
					headView.setPadding(0, -1 * headContentHeight
							+ (tempY - startY) / RATIO, 0, 0);

				}

				// 更新headView的paddingTop
				if (state == RELEASE_To_REFRESH) {

					// Past the threshold the padding turns positive: a 190-pixel pull with height
					// 60 gives 63 - 60 = 3 pixels of space above the header content.
					headView.setPadding(0,
							(tempY - startY) / RATIO - headContentHeight, 0, 0);

				}
				// Consuming the move while a pull is active stops ScrollView from scrolling the
				// content at the same time. The flag is reset here, so it must be set again on the
				// next move.
				if (canReturn) {
					canReturn = false;
					return true;
				}

			}

			break;
		}

		// 不管是什么情况都直接交给父类处理
		return super.onTouchEvent(event);
	}

	/**
	 * 当状态改变时候，调用该方法，以更新界面
	 */
	final void changeHeaderViewByState() {
		// Each case sets visibility, arrow animation and text to match state; REFRESHSUCCESS and
		// NETERROR switch state to DONE themselves.
		switch (state) {
		case RELEASE_To_REFRESH:
			headView.setVisibility(View.VISIBLE);
			arrowImageView.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.GONE);
			tipsTextview.setVisibility(View.VISIBLE);
			lastUpdatedTextView.setVisibility(View.GONE);
			refreshOkImageView.setVisibility(View.GONE);
			arrowImageView.clearAnimation();
			arrowImageView.startAnimation(animation);
			tipsTextview.setText("松开即可刷新...");

			PrintLog.printError(TAG, "当前状态，松开刷新");
			break;
		case PULL_To_REFRESH:
			headView.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.GONE);
			tipsTextview.setVisibility(View.VISIBLE);
			arrowImageView.clearAnimation();
			arrowImageView.setVisibility(View.VISIBLE);
			refreshOkImageView.setVisibility(View.GONE);
			// 是由RELEASE_To_REFRESH状态转变来的
			if (isBack) {
				isBack = false;
				arrowImageView.clearAnimation();
				arrowImageView.startAnimation(reverseAnimation);

				tipsTextview.setText("下拉即可刷新...");
			} else {
				tipsTextview.setText("下拉即可刷新...");
			}
			PrintLog.printError(TAG, "当前状态，下拉刷新");
			break;

		case REFRESHING:
			headView.setVisibility(View.VISIBLE);
			// Zero top padding shows the full header while refreshing, whatever the pull distance
			// was.
			headView.setPadding(0, 0, 0, 0);
			
			arrowImageView.clearAnimation();
			// The arrow's background becomes the refresh_img drawable. It must be an animation
			// list for the AnimationDrawable cast to succeed, and it loops until a result state
			// replaces the background.
			arrowImageView.setBackgroundResource(R.anim.refresh_img);
			AnimationDrawable animationDrawable= (AnimationDrawable) arrowImageView
							.getBackground();
					animationDrawable.setOneShot(false);
					animationDrawable.start();
					tipsTextview.setText("正在刷新...");
					PrintLog.printError(TAG, "当前状态,正在刷新...");
			break;
		case DONE:
			headView.setPadding(0, -1 * headContentHeight, 0, 0);
			headView.setVisibility(View.GONE);
			break;
		
		case REFRESHSUCCESS:
			headView.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.GONE);
			AnimationDrawable animationDrawable1= null;
			if(animationDrawable1!=null){
				animationDrawable1.stop();
			}
			arrowImageView.clearAnimation();
			arrowImageView.setBackgroundResource(R.mipmap.pulltorefresh_z_arrow_down);
			arrowImageView.setVisibility(View.GONE);
			refreshOkImageView.setVisibility(View.VISIBLE);
			tipsTextview.setText("刷新成功");
			// The state becomes DONE at once, so a new pull can begin while the result text is
			// still shown.
			state = DONE;
			
			PrintLog.printError(TAG, "当前状态，刷新成功...");
			
			// After one second a timer thread runs RefreshTimerTask, which posts message 1 to
			// mHandler.
			Timer timer = new Timer();
			timer.schedule(new RefreshTimerTask(), 1000);
			break;
		case NETERROR:
			headView.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.GONE);
			AnimationDrawable animationDrawable2= null;
			if(animationDrawable2!=null){
				animationDrawable2.stop();
			}
			arrowImageView.clearAnimation();
			arrowImageView.setBackgroundResource(R.mipmap.pulltorefresh_z_arrow_down);
			arrowImageView.setVisibility(View.GONE);
			refreshOkImageView.setVisibility(View.VISIBLE);
			tipsTextview.setText("刷新失败，请重试");
			state = DONE;
			
			PrintLog.printError(TAG, "当前状态，刷新失败...");
			
			Timer timer2 = new Timer();
			timer2.schedule(new RefreshTimerTask(), 1000);
			break;
		}
	}

	/** 
	 * “估计”headView的width以及height 
	 *  
	 * @param child 
	 */ 
	private void measureView(View child) { 
	ViewGroup.LayoutParams p = child.getLayoutParams(); 
	if (p == null) { 
	p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT); 
	} 
	// The width spec comes from a zero, unspecified parent spec. The height is exact for a
	// positive layout height and unbounded otherwise, so the header reports its natural height.
	int childWidthSpec = ViewGroup.getChildMeasureSpec(0,0 + 0, p.width); 
	int lpHeight = p.height; 
	int childHeightSpec; 
	if (lpHeight > 0) { 
	childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight, MeasureSpec.EXACTLY); 
	} else { 
	childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED); 
	} 
	child.measure(childWidthSpec, childHeightSpec); 
	}
	
	public void setonRefreshListener(OnRefreshListener refreshListener) {
		this.refreshListener = refreshListener;
	}

	public interface OnRefreshListener {
		public void onRefresh();
	}
	/**
	 * Called by the owner when its refresh finishes, to show the success header; onRefreshNoNet
	 * and onRefreshNetError show the same failure header.
	 */
	public void onRefreshComplete() {
		state=REFRESHSUCCESS;
		changeHeaderViewByState();
	}
	public void onRefreshNoNet() {
		state=NETERROR;
		changeHeaderViewByState();
	
	} public void onRefreshNetError() {
		state=NETERROR;
		changeHeaderViewByState();
	}
		class RefreshTimerTask extends TimerTask {
			@Override
			public void run() {
    		Message message = new Message();  
            message.what = 1;  
            mHandler.sendMessage(message);
			}

		}
	private void onRefresh() {
		// Without a listener, a release still enters REFRESHING, and the header stays there until
		// one of the result methods is called.
		if (refreshListener != null) {
			refreshListener.onRefresh();
		}
	}

	public void addChild(View view) {
		innerLayout.addView(view);
	}
	/**为LinearLayout添加子view对象
	 * 
	 * @param child
	 * @param index
	 */
	public void addChild(View child, int index){
		innerLayout.addView(child, index);
	}

}
