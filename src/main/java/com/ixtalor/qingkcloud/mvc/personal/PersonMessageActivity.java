/*
 * Screen for editing the user's profile: nickname, real name, birthday, sex, address, QQ number,
 * mobile, email and one of four preset avatars. initView wires the clickable views to onClick,
 * which opens the date and location dialogs or shows the avatar and sex overlays. While an overlay
 * is up, viewClickEable takes focus and clicks away from the form, and viewClickable gives them
 * back. Chosen values land in fields (headImgNum, sexString, address) or in view texts, and
 * submitMessage reads them back, validates the filled inputs and sends a customer update request.
 * Requests carry the class's simple name as their tag, so onDestroy can cancel them.
 */
package com.ixtalor.qingkcloud.mvc.personal;

import android.content.Context;
import android.os.Build;
import android.text.Editable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.ixtalor.qingkcloud.R;
import com.ixtalor.qingkcloud.bean.Body;
import com.ixtalor.qingkcloud.general.request.ApiRequest;
import com.ixtalor.qingkcloud.general.baseactivity.BaseActivity;
import com.ixtalor.qingkcloud.general.okhttp.OkHttpUtils;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.FixAdjustPan;
import com.ixtalor.qingkcloud.helper.PrintLog;
import com.ixtalor.qingkcloud.helper.SharedPreUtils;
import com.ixtalor.qingkcloud.helper.ToaskShow;
import com.summerxia.dateselector.widget.DateTimeSelectorDialogBuilder;
import com.summerxia.dateselector.widget.LocationSelectorDialogBuilder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 个人信息编辑页面
 */
