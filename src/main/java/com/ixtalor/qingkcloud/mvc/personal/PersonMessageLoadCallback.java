/*
 * Fills PersonMessageActivity's profile screen from the server reply. loadString parses the
 * "results" node into a Customer, keeps its body in the activity's customer field and copies each
 * field into a view; systemError only closes the loading dialog.
 */
package com.ixtalor.qingkcloud.mvc.personal;

import com.google.gson.Gson;
import com.ixtalor.qingkcloud.R;
import com.ixtalor.qingkcloud.bean.Customer;
import com.ixtalor.qingkcloud.general.callback.LoadCallback;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.GsonUtils;
import com.ixtalor.qingkcloud.helper.PrintLog;
import com.ixtalor.qingkcloud.helper.SharedPreUtils;

import java.util.List;

class PersonMessageLoadCallback implements LoadCallback {

    final PersonMessageActivity personMessageActivity;

    PersonMessageLoadCallback(PersonMessageActivity personMessageActivity) {
        this.personMessageActivity = personMessageActivity;
    }

    @Override
    public void loadList(List lists) {
        // 没用到
    }

    @Override
    public void retLoad(String time) {
        // 没用到
    }

    @Override
    public void systemError(okhttp3.Request call, String errorMsg, Exception e) {
        // After a failed request the views keep their earlier contents; only the dialog is closed.
        personMessageActivity.showLoadingDialog(false);
    }

    @Override
    public void loadString(String jsonString) {
        // Any exception skips the remaining steps and is logged; the loading dialog is closed
        // either way.
        try {
            String mJsonString = GsonUtils.getNoteJsonString(jsonString, "results");
            Gson gson = new Gson();
            // Gson returns null for a null or empty string, so person.getBody() then throws,
            // control goes to the catch block and no views are filled.
            Customer person = gson.fromJson(mJsonString, Customer.class);
            // customer is set before any view is filled, so it holds the new data even if a later
            // step throws.
            personMessageActivity.customer = person.getBody();
            PrintLog.printError("PersonMessageActivity", personMessageActivity.customer.getCustomerImg());
            // headImgNum keeps the avatar code on the activity; "1" to "4" pick one of four
            // built-in images.
            personMessageActivity.headImgNum = personMessageActivity.customer.getCustomerImg();
            if ("1".equals(personMessageActivity.headImgNum)) {
                personMessageActivity.personMessageHeadImg.setImageResource(R.mipmap.head_img_one);
            } else if ("2".equals(personMessageActivity.headImgNum)) {
                personMessageActivity.personMessageHeadImg.setImageResource(R.mipmap.head_img_two);
            } else if ("3".equals(personMessageActivity.headImgNum)) {
                personMessageActivity.personMessageHeadImg.setImageResource(R.mipmap.head_img_three);
            } else if ("4".equals(personMessageActivity.headImgNum)) {
                personMessageActivity.personMessageHeadImg.setImageResource(R.mipmap.head_img_four);
            } else {
                // Any other code, including null or an empty string, gets the default
                // person_headimg.
                personMessageActivity.personMessageHeadImg.setImageResource(R.mipmap.person_headimg);
            }

            // Name, real name, birthday, QQ and email are copied as they are; a null value from
            // the server clears the view.
            personMessageActivity.personMessageNameView.setText(personMessageActivity.customer.getCustomerName());
            personMessageActivity.personMessageRealNameView.setText(personMessageActivity.customer.getRealName());

            personMessageActivity.personMessageBirthDay.setText(personMessageActivity.customer.getBirthday());
            // Gender 1 shows the first label; every other value, such as 0 or 2, shows the second.
            personMessageActivity.personMessageSex.setText(1 == personMessageActivity.customer.getGender() ? "男" : "女");

            // 地址
            if (!CommonUtils.isEmpty(personMessageActivity.customer.getAddress())) {
                // Underscores become spaces, so "A_B_C" shows as "A B C"; an empty address leaves
                // the view's current text.
                personMessageActivity.personMessageAddress.setText(personMessageActivity.customer.getAddress().replace("_", " "));
            }
            personMessageActivity.personMessageQq.setText(personMessageActivity.customer.getQqNum());
            // 邮箱
            personMessageActivity.personMessageEmail.setText(personMessageActivity.customer.getEmail());
            // 手机号码
            String localMobile = SharedPreUtils.getPreStringInfo(personMessageActivity, "userName");

            // 将服务器中的电话回填
            if (!CommonUtils.isEmpty(personMessageActivity.customer.getMobile())) {
                personMessageActivity.personMessageMobile.setText(personMessageActivity.customer.getMobile());
            }
            // 服务器中没有电话时，使用本地有效的手机号
            else if (CommonUtils.checkMobile(personMessageActivity, localMobile, null)) {
                // If there is neither a server number nor a valid local one, the field keeps
                // whatever text it had.
                personMessageActivity.personMessageMobile.setText(localMobile);
            }

            // The field can be edited only while it is empty, so a number filled from the server
            // or from the local login name cannot be changed here.
            if (personMessageActivity.personMessageMobile.getText() == null
                    || personMessageActivity.personMessageMobile.getText().length() <= 0) {
                personMessageActivity.personMessageMobile.setFocusable(true);
                personMessageActivity.personMessageMobile.setFocusableInTouchMode(true);
            } else {
                personMessageActivity.personMessageMobile.setFocusable(false);
                personMessageActivity.personMessageMobile.setFocusableInTouchMode(false);
            }
            personMessageActivity.showLoadingDialog(false);
        } catch (Exception e) {
            PrintLog.printError("PersonMessageActivity", e.getMessage());
            personMessageActivity.showLoadingDialog(false);
        }
    }
}
