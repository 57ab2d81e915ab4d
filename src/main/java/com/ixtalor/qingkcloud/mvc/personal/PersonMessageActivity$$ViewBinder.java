/*
 * Connects each view field of PersonMessageActivity to its view in the inflated layout, and later
 * drops those references. bind looks up every id in the source through the ButterKnife Finder,
 * casts the found View to the type the activity declares for the field, and stores it directly on
 * the target. Because bind writes the fields directly, they must not be private in the activity.
 * unbind clears exactly the same set of fields. A field added to one method must therefore be
 * added to the other as well, and to the activity with a matching @Bind id.
 */
package com.ixtalor.qingkcloud.mvc.personal;

import android.view.View;

import butterknife.ButterKnife;

import com.ixtalor.qingkcloud.R;

/**
 * The type bound lets this binder serve PersonMessageActivity or a subclass while still writing
 * the activity's own fields.
 */
public class PersonMessageActivity$$ViewBinder<T extends PersonMessageActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One scratch reference is reused for every lookup; it only carries each found view from
        // findRequiredView to castView.
        View view;
        view = (View) finder.findRequiredView(source, R.id.personMessage_headImg,
                "field 'personMessageHeadImg'");
        // castView converts to whatever type the assignment expects, here ImageView from the field
        // declaration. If the layout element has a different class, the cast fails and the message
        // again names 'personMessageHeadImg'.
        target.personMessageHeadImg = finder.castView(view,
                R.id.personMessage_headImg, "field 'personMessageHeadImg'");
        view = (View) finder.findRequiredView(source, R.id.personMessage_nameView,
                "field 'personMessageNameView'");
        target.personMessageNameView = finder.castView(view,
                R.id.personMessage_nameView, "field 'personMessageNameView'");
        view = (View) finder.findRequiredView(source, R.id.personMessage_realNameView,
                "field 'personMessageRealNameView'");
        target.personMessageRealNameView = finder.castView(view,
                R.id.personMessage_realNameView,
                "field 'personMessageRealNameView'");
        view = (View) finder.findRequiredView(source, R.id.personMessage_birthDay,
                "field 'personMessageBirthDay'");
        target.personMessageBirthDay = finder.castView(view,
                R.id.personMessage_birthDay, "field 'personMessageBirthDay'");
        // The three picker rows for birthday, sex and address are bound as RelativeLayout
        // containers. The activity only sets click listeners and clickability on them, while the
        // neighbouring TextView fields show the chosen values.
        view = (View) finder.findRequiredView(source, R.id.personMessage_birthPicker,
                "field 'personMessageBirthPicker'");
        target.personMessageBirthPicker = finder.castView(view,
                R.id.personMessage_birthPicker, "field 'personMessageBirthPicker'");
        view = (View) finder.findRequiredView(source, R.id.personMessage_sex,
                "field 'personMessageSex'");
        target.personMessageSex = finder.castView(view, R.id.personMessage_sex,
                "field 'personMessageSex'");
        view = (View) finder.findRequiredView(source, R.id.personMessage_sexPicker,
                "field 'personMessageSexPicker'");
        target.personMessageSexPicker = finder.castView(view,
                R.id.personMessage_sexPicker, "field 'personMessageSexPicker'");
        view = (View) finder.findRequiredView(source, R.id.personMessage_address,
                "field 'personMessageAddress'");
        target.personMessageAddress = finder.castView(view,
                R.id.personMessage_address, "field 'personMessageAddress'");
        view = (View) finder.findRequiredView(source, R.id.personMessage_addPicker,
                "field 'personMessageAddPicker'");
        target.personMessageAddPicker = finder.castView(view,
                R.id.personMessage_addPicker, "field 'personMessageAddPicker'");
        view = (View) finder.findRequiredView(source, R.id.personMessage_qq,
                "field 'personMessageQq'");
        target.personMessageQq = finder.castView(view, R.id.personMessage_qq,
                "field 'personMessageQq'");
        view = (View) finder.findRequiredView(source, R.id.personMessage_mobile,
                "field 'personMessageMobile'");
        target.personMessageMobile = finder.castView(view, R.id.personMessage_mobile,
                "field 'personMessageMobile'");
        view = (View) finder.findRequiredView(source, R.id.personMessage_email,
                "field 'personMessageEmail'");
        target.personMessageEmail = finder.castView(view, R.id.personMessage_email,
                "field 'personMessageEmail'");
        view = (View) finder.findRequiredView(source, R.id.personMessage_submitButton,
                "field 'personMessageSubmitButton'");
        target.personMessageSubmitButton = finder.castView(view,
                R.id.personMessage_submitButton, "field 'personMessageSubmitButton'");
        // From here on the ids belong to the avatar overlay: a close button, four selectable
        // images and the overlay container itself, whose visibility the activity toggles.
        view = (View) finder.findRequiredView(source, R.id.personMessage_closeHeadImg,
                "field 'personMessageCloseHeadImg'");
        target.personMessageCloseHeadImg = finder.castView(view,
                R.id.personMessage_closeHeadImg, "field 'personMessageCloseHeadImg'");
        view = (View) finder.findRequiredView(source, R.id.personMessage_headImg_one,
                "field 'personMessageHeadImgOne'");
        target.personMessageHeadImgOne = finder.castView(view,
                R.id.personMessage_headImg_one, "field 'personMessageHeadImgOne'");
        view = (View) finder.findRequiredView(source, R.id.personMessage_headImg_two,
                "field 'personMessageHeadImgTwo'");
        target.personMessageHeadImgTwo = finder.castView(view,
                R.id.personMessage_headImg_two, "field 'personMessageHeadImgTwo'");
        view = (View) finder.findRequiredView(source, R.id.personMessage_headImg_three,
                "field 'personMessageHeadImgThree'");
        target.personMessageHeadImgThree = finder.castView(view,
                R.id.personMessage_headImg_three, "field 'personMessageHeadImgThree'");
        view = (View) finder.findRequiredView(source, R.id.personMessage_headImg_four,
                "field 'personMessageHeadImgFour'");
        target.personMessageHeadImgFour = finder.castView(view,
                R.id.personMessage_headImg_four, "field 'personMessageHeadImgFour'");
        view = (View) finder.findRequiredView(source, R.id.personMessage_chooseHeadImg,
                "field 'personMessageChooseHeadImg'");
        target.personMessageChooseHeadImg = finder.castView(view,
                R.id.personMessage_chooseHeadImg, "field 'personMessageChooseHeadImg'");
        // The sex overlay's confirm and close icons, its two option texts and its container
        // follow. The container is bound last, but the order does not matter because each lookup
        // is independent of the others.
        view = (View) finder.findRequiredView(source, R.id.personMessage_chooseSexSure,
                "field 'personMessageChooseSexSure'");
        target.personMessageChooseSexSure = finder.castView(view,
                R.id.personMessage_chooseSexSure, "field 'personMessageChooseSexSure'");
        view = (View) finder.findRequiredView(source, R.id.personMessage_chooseSexClose,
                "field 'personMessageChooseSexClose'");
        target.personMessageChooseSexClose = finder.castView(view,
                R.id.personMessage_chooseSexClose, "field 'personMessageChooseSexClose'");
        view = (View) finder.findRequiredView(source, R.id.personMessage_manSex,
                "field 'personMessageManSex'");
        target.personMessageManSex = finder.castView(view,
                R.id.personMessage_manSex, "field 'personMessageManSex'");
        view = (View) finder.findRequiredView(source, R.id.personMessage_womanSex,
                "field 'personMessageWomanSex'");
        target.personMessageWomanSex = finder.castView(view,
                R.id.personMessage_womanSex, "field 'personMessageWomanSex'");

        view = (View) finder.findRequiredView(source, R.id.personMessage_chooseSex,
                "field 'personMessageChooseSex'");
        target.personMessageChooseSex = finder.castView(view,
                R.id.personMessage_chooseSex, "field 'personMessageChooseSex'");

    }

    /**
     * Clears each field that bind set, so the target stops referring to views of a layout it no
     * longer shows. After this call, using any of these fields throws a NullPointerException until
     * bind runs again.
     */
    @Override
    public void unbind(T target) {
        target.personMessageHeadImg = null;
        target.personMessageNameView = null;
        target.personMessageRealNameView = null;
        target.personMessageBirthDay = null;
        target.personMessageBirthPicker = null;
        target.personMessageSex = null;
        target.personMessageSexPicker = null;
        target.personMessageAddress = null;
        target.personMessageAddPicker = null;
        target.personMessageQq = null;
        target.personMessageMobile = null;
        target.personMessageEmail = null;
        target.personMessageSubmitButton = null;
        target.personMessageCloseHeadImg = null;
        target.personMessageHeadImgOne = null;
        target.personMessageHeadImgTwo = null;
        target.personMessageHeadImgThree = null;
        target.personMessageHeadImgFour = null;
        target.personMessageChooseHeadImg = null;
        target.personMessageChooseSexSure = null;
        target.personMessageChooseSexClose = null;
        target.personMessageManSex = null;
        target.personMessageWomanSex = null;
        target.personMessageChooseSex = null;
    }
}
