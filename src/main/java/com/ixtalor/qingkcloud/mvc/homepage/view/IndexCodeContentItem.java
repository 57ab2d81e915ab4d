/*
 * Lays out a horizontal row of recommended-program tiles, each a white RelativeLayout with a
 * program image above its cleaned-up name. setValues, run by the list constructor, calls findViews
 * once per element to build a fresh tile. It then loads the image with Picasso, filters the name
 * through StringFilter and sizes the tile to a third of the screen width less 28 dp. The view
 * fields always point at the most recently built tile. The other constructors add no tiles, and
 * context must be set before setValues runs, which of them only the (context, screenWidth) one
 * does.
 */
package com.ixtalor.qingkcloud.mvc.homepage.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixtalor.qingkcloud.bean.RecommendBar;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.squareup.picasso.Picasso;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * 二维码栏目-子项
 */
public class IndexCodeContentItem<E> extends LinearLayout {

	private Context context;
	private TextView shadowContent;
	private ImageView mImage;
	private TextView mText;
	private LayoutInflater inflater;
	private RelativeLayout relativeLayout;
	private int screenWidth;
	

	public IndexCodeContentItem(Context c, List<E> list,int screenWidth) {
		super(c);
		context = c;
		inflater = LayoutInflater.from(context);
		this.screenWidth=screenWidth;
		setValues(list);
	}
	
	public IndexCodeContentItem(Context context) {
		super(context);
	}
	
	public IndexCodeContentItem(Context context,int screenWidth) {
		super(context);
		this.context=context;
		this.screenWidth=screenWidth;
	}

