/*
 * Collects one booking request in a form: skill, date, start time, length in hours, address with
 * coordinates, phone and a message. The view only reports taps through BabyBookItemListener. The
 * host picks the values and pushes them back through setSkillSelect, setDate, setStartTime,
 * setLength and setAddressInfo. Each date, time or length setter recomputes the end time, and
 * buildPrepayText recomputes the order price and the rounded-up prepayment, whose text goes to
 * onPrepayChanged. setPrice must be called before those three fields are complete, because
 * buildPrepayText parses price.
 */
package com.ralvedex.goplay.customer;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvedex.goplay.R;
import com.ralvedex.goplay.bean2.response.SkillPoiBean;
import com.ralvedex.goplay.utils2.EmptyUtils;
import com.ralvedex.goplay.utils2.PhoneUtils;
import com.ralvedex.goplay.utils2.ToastUtils;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * <p/>
 * 美妞预定控件
 */
public class BookBabyItmeView extends RelativeLayout implements View.OnClickListener {

    private TextView skillView;
    private TextView dateView;
    private TextView startTimeView;
    private TextView lengthView;
    private TextView endTimeView;
    private TextView addressView;
    private NoExpressionEditText phoneEdit;
    private NoExpressionEditText describeEdit;

    private SkillPoiBean skill;

    private String inviteDate;
    private String startTime;
    /**
     * Starts at "0", which validate treats as no length chosen; refreshEndTime also hides the end
     * time for it.
     */
    private String length = "0";
    private String endTime;
    private String address;
    private String lag;
    private String lng;

    private BabyBookItemListener listener;
    private String price;

    /**
     * Both are filled only by buildPrepayText: orderPrice is price times length, and preOrderPrice
     * is 5% of that rounded up to a whole unit.
     */
    private double orderPrice;
    private double preOrderPrice;

    /**
     * The host's values must match these formats: inviteDate plus " " plus startTime is parsed
     * with dateTimeFormat, and getResultTime writes the end time with timeFormat.
     */
    SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
    SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    public void setPrice(String price) {
        // An empty price becomes "0" so that new BigDecimal(price) in buildPrepayText can parse
        // it.
        if (EmptyUtils.isEmptyString(price)) {
            this.price = "0";
        } else {
            this.price = price;
        }
    }

    public void setBabyBookItemListener(BabyBookItemListener listener) {
        this.listener = listener;
    }

    public BookBabyItmeView(Context context) {
        this(context, null);
    }

