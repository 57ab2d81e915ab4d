/*
 * Builds a grid of clickable tiles from a LayoutBar description. Every constructor inflates
 * index_gridlayoutbar into this view and runs initLayoutBarView, but only the LayoutBar
 * constructor fills the inner grid. That method sets the grid's row and column counts and derives
 * cell sizes from the display width and the space gap. For each layout entry it then parses the
 * coordinate, builds a RelativeLayout holding an image, a caption or both according to the style
 * string, and adds it with span and size params. All building happens once, during construction.
 */
package com.ixtalor.qingkcloud.mvc.homepage.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixtalor.qingkcloud.R;
import com.ixtalor.qingkcloud.bean.LayoutBar;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.PrintLog;
import com.squareup.picasso.Picasso;
import com.zhy.autolayout.utils.AutoUtils;

public class IndexLayoutBar extends GridLayout {
	/**
	 * Each constant's styleString is compared with getStyle() of a layout entry. An entry matching
	 * none of them gets a tile with no image or caption that still keeps its background colour and
	 * click listener.
	 */
	public enum Style {

		PIC("pic"), TEXT("text"), PICTEXT("picText");
		private final String styleString;

		private Style(String styleString) {
			this.styleString = styleString;
		}
	}

	/**
	 * This is the inner grid found in the inflated layout; tiles are added to it rather than to
	 * this view.
	 */
	private GridLayout indexLayoutBar;

	// 聚焦图间隔
	private int space = 10;

	private LayoutInflater inflater;
	private LayoutBar layoutBar;
	Context context;

	public IndexLayoutBar(Context context) {
		super(context);
		this.context = context;
		inflater = LayoutInflater.from(context);
		initLayoutBarView();
	}

	public IndexLayoutBar(Context context, LayoutBar layoutBar) {
		super(context);
		this.context = context;
		this.layoutBar = layoutBar;
		inflater = LayoutInflater.from(context);
		initLayoutBarView();
	}

	public IndexLayoutBar(Context context, AttributeSet attrs) {
		super(context, attrs);

		this.context = context;
		inflater = LayoutInflater.from(context);
		initLayoutBarView();
	}

	/**
	 * 初始化导航视图
	 */
	private void initLayoutBarView() {
		// context must be set before this runs. Without a layoutBar (a layout file or the
		// context-only constructor) the grid stays empty.
		inflater.inflate(R.layout.index_gridlayoutbar, this);
		AutoUtils.auto(this);
		indexLayoutBar = (GridLayout) findViewById(R.id.index_gridlayout);
		if (layoutBar == null) {
			return;
		}
		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		indexLayoutBar.setColumnCount(layoutBar.getColumns());
		indexLayoutBar.setRowCount(layoutBar.getRows());
		indexLayoutBar.setOrientation(GridLayout.HORIZONTAL);
		// The id counter below starts from this same 11110, so entry ids follow on from the
		// grid's.
		indexLayoutBar.setId(11110);
		indexLayoutBar.setBackgroundColor(Color.WHITE);
		// 计算横向的distance
		int colWidth = 0, rowWidth = 0;
		LayoutParams params = new GridLayout.LayoutParams();
		params.width = wm.getDefaultDisplay().getWidth();
		// With more than 3 columns, both sizes are a quarter of the width left after (columns + 1)
		// gaps of space px: 1080 px wide with 4 columns gives (1080 - 50) / 4 = 257. Otherwise the
		// columns share that width and rows take a third: 2 columns give colWidth 1050 / 2 = 525
		// and rowWidth 1050 / 3 = 350.
		if (layoutBar.getColumns() > 3) {
			colWidth = (params.width - ((layoutBar.getColumns() + 1) * space))
					/ 4;
			rowWidth = (params.width - ((layoutBar.getColumns() + 1) * space))
					/ 4;
		} else {
			colWidth = (params.width - ((layoutBar.getColumns() + 1) * space))
					/ layoutBar.getColumns();
			rowWidth = (params.width - ((layoutBar.getColumns() + 1) * space))
					/ 3;
		}
		params.setMargins(0, 0, 0, 0);
		// Each row reserves rowWidth plus one space for the tile margins, so 2 rows at 257 make
		// 534 px.
		params.height = (space + rowWidth) * layoutBar.getRows();
		indexLayoutBar.setLayoutParams(params);
		if (layoutBar.getLayoutList() != null) {
			int id = 11110;
			for (LayoutBar.Layout layout : layoutBar.getLayoutList()) {
				// Two ids are taken per entry, image first and then text. The first entry uses
				// 11111 and 11112 and the second 11113 and 11114, so the text's BELOW rule points
				// at its own image.
				id++;
				String coordinate = layout.getCoordinate();
				// The coordinate is read as column, row, column span, row span, e.g. "0,1,2,1".
				// Fewer than four parts, or a non-numeric part, throws out of the constructor,
				// because nothing here catches it.
				String[] c = coordinate.split(",");
				int colSpacSize = Integer.parseInt(c[2]);
				int rowSpacSize = Integer.parseInt(c[3]);
				RelativeLayout r = new RelativeLayout(context);
				r.setLayoutParams(new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.MATCH_PARENT));
				// Color.parseColor throws IllegalArgumentException on an unrecognised string, and
				// this block does not catch it.
				if (layout.getLayoutBgcolor() != null
						&& !"".equals(layout.getLayoutBgcolor())) {
					r.setBackgroundColor(Color.parseColor(layout
							.getLayoutBgcolor()));
				}
				ImageView bg = new ImageView(context);
				RelativeLayout.LayoutParams relp = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.MATCH_PARENT,
						RelativeLayout.LayoutParams.MATCH_PARENT);
				relp.addRule(RelativeLayout.CENTER_HORIZONTAL,
						RelativeLayout.LayoutParams.MATCH_PARENT);
				bg.setId(id);
				Picasso.with(context).load(layout.getImg())
						.config(Bitmap.Config.RGB_565).into(bg);

				TextView text = new TextView(context);
				RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.MATCH_PARENT,
						RelativeLayout.LayoutParams.MATCH_PARENT);
				relativeParams.addRule(RelativeLayout.BELOW, id);
				text.setSingleLine(true);
				text.setEllipsize(TextUtils.TruncateAt.END);
				text.setLines(1);
				text.setText(layout.getName());
				id++;
				text.setId(id);
				// A missing or non-numeric font size is swallowed here, leaving the default text
				// size. Gravity set before the parse is kept, and an empty position leaves the
				// TextView's default gravity.
				try {
					if (!CommonUtils.isEmpty(layout.getNamePosition())) {
						if ("left".equals(layout.getNamePosition())) {
							text.setGravity(Gravity.LEFT
									| Gravity.CENTER_VERTICAL);
						} else if ("right".equals(layout.getNamePosition())) {
							text.setGravity(Gravity.RIGHT
									| Gravity.CENTER_VERTICAL);
						} else {
							text.setGravity(Gravity.CENTER);
						}

					}
					text.setTextSize(Integer.parseInt(layout.getFontSize()));
				} catch (Exception e) {
				}
				r.setOnClickListener(new LayoutItemClick(this, layout));