public class PersonMessageActivity extends BaseActivity implements
        DateTimeSelectorDialogBuilder.OnSaveListener,
        LocationSelectorDialogBuilder.OnSaveLocationLister {

    private static final String TAG = "PersonMessageActivity";

    /**
     * Holds the pending pick in the sex overlay. The man and woman options overwrite it, and it is
     * copied into personMessageSex only on confirm, so closing the overlay discards the pick.
     * Because it starts as "男", confirming without tapping an option shows that value.
     */
    private String sexString = "男";
    /**
     * Raw location string from the location dialog, kept as delivered with its underscores.
     * submitMessage sends it as "address" only when CommonUtils.isEmpty reports it non-empty.
     */
    private String address ;

    @Override
    protected String setTitle() {
        return "编辑资料";
    }

    @Override
    protected boolean hasBackButton() {
        return true;
    }

    /**
     * Number of the chosen preset avatar, "1" to "4", set by the four avatar images and sent with
     * every update as customerImg. It starts at "1", so a submit made without choosing an avatar
     * sends the first one.
     */
    String headImgNum = "1";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_person_message;
    }


    /**
     * Each field type must match the class of the view with that id in the layout, because the
     * binder casts into these types and fails on a mismatch.
     */
    @Bind(R.id.personMessage_headImg )
    ImageView personMessageHeadImg;
    @Bind(R.id.personMessage_nameView)
    EditText personMessageNameView;
    @Bind(R.id.personMessage_realNameView)
    EditText personMessageRealNameView;
    @Bind(R.id.personMessage_birthDay)
    TextView personMessageBirthDay;
    @Bind(R.id.personMessage_birthPicker)
    RelativeLayout personMessageBirthPicker;
    @Bind(R.id.personMessage_sex)
    TextView personMessageSex;
    @Bind(R.id.personMessage_sexPicker)
    RelativeLayout personMessageSexPicker;
    @Bind(R.id.personMessage_address)
    TextView personMessageAddress;
    @Bind(R.id.personMessage_addPicker)
    RelativeLayout personMessageAddPicker;
    @Bind(R.id.personMessage_qq)
    EditText personMessageQq;
    @Bind(R.id.personMessage_mobile)
    EditText personMessageMobile;
    @Bind(R.id.personMessage_email)
    EditText personMessageEmail;
    @Bind(R.id.personMessage_submitButton)
    TextView personMessageSubmitButton;
    @Bind(R.id.personMessage_closeHeadImg)
    ImageView personMessageCloseHeadImg;
    @Bind(R.id.personMessage_headImg_one)
    ImageView personMessageHeadImgOne;
    @Bind(R.id.personMessage_headImg_two)
    ImageView personMessageHeadImgTwo;
    @Bind(R.id.personMessage_headImg_three)
    ImageView personMessageHeadImgThree;
    @Bind(R.id.personMessage_headImg_four)
    ImageView personMessageHeadImgFour;
    @Bind(R.id.personMessage_chooseHeadImg)
    RelativeLayout personMessageChooseHeadImg;
    @Bind(R.id.personMessage_chooseSexSure)
    ImageView personMessageChooseSexSure;
    @Bind(R.id.personMessage_chooseSexClose)
    ImageView personMessageChooseSexClose;
    @Bind(R.id.personMessage_manSex)
    TextView personMessageManSex;
    @Bind(R.id.personMessage_womanSex )
    TextView personMessageWomanSex;
    @Bind(R.id.personMessage_chooseSex)
    RelativeLayout personMessageChooseSex;
    /**
     * 日期选择器
     */
    private DateTimeSelectorDialogBuilder dialogBuilder;
    //地址选择器
    private LocationSelectorDialogBuilder locationBuilder;

    Body customer;

    /**
     * Fetched in initView. onClick uses it to hide the soft keyboard before showing a picker or
     * overlay, so it must be set before any click can arrive.
     */
    private InputMethodManager imManager;


    @Override
    public void initView() {
        showLoadingDialog(true);
        imManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // A stored colour of 0 counts as "no theme colour saved", which leaves the nickname
        // field's layout colour in place.
        int statusColor = SharedPreUtils.getPreIntInfo(PersonMessageActivity.this, "statusColor");
        if (statusColor!=0) {
            personMessageNameView.setTextColor(statusColor);
        }
        CommonUtils.setThemeButtonViewBackground(this,personMessageSubmitButton);

        // FixAdjustPan is applied only on API 19 and 20, that is from KitKat up to but not
        // including Lollipop; other versions skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            FixAdjustPan.assistActivity(this);
        }
        // The search, share and user info buttons belong to the shared title bar, and this screen
        // hides them.
        serachButton.setVisibility(View.GONE);
        shareButton.setVisibility(View.GONE);
        userInfoButton.setVisibility(View.GONE);

        // The activity is the single click listener for all these views, and onClick tells them
        // apart by id. A view added here needs a matching case there.
        personMessageHeadImg.setOnClickListener(this);
        personMessageBirthPicker.setOnClickListener(this);
        personMessageSexPicker.setOnClickListener(this);
        personMessageAddPicker.setOnClickListener(this);
        personMessageSubmitButton.setOnClickListener(this);
        personMessageCloseHeadImg.setOnClickListener(this);
        personMessageChooseSexSure.setOnClickListener(this);
        personMessageChooseSexClose.setOnClickListener(this);

        personMessageManSex.setOnClickListener(this);
        personMessageWomanSex.setOnClickListener(this);

        personMessageHeadImgOne.setOnClickListener(this);
        personMessageHeadImgTwo.setOnClickListener(this);
        personMessageHeadImgThree.setOnClickListener(this);
        personMessageHeadImgFour.setOnClickListener(this);

    }

    @Override
    public void initData() {
        // Builds a customer detail request (model "customer", method "detail") with
        // PersonMessageLoadCallback as its handler. It is tagged with the class name, so onDestroy
        // can cancel it.
        Map<String, String> params = new HashMap<>();
        params.put("model", "customer");
        params.put("method", "detail");
        ApiRequest<Body> request = new ApiRequest<>(params, this);
        request.setTag(getClass().getSimpleName());
        request.setCallback(new PersonMessageLoadCallback(this));
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the id of the clicked view; any id without a case here is ignored.
        switch (v.getId()) {
            case R.id.personMessage_headImg:
                imManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                PrintLog.printError(TAG, "点击显示 选择头像弹出层");
                // The avatar image toggles its overlay. If the overlay is visible it is hidden and
                // the form is re-enabled; otherwise it is shown and the form is locked.
                if (personMessageChooseHeadImg.getVisibility() == View.VISIBLE) {
                    personMessageChooseHeadImg.setVisibility(View.GONE);
                    viewClickable();
                } else {
                    personMessageChooseHeadImg.setVisibility(View.VISIBLE);
                    viewClickEable();
                }
                break;
            case R.id.personMessage_birthPicker:
                PrintLog.printError(TAG, "点击显示 选择日期");
                imManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                // The date dialog is created once, with this activity as its save listener, and
                // reused on later taps.
                if (dialogBuilder == null) {
                    dialogBuilder = DateTimeSelectorDialogBuilder.getInstance(this);
                    dialogBuilder.setOnSaveListener(this);
                }
                // The window's current attributes are read and written back after the gravity is
                // set, so the dialog sits at the bottom left each time it shows.
                Window dialogWindow = dialogBuilder.getWindow();
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                dialogWindow.setGravity(Gravity.LEFT | Gravity.BOTTOM);
                dialogWindow.setAttributes(lp);
                dialogBuilder.show();
                break;
            // Same toggle as the avatar overlay, applied to the sex overlay container.
            case R.id.personMessage_sexPicker:
                PrintLog.printError(TAG, "点击显示 选择性别");
                imManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                if (personMessageChooseSex.getVisibility() == View.VISIBLE) {
                    personMessageChooseSex.setVisibility(View.GONE);
                    viewClickable();
                } else {
                    personMessageChooseSex.setVisibility(View.VISIBLE);
                    viewClickEable();
                }

                break;
            case R.id.personMessage_addPicker:
                PrintLog.printError(TAG, "点击显示 选择地址");
                imManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                // The location dialog is created lazily like the date dialog, and its result comes
                // back through onSaveLocation.
                if (locationBuilder == null) {
                    locationBuilder = LocationSelectorDialogBuilder.getInstance(this);
                    locationBuilder.setOnSaveLocationLister(this);
                }
                locationBuilder.show();
                Window window = locationBuilder.getWindow();
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                window.setGravity(Gravity.LEFT | Gravity.BOTTOM);
                window.setAttributes(layoutParams);
                locationBuilder.show();
                break;
            case R.id.personMessage_submitButton:
                PrintLog.printError(TAG, "提交用户修改信息");
                // submitMessage returns without sending anything when any filled field fails its
                // check.
                submitMessage();
                break;
            case R.id.personMessage_closeHeadImg:
                PrintLog.printError(TAG, "点击显示关闭头像选择框");
                personMessageChooseHeadImg.setVisibility(View.GONE);
                viewClickable();

                break;
            case R.id.personMessage_headImg_one:
                PrintLog.printError(TAG, "选择第一个头像,更换头像 关闭弹出层");
                // Each avatar choice swaps the displayed image, records its number in headImgNum,
                // closes the overlay and re-enables the form.
                personMessageHeadImg.setImageResource(R.mipmap.head_img_one);
                headImgNum = "1";
                personMessageChooseHeadImg.setVisibility(View.GONE);
                viewClickable();
                break;
            case R.id.personMessage_headImg_two:
                PrintLog.printError(TAG, "选择第二个头像");
                personMessageHeadImg.setImageResource(R.mipmap.head_img_two);
                headImgNum = "2";
                personMessageChooseHeadImg.setVisibility(View.GONE);
                viewClickable();
                break;
            case R.id.personMessage_headImg_three:
                PrintLog.printError(TAG, "选择第三个头像");
                personMessageHeadImg.setImageResource(R.mipmap.head_img_three);
                headImgNum = "3";
                personMessageChooseHeadImg.setVisibility(View.GONE);
                viewClickable();
                break;
            case R.id.personMessage_headImg_four:
                PrintLog.printError(TAG, "选择第四个头像");
                personMessageHeadImg.setImageResource(R.mipmap.head_img_four);
                headImgNum = "4";
                personMessageChooseHeadImg.setVisibility(View.GONE);
                viewClickable();
                break;
            case R.id.personMessage_chooseSexSure:
                PrintLog.printError(TAG, "确认选择的性别");
                // Only the confirm button moves sexString into the visible sex text, which
                // submitMessage later maps to a gender code.
                personMessageSex.setText(sexString);
                personMessageChooseSex.setVisibility(View.GONE);
                viewClickable();
                break;
            case R.id.personMessage_chooseSexClose:
                PrintLog.printError(TAG, "关闭选择性别弹层");
                personMessageChooseSex.setVisibility(View.GONE);
                viewClickable();
                break;
            case R.id.personMessage_manSex:
                PrintLog.printError(TAG, "选择男性");
                // Tapping an option recolours both texts to mark the selection and updates
                // sexString. Calling viewClickEable again keeps the form locked while the overlay
                // stays open.
                personMessageManSex.setTextColor( getResources()
                        .getColor(R.color.channel_color_selected));
                personMessageWomanSex.setTextColor( getResources()
                        .getColor(R.color.channel_color_not_select) );
                sexString = "男";
                viewClickEable();
                break;
            case R.id.personMessage_womanSex:
                PrintLog.printError(TAG, "选择女性");
                personMessageManSex.setTextColor( getResources()
                        .getColor(R.color.channel_color_not_select) );
                personMessageWomanSex.setTextColor( getResources()
                        .getColor(R.color.channel_color_selected) );
                sexString = "女";
                viewClickEable();
                break;
        }
    }

    /**
     * 提交用户修改信息
     */
    private void submitMessage() {
        PrintLog.printError(TAG, "提交个人信息");
        // Starts the update request with model "customer", method "update" and customerImg, which
        // is always included. Every other key is added only when its input passes its checks, so
        // the server gets just the fields the user filled in.
        Map<String, String> params = new HashMap<>();
        params.put("model", "customer");
        params.put("method", "update");
        Editable userName = personMessageNameView.getText();
        params.put("customerImg", headImgNum);
        // For each optional input, checkIsNull returning false means there is content, and that
        // content must then pass its format check or the method returns before any request is
        // built. For example, a filled but invalid QQ number stops the whole submit even when
        // every other field is valid. Only the nickname check passes a prompt text; the others
        // pass null.
        if (!CommonUtils.checkIsNull(this, personMessageNameView, "请输入您的昵称")) {
            if (!CommonUtils.checkNickName(this, personMessageNameView)) {
                return;
            }
            // The nickname is trimmed before sending, while real name, mobile, QQ and email are
            // sent exactly as typed.
            String customerName = userName.toString().trim();
            params.put("customerName", customerName);
        }
        if (!CommonUtils.checkIsNull(this, personMessageRealNameView, null)) {
            if (!CommonUtils.checkRealName(this, personMessageRealNameView)) {
                return;
            }
            String realName = personMessageRealNameView.getText().toString();
            params.put("realName", realName);
        }
        if ( !CommonUtils.checkIsNull(this,personMessageBirthDay , null) ) {
            String birth = personMessageBirthDay.getText().toString();
            params.put("birthday" , birth);
        }
        // The address comes from onSaveLocation, not from the displayed text, so the server
        // receives the underscore form.
        if (!CommonUtils.isEmpty(address)){
            params.put("address",address);
        }
        // The gender code follows the visible sex text: "男" gives "1", "女" gives "2", and any
        // other text leaves gender out of the request.
        if (personMessageSex.getText()!=null&&"男".equals(personMessageSex.getText().toString())) {
            params.put("gender", "1");
        } else if (personMessageSex.getText()!=null&&"女".equals(personMessageSex.getText().toString())) {
            params.put("gender", "2");
        }
        if (!CommonUtils.checkIsNull(this, personMessageMobile, null)) {
            if (!CommonUtils.checkMobile(this, personMessageMobile.getText().toString(), "请输入您正确的手机号码")) {
                return;
            }
            String mobile = personMessageMobile.getText().toString();
            params.put("mobile",mobile);
        }
        if (!CommonUtils.checkIsNull(this, personMessageQq, null)) {
            if (!CommonUtils.checkQQ(this, personMessageQq)) {
                return;
            }
            String qqNum = personMessageQq.getText().toString();
            params.put("qqNum", qqNum);
        }
        if ( !CommonUtils.checkIsNull(this , personMessageEmail , null) ) {
            if (!CommonUtils.checkEmail(this ,personMessageEmail.getText().toString())) {
                return;
            }
            params.put("email" , personMessageEmail.getText().toString());
        }
        // Uses the same tag as the detail request, and PersonMessageUpdateCallback handles the
        // reply.
        ApiRequest<String> request = new ApiRequest<>(this);
        request.setTag(getClass().getSimpleName());
        request.request(params, new PersonMessageUpdateCallback(this));
    }

    //选择日期
    @Override
    public void onSaveSelectedDate(String selectDate) {
        PrintLog.printError(TAG, "当前选中的日期：" + selectDate);
        // Parses the dialog's yyyy-MM-dd string to midnight in the default time zone. A date later
        // than the current moment shows a toast and keeps the old birthday. Picking tomorrow is
        // therefore rejected, while picking today passes, because today's midnight is not later
        // than now.
        SimpleDateFormat sd=new SimpleDateFormat("yyyy-MM-dd");
        Date date=null;
        try {
            date = sd.parse(selectDate);
            long time = date.getTime();
            if (time>new Date().getTime()){
                ToaskShow.showToast( this ,"亲，你的意识超前啦",Toast.LENGTH_LONG );
            }else{
                personMessageBirthDay.setText(selectDate);
            }

        } catch (ParseException e) {
            // A string that does not match the pattern only prints the stack trace, and the
            // birthday text stays as it was.
            e.printStackTrace();
        }


    }

    //选择地址
    @Override
    public void onSaveLocation(String location, String cityCode, String versionCode) {
        // A location that CommonUtils.isEmpty reports as empty changes nothing. Otherwise the raw
        // value is kept in address for submission and shown with underscores turned into spaces;
        // for example, "A_B_C" is stored unchanged and displayed as "A B C".
        if ( !CommonUtils.isEmpty(location)){
            address= location;
            personMessageAddress.setText(location.replace("_" ," "));
        }
    }


    /**
     * 禁用控件点击和输入焦点
     */
    private void viewClickEable() {
        // Locks the form while an overlay is open. These text fields lose focusability, including
        // in touch mode, so they cannot take input, and the three picker rows stop accepting
        // clicks.
        personMessageNameView.setFocusable(false);
        personMessageNameView.setFocusableInTouchMode(false);
        personMessageRealNameView.setFocusable(false);
        personMessageRealNameView.setFocusableInTouchMode(false);
        personMessageBirthPicker.setClickable(false);
        personMessageSexPicker.setClickable(false);
        personMessageAddPicker.setClickable(false);
        personMessageQq.setFocusable(false);
        personMessageQq.setFocusableInTouchMode(false);
        personMessageEmail.setFocusable(false);
        personMessageEmail.setFocusableInTouchMode(false);

    }

    /**
     * 恢复控件点击和输入焦点
     */
    private void viewClickable() {
        // Reverses viewClickEable view by view. The two methods must list the same views, or a
        // view left locked stays locked after the overlay closes.
        personMessageNameView.setFocusable(true);
        personMessageNameView.setFocusableInTouchMode(true);
        personMessageRealNameView.setFocusable(true);
        personMessageRealNameView.setFocusableInTouchMode(true);
        personMessageBirthPicker.setClickable(true);
        personMessageSexPicker.setClickable(true);
        personMessageAddPicker.setClickable(true);
        personMessageQq.setFocusable(true);
        personMessageQq.setFocusableInTouchMode(true);
        personMessageEmail.setFocusable(true);
        personMessageEmail.setFocusableInTouchMode(true);
    }

    @Override
    public void onDestroy() {
        // Runs the superclass teardown first, then cancels OkHttp calls tagged with this class's
        // simple name, the tag both requests carry. Pending work from this screen is dropped when
        // it goes away.
        super.onDestroy();
        OkHttpUtils.getInstance().cancelTag(getClass().getSimpleName());
    }

}