    public BookBabyItmeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BookBabyItmeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Checks the fields in a fixed order and toasts only the first problem: date, start time, a
     * length other than "0", address, a non-empty phone, then PhoneUtils' format check. Skill and
     * message are not checked here.
     */
    public boolean validate() {

        if (EmptyUtils.isEmptyString(inviteDate)) {
            ToastUtils.showLongToast("请选择邀约日期");
            return false;
        }

        if (EmptyUtils.isEmptyString(startTime)) {
            ToastUtils.showLongToast("请选择邀约时间");
            return false;
        }

        if ("0".equals(length)) {
            ToastUtils.showLongToast("请选择邀约时长");
            return false;
        }

        if (EmptyUtils.isEmptyString(address)) {
            ToastUtils.showLongToast("请选择邀约地点");
            return false;
        }

        if (EmptyUtils.isEmptyString(phoneEdit.getText().toString())) {
            ToastUtils.showLongToast("请输入联系电话");
            return false;
        }

        if (!PhoneUtils.isPhoneNumber(phoneEdit.getText().toString())) {
            ToastUtils.showLongToast("输入的联系电话不正确");
            return false;
        }
        return true;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getLength() {
        return length;
    }

    public String getTelphone() {
        return phoneEdit.getText().toString().trim();
    }

    public String getAddress() {
        return address;
    }

    public String getLng() {
        return lng;
    }

    public String getLag() {
        return lag;
    }

    public String getMessage() {
        return describeEdit.getText().toString().trim();
    }

    /**
     * Concatenation uses Double's string form, so an amount of 198 becomes "198.0"; both price
     * getters return the values from the last buildPrepayText call.
     */
    public String getOrderPrice() {
        return orderPrice + "";
    }

    public String getPreOrderPrice() {
        return preOrderPrice + "";
    }

    private void initViews() {
        // Inflates with this view as root, so the ids below are found among its children.
        View.inflate(getContext(), R.layout.view_book_baby_item, this);

        skillView = (TextView) findViewById(R.id.tv_skill);
        skillView.setOnClickListener(this);

        dateView = (TextView) findViewById(R.id.tv_date);
        dateView.setOnClickListener(this);

        startTimeView = (TextView) findViewById(R.id.tv_start_time);
        startTimeView.setOnClickListener(this);

        lengthView = (TextView) findViewById(R.id.tv_length);
        lengthView.setOnClickListener(this);

        // The end time is computed, not picked, so it gets no click listener.
        endTimeView = (TextView) findViewById(R.id.tv_end_time);

        addressView = (TextView) findViewById(R.id.tv_address);
        addressView.setOnClickListener(this);

        phoneEdit = (NoExpressionEditText) findViewById(R.id.et_phone);
        describeEdit = (NoExpressionEditText) findViewById(R.id.et_describe);

        phoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (EmptyUtils.isEmptyString(s.toString())) {
                    phoneEdit.setBackgroundResource(R.drawable.baby_book_item_bg);
                } else {
                    phoneEdit.setBackgroundDrawable(null);
                }
            }
        });

        describeEdit.addTextChangedListener(new TextWatcher() {


            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (EmptyUtils.isEmptyString(s.toString())) {
                    describeEdit.setBackgroundResource(R.drawable.baby_book_item_bg);
                } else {
                    describeEdit.setBackgroundDrawable(null);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // With no listener set, taps on the selectable fields do nothing.
        if (listener != null) {
            switch (v.getId()) {
                case R.id.tv_skill:
                    listener.onSkillClick();
                    break;
                case R.id.tv_date:
                    listener.onDateClick();
                    break;
                case R.id.tv_start_time:
                    listener.onStartTimeClick();
                    break;
                case R.id.tv_length:
                    listener.onLengthClick();
                    break;
                case R.id.tv_address:
                    listener.onAddressClick();
                    break;
            }
        }
    }

    public String getSkillSelect() {
        return EmptyUtils.isNull(skill) ? "" : skill.getSkillcode();
    }

    /**
     * skill must be non-null because its value is read right away; getSkillSelect returns "" until
     * this runs.
     */
    public void setSkillSelect(SkillPoiBean skill) {
        this.skill = skill;
        skillView.setBackgroundDrawable(null);
        skillView.setText(skill.getSkillvalue());
    }

    public String getInviteDate() {
        return inviteDate;
    }

    public void setDate(String inviteDate) {
        this.inviteDate = inviteDate;
        dateView.setBackgroundDrawable(null);
        dateView.setText(inviteDate);
        // Recomputing here lets a later date change move an end time already shown;
        // onPrepayChanged can fire once inside setEndTime and again below.
        refreshEndTime();
        if (listener != null) {
            listener.onPrepayChanged(buildPrepayText());
        }
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
        startTimeView.setBackgroundDrawable(null);
        startTimeView.setText(startTime);
        refreshEndTime();
        if (listener != null) {
            listener.onPrepayChanged(buildPrepayText());
        }
    }

    public void setLength(String length) {
        this.length = length;
        lengthView.setBackgroundDrawable(null);
        lengthView.setText(length + "个小时");
        refreshEndTime();
        if (listener != null) {
            listener.onPrepayChanged(buildPrepayText());
        }
    }


    /**
     * Makes the end time visible on every call; refreshEndTime hides it again when the value is
     * empty.
     */
    private void setEndTime(String endTime) {
        this.endTime = endTime;
        endTimeView.setBackgroundDrawable(null);
        endTimeView.setVisibility(VISIBLE);
        endTimeView.setText(endTime);
        if (listener != null) {
            listener.onPrepayChanged(buildPrepayText());
        }
    }

    private void refreshEndTime() {
        // The end time stays hidden while the start time or length is missing or the length is
        // "0".
        if (EmptyUtils.isEmptyString(startTime) | EmptyUtils.isEmptyString(length) | "0".equals(length)) {
            endTimeView.setVisibility(GONE);
        } else {
            String resultTime = getResultTime();
            setEndTime(resultTime);
            if (EmptyUtils.isEmptyString(resultTime)) {
                endTimeView.setVisibility(GONE);
            } else {
                endTimeView.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * Parses the date and start time, adds length whole hours and keeps only the clock part, so
     * "22:30" plus "3" gives "01:30" with the day change dropped. On a ParseException, for example
     * while no date is set, it returns "". length must be an integer string, because
     * Integer.parseInt is outside the catch.
     */
    private String getResultTime() {
        String date = "";
        Calendar calendar = Calendar.getInstance();
        try {
            Date d = dateTimeFormat.parse(inviteDate + " " + startTime);
            calendar.setTime(d);

            calendar.add(Calendar.HOUR_OF_DAY, Integer.parseInt(length));
            date = timeFormat.format(calendar.getTime()).toString();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    public void setAddressInfo(String address, String lag, String lng) {
        addressView.setBackgroundDrawable(null);

        // The cast requires addressView's parent in the layout to be a LinearLayout; the height
        // switches to WRAP_CONTENT so the view grows with the address text.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) addressView.getLayoutParams();
        layoutParams.height = LayoutParams.WRAP_CONTENT;

        addressView.setText(address);
        addressView.setLayoutParams(layoutParams);

        this.address = address;
        this.lag = lag;
        this.lng = lng;
    }

    /**
     * Implemented by the host: the five click callbacks ask it to open a picker, and
     * onPrepayChanged passes the new prepayment text.
     */
    public interface BabyBookItemListener {

        void onSkillClick();

        void onDateClick();

        void onStartTimeClick();

        void onLengthClick();

        void onAddressClick();

        void onPrepayChanged(String text);

    }

    /**
     * Length is checked only for emptiness, so the default "0" counts as complete and gives a zero
     * prepayment.
     */
    public boolean isInfoComplete() {
        if (!EmptyUtils.isEmptyString(inviteDate) && !EmptyUtils.isEmptyString(startTime) && !EmptyUtils.isEmptyString(length)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Example: price "99" and length "2" give an amount of 198 and a prepayNum of about 9.9. Its
     * doubleValue differs from intValue 9, so preOrderPrice becomes 10 and the text is "预付:10元".
     * When the info is incomplete it returns plain "预付", sets preOrderPrice to 0 and leaves
     * orderPrice unchanged.
     */
    public String buildPrepayText() {
        String prepay = "预付";
        if (isInfoComplete()) {
            BigDecimal amount = new BigDecimal(price).multiply(new BigDecimal(length));
            //原价
            orderPrice = amount.doubleValue();
            BigDecimal prepayNum = amount.multiply(new BigDecimal(0.05));
            if (prepayNum.doubleValue() != prepayNum.intValue()) {
                // 预付
                preOrderPrice = prepayNum.intValue() + 1;
                prepay = "预付:" + (prepayNum.intValue() + 1) + "元";
            } else {
                preOrderPrice = prepayNum.intValue();
                prepay = "预付:" + prepayNum.intValue() + "元";
            }
        } else {
            preOrderPrice = 0;
        }
        return prepay;
    }

}
