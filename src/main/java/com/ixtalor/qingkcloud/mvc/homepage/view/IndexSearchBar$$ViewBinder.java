/*
 * Fills the view fields of an IndexSearchBar from its inflated layout and clears them again. bind
 * looks each of the six views up by id, casts it to the field's type and assigns it. unbind nulls
 * the same fields so the bar stops referencing those views.
 */
package com.ixtalor.qingkcloud.mvc.homepage.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtalor.qingkcloud.R;

public class IndexSearchBar$$ViewBinder<T extends IndexSearchBar> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView fails, naming the field in its message, when the id is absent from source.
     * castView checks that the found view matches the declared type, so a layout change that
     * renames or retypes a view breaks here at bind time.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.indexSearchbarHinttextview = (TextView) finder.castView(
                (View) finder.findRequiredView(source, R.id.index_searchbar_hinttextview, "field 'indexSearchbarHinttextview'"),
                R.id.index_searchbar_hinttextview, "field 'indexSearchbarHinttextview'");
        target.indexSearchbarSearchtextview = (TextView) finder.castView(
                (View) finder.findRequiredView(source, R.id.index_searchbar_searchtextview, "field 'indexSearchbarSearchtextview'"),
                R.id.index_searchbar_searchtextview, "field 'indexSearchbarSearchtextview'");
        target.indexSearchbarImageview = (ImageView) finder.castView(
                (View) finder.findRequiredView(source, R.id.index_searchbar_imageview, "field 'indexSearchbarImageview'"),
                R.id.index_searchbar_imageview, "field 'indexSearchbarImageview'");
        target.indexSearchbarButtonlayout = (RelativeLayout) finder.castView(
                (View) finder.findRequiredView(source, R.id.index_searchbar_buttonlayout, "field 'indexSearchbarButtonlayout'"),
                R.id.index_searchbar_buttonlayout, "field 'indexSearchbarButtonlayout'");
        target.indexSearchbarview = (RelativeLayout) finder.castView(
                (View) finder.findRequiredView(source, R.id.index_searchbarview, "field 'indexSearchbarview'"),
                R.id.index_searchbarview, "field 'indexSearchbarview'");
        target.indexSearchbar = (RelativeLayout) finder.castView(
                (View) finder.findRequiredView(source, R.id.index_searchbar, "field 'indexSearchbar'"),
                R.id.index_searchbar, "field 'indexSearchbar'");
    }

    /**
     * Nulls exactly the six fields that bind assigned; a field added to bind needs a matching line
     * here.
     */
    @Override
    public void unbind(T target) {
        target.indexSearchbarHinttextview = null;
        target.indexSearchbarSearchtextview = null;
        target.indexSearchbarImageview = null;
        target.indexSearchbarButtonlayout = null;
        target.indexSearchbarview = null;
        target.indexSearchbar = null;
    }
}
