// Small working replacement for the dateselector library's pickers, which no registry serves.
package com.summerxia.dateselector.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;

import java.util.Locale;

/**
 * Stand-in for the date selector library's date dialog (not served by any registry): the members
 * mvc/personal/PersonMessageActivity calls. A dialog with Android's DatePicker and two buttons;
 * 确定 hands the date to the listener as "yyyy-MM-dd" and closes, 取消 only closes.
 */
public class DateTimeSelectorDialogBuilder extends Dialog {

    /** Receives the chosen date. */
    public interface OnSaveListener {
        void onSaveSelectedDate(String selectDate);
    }

    private final DatePicker mDatePicker;
    private OnSaveListener mListener;

    /** A new dialog for the given (activity) context. */
    public static DateTimeSelectorDialogBuilder getInstance(Context context) {
        return new DateTimeSelectorDialogBuilder(context);
    }

    private DateTimeSelectorDialogBuilder(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        mDatePicker = new DatePicker(context);
        root.addView(mDatePicker);

        LinearLayout buttons = new LinearLayout(context);
        Button cancel = new Button(context);
        cancel.setText("取消");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        Button save = new Button(context);
        save.setText("确定");
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onSaveSelectedDate(String.format(Locale.US, "%04d-%02d-%02d",
                            mDatePicker.getYear(), mDatePicker.getMonth() + 1, mDatePicker.getDayOfMonth()));
                }
                dismiss();
            }
        });
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        buttons.addView(save, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        root.addView(buttons, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(root);
    }

    public void setOnSaveListener(OnSaveListener listener) {
        mListener = listener;
    }
}