				// getStyle() must not be null, since equals is called on it.
				if (layout.getStyle().equals(IndexLayoutBar.Style.PIC.styleString)) {
					// 图片
					RelativeLayout.LayoutParams bgPostion = new RelativeLayout.LayoutParams(
							RelativeLayout.LayoutParams.MATCH_PARENT,
							RelativeLayout.LayoutParams.MATCH_PARENT);
					bgPostion.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
					r.addView(bg, bgPostion);
				} else if (layout.getStyle().equals(IndexLayoutBar.Style.TEXT.styleString)) {
					// 文字
					if (!CommonUtils.isEmpty(layout.getFontColor())) {
						text.setTextColor(Color.parseColor(layout
								.getFontColor()));
					}
					text.setSingleLine(true);
					r.addView(text, relativeParams);
				} else if (layout.getStyle().equals(
						IndexLayoutBar.Style.PICTEXT.styleString)) {
					if (!CommonUtils.isEmpty(layout.getFontColor())) {
						try {
							text.setTextColor(Color.parseColor(layout
									.getFontColor()));
						} catch (Exception e) {
							PrintLog.printError("IndexLayout:", e.getMessage());
						}
					}
					// 图文
					RelativeLayout rl = new RelativeLayout(context);
					RelativeLayout.LayoutParams rlParams = new RelativeLayout.LayoutParams(
							RelativeLayout.LayoutParams.MATCH_PARENT,
							RelativeLayout.LayoutParams.WRAP_CONTENT);

					RelativeLayout.LayoutParams rlPostion = new RelativeLayout.LayoutParams(
							RelativeLayout.LayoutParams.MATCH_PARENT,
							colWidth * rowSpacSize - CommonUtils.dip2px(context, 32 - 5*rowSpacSize));
					float screenDensity = context.getResources()
							.getDisplayMetrics().density;

					// The image takes the row span's height minus 44 dp for the caption, and its
					// width keeps the cell's column-to-row ratio. With colWidth = rowWidth = 257
					// at density 3 and spans of 1, height = 257 - 132 = 125 and width = 125. This
					// replaces the height passed to the constructor above.
					rlPostion.height = rowWidth*rowSpacSize - CommonUtils.dip2px(context, 44);
					// The int cast truncates before multiplying by the column span, so the
					// single-column width is rounded down first.
					rlPostion.width=(int)((float)colWidth/rowWidth*rlPostion.height)*colSpacSize;
					rlPostion.topMargin=10;
					rlPostion.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.LayoutParams.MATCH_PARENT);
					bg.setScaleType(ImageView.ScaleType.FIT_XY);
					rl.addView(bg, rlPostion);

					// The caption sits 6 dp under the image through its BELOW rule and is 20 dp
					// high.
					relativeParams.topMargin = CommonUtils.dip2px(context, 6);
					relativeParams.height = CommonUtils.dip2px(context, 20);
					text.setSingleLine();
					text.setEllipsize(TextUtils.TruncateAt.END);
					text.setLines(1);
					rl.addView(text, relativeParams);

					rlParams.addRule(RelativeLayout.CENTER_IN_PARENT,
							RelativeLayout.LayoutParams.MATCH_PARENT);
					r.addView(rl, rlParams);

				}
				LayoutParams p = new LayoutParams();
				// A tile spanning n columns also covers the n - 1 gaps between them, so span 2 at
				// 257 gives 514 + 10 = 524. The height has no such gap term.
				p.width = colWidth * colSpacSize + ((colSpacSize - 1) * space);
				p.height = rowWidth * rowSpacSize;
				p.columnSpec = GridLayout.spec(Integer.parseInt(c[0]),
						colSpacSize);
				p.rowSpec = GridLayout.spec(Integer.parseInt(c[1]), rowSpacSize);
				// Half a space on every side leaves neighbouring tiles space px apart.
				p.setMargins(space / 2, space / 2, space / 2, space / 2);
				// Tiles spanning more than one cell fill their whole cell area.
				if (colSpacSize > 1 || rowSpacSize > 1) {
					p.setGravity(Gravity.FILL);
				}
				indexLayoutBar.addView(r, p);
			}
		}
	}
}