	@SuppressLint("NewApi")
	public IndexCodeContentItem(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public IndexCodeContentItem(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public static int dip2px(Context context, float dipValue) { 
         // Rounds by adding 0.5 before truncating: 3 dp at density 1.5 is 4.5, plus 0.5 is 5.0,
         // giving 5.
         final float scale = context.getResources().getDisplayMetrics().density; 
         return (int) (dipValue * scale + 0.5f); 
    }
	
	//全角转半角
	public static String ToDBC(String input) {  
        char[] c = input.toCharArray();  
        for (int i = 0; i < c.length; i++) {  
            // U+3000 (ideographic space) becomes an ASCII space. Full-width forms U+FF01 to U+FF5E
            // shift down by 65248 to ASCII 33 to 126, so full-width '！' (65281) becomes '!' (33);
            // other characters pass through unchanged.
            if (c[i] == 12288) {  
                c[i] = (char) 32;  
                continue;  
            }  
            if (c[i] > 65280 && c[i] < 65375)  
                c[i] = (char) (c[i] - 65248); 
            
        }
        return new String(c);  
    }  
	
	 /**
     * 过滤字符串 
     * @param str 需要过滤的字符串 
     * @return 过滤后的字符串 
	 * @throws PatternSyntaxException 
     */ 
	public static String StringFilter(String str) throws PatternSyntaxException{
		// None of these characters has regex meaning, so replaceAll acts as a plain replacement.
		// After full-width brackets and punctuation are mapped to ASCII, 『 and 』 are deleted and
		// the result is trimmed, so "【新】『节目』" becomes "[新]节目".
		String regEx = "【"; 
		str=str.replaceAll(regEx, "[");
		regEx = "】"; 
		str=str.replaceAll(regEx, "]");
		regEx="！";
		str=str.replaceAll(regEx,"!");
		regEx="，";
		str=str.replaceAll(regEx,",");
		regEx="：";
		str=str.replace(regEx,":");
		regEx="[『』]";
		Pattern p = Pattern.compile(regEx); 
		Matcher m = p.matcher(str);
		return m.replaceAll("").trim();
		
	}

	private void findViews() {
		//创建相对布局容器
		relativeLayout= new RelativeLayout(context);
		relativeLayout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		relativeLayout.setBackgroundColor(Color.WHITE);
		//添加图片
		mImage = new ImageView(context);
		
		// Ids 1 and 2 exist so the BELOW and ALIGN_LEFT rules can name these views; each tile has
		// its own RelativeLayout, so the ids only need to be unique within one tile.
		mImage.setId(1);
		RelativeLayout.LayoutParams imageParam=new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, CommonUtils.dip2px(context, 66));
		imageParam.addRule(RelativeLayout.RIGHT_OF);
		mImage.setPadding(1, 1, 1, 1);
		mImage.setScaleType(ImageView.ScaleType.FIT_XY);
		mImage.setImageBitmap(CommonUtils.getImageFromAssetsFile(context, "listimgdefault.png"));
		mImage.setBackgroundColor(Color.parseColor("#cecece"));
		relativeLayout.addView(mImage,imageParam);
		//添加
		shadowContent=new TextView(context);
		
		shadowContent.setId(2);
		RelativeLayout.LayoutParams shadowParam=new RelativeLayout.LayoutParams(CommonUtils.dip2px(context, 100), CommonUtils.dip2px(context, 22));
		shadowParam.addRule(RelativeLayout.BELOW,1);
		shadowParam.addRule(RelativeLayout.START_OF);
		shadowContent.setSingleLine(true);
		shadowContent.setTextColor(Color.parseColor("#000000"));
		shadowContent.setTextSize(10);
		relativeLayout.addView(shadowContent,shadowParam);
		
		
		mText = new TextView(context);
		RelativeLayout.LayoutParams textParm=new RelativeLayout.LayoutParams(CommonUtils.dip2px(context, 100), CommonUtils.dip2px(context, 40));
		textParm.topMargin=CommonUtils.dip2px(context, 4);
		textParm.addRule(RelativeLayout.BELOW,2);
		textParm.addRule(RelativeLayout.ALIGN_LEFT,1);
		textParm.addRule(RelativeLayout.START_OF);
		mText.setPadding(2, 2, 2, 2);
		mText.setMaxLines(2);
		mText.setTextColor(Color.parseColor("#000000"));
		mText.setTextSize(14);
		mText.setGravity(Gravity.CENTER);
		relativeLayout.addView(mText,textParm);
	}

	/**
	 * 为列表中的每一项创建子项并添加到布局中
	 * @param listReSource 节目列表
	 */
	@SuppressLint({ "NewApi", "NewApi", "NewApi", "NewApi" })
	public void setValues(List<E> listReSource) {
		int space=CommonUtils.dip2px(context, 4);
		for(int i=0;i<listReSource.size();i++)
		{
			// A fresh tile is built for each element because a view can be added to only one
			// parent; the view fields are overwritten each time.
			findViews();
			@SuppressWarnings("unchecked")
			RecommendBar.Content content = (RecommendBar.Content) listReSource.get(i);
			String url = content.getProgramImg();
			Picasso.with(context)
					.load(url)
					.config(Bitmap.Config.RGB_565)
					.into(mImage);
			shadowContent.setVisibility(View.GONE);
			mText.setText(StringFilter(content
					.getProgramName()));

			relativeLayout
					.setOnClickListener(new CodeItemClick(
							this));
			// Three tiles fit the screen width after 28 dp of spacing. For example, 1080 px at
			// density 3 gives (1080 - 84) / 3 = 332 px wide and an image 332 * 138 / 210 = 218 px
			// high.
			int itemWidth=(screenWidth-CommonUtils.dip2px(context, 28))/3;
			LayoutParams relativeParam=(LayoutParams) relativeLayout.getLayoutParams();
			RelativeLayout.LayoutParams imageParam=(RelativeLayout.LayoutParams) mImage.getLayoutParams();
			// findViews already attached params to both views, so the existing ones are adjusted:
			// the tile keeps its WRAP_CONTENT height and gets the new width, and the image keeps
			// its MATCH_PARENT width and gets the 138:210 height.
			if(relativeLayout.getLayoutParams()==null){
				relativeParam=new LayoutParams(itemWidth, itemWidth*138/210+CommonUtils.dip2px(context, 41));
			}else{
				relativeParam.width=itemWidth;
			}
			if(imageParam==null){
				imageParam=new RelativeLayout.LayoutParams(itemWidth, itemWidth*138/210);
			}else{
				imageParam.height=itemWidth*138/210;
			}
			mImage.setLayoutParams(imageParam);
			
			// The last tile gets no right gap, so the row ends flush. The bottom margins are 4 raw
			// pixels, while the right gap is 4 dp.
			if (i == listReSource.size() - 1) {
				
				relativeParam.setMargins(0, 0, 0,4);
				
			} else {
				
				relativeParam.setMargins(0, 0, space, 4);
			}
			
			addView(relativeLayout,relativeParam);
		}
	}
}
