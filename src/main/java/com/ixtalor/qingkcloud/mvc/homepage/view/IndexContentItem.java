/*
 * Builds a row of program tiles. The (Context, List) constructor stores the context and inflater,
 * then hands the list to setValues. setValues inflates one item layout per element, loads its
 * image with Picasso, sets a filtered title and sizes the tile to a third of the usable screen
 * width. The static helpers convert dp to pixels, fold full-width characters to half-width and
 * normalise program titles.
 */
package com.ixtalor.qingkcloud.mvc.homepage.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixtalor.qingkcloud.R;
import com.ixtalor.qingkcloud.bean.RecommendBar;
import com.ixtalor.qingkcloud.general.appmanage.AppContext;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.squareup.picasso.Picasso;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class IndexContentItem<E> extends LinearLayout {

	private Context context;

	private LayoutInflater inflater;

	private RelativeLayout relativeLayout;
	private ImageView mImage;

	private TextView shadowContent, mText;

	@SuppressLint("NewApi")
	public IndexContentItem(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public IndexContentItem(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public IndexContentItem(Context context) {
		super(context);
	}

	public IndexContentItem(Context context, List<E> datas) {
		super(context);
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		setValues(datas);
	}

	public static int dip2px(Context context, float dipValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the int cast rounds to the nearest pixel: 1.3 dp at density 2 gives
		// 2.6 + 0.5, which casts to 3.
		return (int) (dipValue * scale + 0.5f);
	}

	/**
	 * 全角转半角
	 * 
	 * @param input
	 *            String.
	 * @return 半角字符串.
	 */
	public static String ToDBC(String input) {
		char[] c = input.toCharArray();
		for (int i = 0; i < c.length; i++) {
			// 12288 is the ideographic space U+3000, which becomes an ASCII space.
			if (c[i] == 12288) {
				c[i] = (char) 32;
				continue;
			}
			// Full-width forms U+FF01 to U+FF5E sit 65248 above printable ASCII, so 65313
			// (full-width A) becomes 65 ('A'); any other character passes through unchanged.
			if (c[i] > 65280 && c[i] < 65375){
				c[i] = (char) (c[i] - 65248);
			}
		}
		return new String(c);
	}

	/**
	 * 过滤字符串中的一些特殊字符
	 * 
	 * @param programName 节目名称
	 * @return 过滤后的字符串
	 * @throws PatternSyntaxException
	 */
	public static String StringFilter(String programName)
			throws PatternSyntaxException {
		// 兼容两个【】中括号
		programName = programName
				.replaceAll("【", "[")
				.replaceAll("】", "]")
				.replaceAll("！", "!")
				.replaceAll("，", ",")
				.replace("：", ":");
		// 去掉『』中括号
		Pattern p = Pattern.compile("[『』]");
		// For example, "【新闻】『今日』！" becomes "[新闻]今日!" after the replacements, the removal of both
		// corner brackets and the trim.
		Matcher m = p.matcher(programName);
		programName = m.replaceAll("");
		programName = programName.trim();
		return programName;
	}
	

	/**
	 * Inflates a fresh item with no parent, so its root has no layout params yet. It repoints the
	 * three view fields at the new item, and after setValues they refer to the last tile added.
	 */
	private void findViews() {
		relativeLayout = (RelativeLayout) inflater
				.inflate(R.layout.index_content_gridview_item, null);
		mImage = (ImageView) relativeLayout.findViewById(R.id.mImage);
		shadowContent = (TextView) relativeLayout
				.findViewById(R.id.shadowContent);
		mText = (TextView) relativeLayout.findViewById(R.id.mText);
	}

	/**
	 * Needs context and inflater, which only the (Context, List) constructor sets. Every element
	 * must be a RecommendBar.Content, or the cast below throws ClassCastException.
	 */
	@SuppressLint("NewApi")
	public void setValues(List<E> datas) {
		int margin = CommonUtils.dip2px(context, 4);
		for (int i = 0; i < datas.size(); i++) {
			findViews();
			RecommendBar.Content content = (RecommendBar.Content) datas.get(i);
			String url = content.getProgramImg();
			Picasso.with(context).load(url)
					.config(Bitmap.Config.RGB_565).into(mImage);
			shadowContent.setVisibility(View.GONE);
			mText.setText(StringFilter(content.getProgramName()));
			relativeLayout.setOnClickListener(new ContentItemClick(this));
			// At 1080 px wide and density 3, 28 dp is 84 px, so itemWidth = 996 / 3 = 332 and the
			// image height is 332 * 138 / 210 = 218.
			int Blankwidth = AppContext.getInstance().getScreenWidth()
					- CommonUtils.dip2px(context, 28);
			int itemWidth = Blankwidth / 3;// 每个单元的宽显示3个
			LinearLayout.LayoutParams olp = (LinearLayout.LayoutParams) relativeLayout
					.getLayoutParams();
			RelativeLayout.LayoutParams relp = (RelativeLayout.LayoutParams) mImage
					.getLayoutParams();
			if (relativeLayout.getLayoutParams() == null) {
				// The tile height is the image height plus 41 dp for the title: 218 + 123 = 341 px
				// in the example above.
				olp = new LinearLayout.LayoutParams(itemWidth, itemWidth * 138
						/ 210
						+ CommonUtils.dip2px(
								context, 41));
			} else {
				olp.width = itemWidth;

			}
			if (relp == null) {
				relp = new RelativeLayout.LayoutParams(itemWidth,
						itemWidth * 138 / 210
						);
			} else {
				relp.height = itemWidth * 138 / 210;
			}
			mImage.setLayoutParams(relp);
			// The last tile gets no right margin, so the row ends flush. The bottom margin of 4 is
			// in raw pixels, unlike the dp-based right margin.
			if (i==datas.size()-1) {
				olp.setMargins(0, 0, 0, 4);
			}else {
				olp.setMargins(0, 0, margin, 4);
				
			}
			this.addView(relativeLayout, olp);
		}
	}

}
