/*
 * Static Android helpers used across pages: checks on running tasks and processes, image loading
 * into views and nine-grid galleries, a chained date-then-time picker, order status labels, photo
 * grids appended to a layout, text clean-up and formatting, a bank card spacing watcher, and
 * Base64 encoding of an image file. The one static field, lastClickTime, is read and written only
 * by isSlowDoubleClick and is shared by every caller in the process. The nine-grid helpers work on
 * a caller-owned list of NineGridBean that their listeners change in place. toImageStrings and
 * parseImageUrls convert that list to and from a JSON array of origin URLs.
 */
package weltato.framework.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Fragment;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.databinding.BindingAdapter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.GridLayoutManager;
import android.text.Editable;
import android.text.Html;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanmerio.three.R;
import com.lanmerio.three.ui.adapter.ImageAdapter;
import com.obrafen.ninegridview.NineGirdImageContainer;
import com.obrafen.ninegridview.NineGridBean;
import com.obrafen.ninegridview.NineGridView;
import com.lzy.imagepicker.ImagePicker;
import com.weltato.core.util.DateUtil;
import com.weltato.core.util.UiUtils;
import com.weltato.data.entity.Order;
import com.weltato.data.entity.SubStatus;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import weltato.framework.GlobalConfig;
import weltato.framework.controller.GlobalCallBack;
import weltato.framework.page.BaseActivity;
import weltato.framework.widget.MyRecyclerView;

import org.json.JSONArray;
import org.json.JSONObject;

public class CommonUtils {
    /**
     * Time of the last click accepted by isSlowDoubleClick, in epoch milliseconds. It starts at 0,
     * so the first call is always accepted.
     */
    private static long lastClickTime;

    /**
     * 判断某个应用程序是否在后台运行
     */
    public static boolean isBackgroundRunning(Context context) {
        // Stays false unless a matching task is found, so a null or empty task list gives false.
        boolean flag = false;
        // 获取Context
        Context mContext = context.getApplicationContext();
        //获取ActivityManager
        ActivityManager activityManager = (ActivityManager) mContext.getSystemService(mContext.ACTIVITY_SERVICE);
        //获取包名
        String packageName = mContext.getPackageName();
        // Scans at most 100 tasks. The result is true when any task has this package as its top or
        // base activity, whether or not that task is in front.
        List<ActivityManager.RunningTaskInfo> list = activityManager.getRunningTasks(100);
        if (list != null && list.size() != 0) {
            for (ActivityManager.RunningTaskInfo info : list) {
                if (info.topActivity.getPackageName().equals(packageName) || info.baseActivity.getPackageName().equals(packageName)) {
                    flag = true;
                    break;
                }
            }
        }
        return flag;
    }

    /**
     * Matches process names exactly against packageName, so a process named with a suffix such as
     * "pkg:remote" does not count for "pkg".
     */
    public static boolean isAppAlive(Context context, String packageName) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processInfos = activityManager.getRunningAppProcesses();
        for (int i = 0; i < processInfos.size(); i++) {
            if (processInfos.get(i).processName.equals(packageName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * default_image_bg selects the background shown while loading: -1 shows none, 0 uses
     * R.drawable.default_image_bg, and any other value is used as a drawable resource id. The
     * requested URL is kept in the view's tag under R.id.imageViewtagId.
     */
    public static void loadAdapterImage(final String url, ImageView imageView, final int default_image_bg) {
        // The request is skipped only when a tag is already set and imageView.toString() equals
        // url; otherwise the tag is overwritten and the image is requested again.
        if (imageView.getTag(R.id.imageViewtagId) == null || !imageView.toString().equals(url)) {
            imageView.setTag(R.id.imageViewtagId, url);
            ImageLoader.getInstance().displayImage(url, imageView,
                    GlobalConfig.imageBaseOption, new ImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(String imageUri, View view) {
                            if (default_image_bg != -1) {
                                view.setBackgroundResource(default_image_bg == 0 ? R.drawable.default_image_bg : default_image_bg);
                            }
                        }

                        @Override
                        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                            // Clearing the tag on failure makes the tag check pass next time, so a
                            // later call for the same view retries the load.
                            view.setTag(R.id.imageViewtagId, null);
                        }

                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                            // The placeholder background is removed only if one was set and a
                            // bitmap actually arrived, so a null result keeps the placeholder.
                            if (default_image_bg != -1 && loadedImage != null) {
                                view.setBackground(null);
                            }
                        }

                        @Override
                        public void onLoadingCancelled(String imageUri, View view) {
                        }
                    });
        }
    }

    /**
     * Shows a date dialog and, once a date is set, a 24-hour time dialog; callBack receives one
     * Calendar holding both. A null startCalendar starts at the current time, and the time dialog
     * starts at the hour and minute of the start calendar. minCalendar and maxCalendar bound only
     * the date picker, so the chosen time itself is not checked against them.
     */
    public static void selectTime(final BaseActivity context, Calendar startCalendar, Calendar minCalendar, Calendar maxCalendar, GlobalCallBack callBack) {
        Calendar now = startCalendar == null ? Calendar.getInstance() : startCalendar;
        // One-element arrays are used because the anonymous listeners can only capture effectively
        // final locals, yet must flip a flag. The flag makes onDateSet act once per dialog, so a
        // repeated call cannot open a second time picker.
        final boolean[] dateFirst = {true};
        final Calendar finalNow = now;

        DatePickerDialog mDatePickerDialog = new DatePickerDialog(context, R.style.My_dialog, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                if (dateFirst[0]) {
                    dateFirst[0] = false;
                    final int finalyear = year;
                    final int finalmonthOfYear = monthOfYear;
                    final int finaldayOfMonth = dayOfMonth;
                    final boolean[] timeFirst = {true};
                    TimePickerDialog mTimePickerDialog = new TimePickerDialog(context, R.style.My_dialog, new TimePickerDialog.OnTimeSetListener() {
                        @Override
                        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                            // The same once-only guard for the time dialog, so callBack is called
                            // at most once.
                            if (timeFirst[0]) {
                                timeFirst[0] = false;
                                Calendar date = Calendar.getInstance();
                                // Month comes from DatePicker already 0-based, matching
                                // Calendar.set. Seconds and milliseconds are not set, so they keep
                                // the values of the moment getInstance ran.
                                date.set(finalyear, finalmonthOfYear, finaldayOfMonth, hourOfDay, minute);
                                if (callBack != null) {
                                    callBack.onCallBack(date);
                                }
                            }
                        }
                    }, finalNow.get(Calendar.HOUR_OF_DAY), finalNow.get(Calendar.MINUTE), true);
                    mTimePickerDialog.show();
                }
            }
        }, now.get(Calendar.YEAR), now.get(Calendar.MONTH),
                now.get(Calendar.DAY_OF_MONTH));

        // A null bound leaves that side of the date range open.
        if (minCalendar != null) {
            mDatePickerDialog.getDatePicker().setMinDate(minCalendar.getTimeInMillis());
        }
        if (maxCalendar != null) {
            mDatePickerDialog.getDatePicker().setMaxDate(maxCalendar.getTimeInMillis());
        }
        mDatePickerDialog.show();
    }

    /**
     * Returns null when the process list is null or no entry has the given pid.
     */
    public static String getProcessName(Context cxt, int pid) {
        ActivityManager am = ((ActivityManager) cxt.getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> runningApps = am.getRunningAppProcesses();
        if (runningApps == null) {
            return null;
        }
        for (ActivityManager.RunningAppProcessInfo procInfo : runningApps) {
            if (procInfo.pid == pid) {
                return procInfo.processName;
            }
        }
        return null;
    }

    /**
     * 将时间转换为指定的格式
     *
     * @param date
     * @param format
     * @return
     */
    public static String getDateStr(long date, String format) {
        // date is epoch milliseconds; the pattern and output come from DateUtil.dateToStr.
        return DateUtil.dateToStr(new Date(date), format);
    }

    /**
     * Data-binding adapter for the imageUrl attribute. The value is cast to String, so any other
     * type throws ClassCastException; 0 selects the default placeholder.
     */
    @BindingAdapter("imageUrl")
    public static void loadImage(ImageView imageView, Object url) {
        loadAdapterImage((String) url, imageView, 0);
    }

    /**
     * Sets the label and colour for the order status: orange 0xFFFF8401 for most pending states,
     * grey 0xFFB1B1B1 for rejections and unknown states, green 0xFF5CC561 for status 120. For
     * statuses 60, 80 and 81 with sub-statuses, the text is HTML built from the list and
     * setTextColor is not called, so the view keeps its previous colour outside the font tags.
     */
    public static void getOrderText(TextView textView, Order order) {
        String string = "";
        int color = 0xFFB1B1B1;
        if (order.getOrderStatus() == Order.ORDER_STATE_0) {
            string = "待审核";
            color = 0xFFFF8401;
            textView.setText(string);
            textView.setTextColor(color);
        } else if (order.getOrderStatus() == Order.ORDER_STATE_1) {
            string = "审核未通过";
            color = 0xFFB1B1B1;
            textView.setText(string);
            textView.setTextColor(color);
        } else if (order.getOrderStatus() == Order.ORDER_STATE_5) {
            string = "待签约";
            color = 0xFFFF8401;
            textView.setText(string);
            textView.setTextColor(color);
        } else if (order.getOrderStatus() == Order.ORDER_STATE_10) {
            string = "待首付";
            color = 0xFFFF8401;
            textView.setText(string);
            textView.setTextColor(color);
        } else if (order.getOrderStatus() == Order.ORDER_STATE_15) {
            string = "待财务确认";
            color = 0xFFFF8401;
            textView.setText(string);
            textView.setTextColor(color);
        } else if (order.getOrderStatus() == Order.ORDER_STATE_16) {
            string = "财务确认未通过";
            color = 0xFFB1B1B1;
            textView.setText(string);
            textView.setTextColor(color);
        } else if (order.getOrderStatus() == Order.ORDER_STATE_20) {
            string = "采购中";
            color = 0xFFFF8401;
            textView.setText(string);
            textView.setTextColor(color);
        } else if (order.getOrderStatus() == Order.ORDER_STATE_50) {
            string = "采购中";
            color = 0xFFFF8401;
            textView.setText(string);
            textView.setTextColor(color);
        } else if (order.getOrderStatus() == Order.ORDER_STATE_60) {
            color = 0xFFFF8401;
            ArrayList<SubStatus> subStatusStrings = order.getNewSubStatusStrings();
            if (subStatusStrings == null || subStatusStrings.size() == 0) {
                string = "车辆已入库";
                textView.setText(string);
                textView.setTextColor(color);
            } else {
                // Each sub-status becomes a font span, orange when its type is 1 and grey
                // otherwise, followed by a space. For example, [("A",1),("B",0)] gives <font
                // color="#ff8401">A </font><font color="#b1b1b1">B </font>.
                StringBuffer content = new StringBuffer();
                for (int i = 0; i < subStatusStrings.size(); i++) {
                    if (subStatusStrings.get(i).getType() == 1) {
                        content.append("<font color=\"#ff8401\">");
                    } else {
                        content.append("<font color=\"#b1b1b1\">");
                    }
                    content.append(subStatusStrings.get(i).getStatusString() + " </font>");
                }
                textView.setText(Html.fromHtml(content.toString()));
            }
        } else if (order.getOrderStatus() == Order.ORDER_STATE_80) {
            // Statuses 80 and 81 build the same spans without the empty-list fallback used for 60,
            // so an empty list yields an empty label.
            ArrayList<SubStatus> subStatusStrings = order.getNewSubStatusStrings();
            StringBuffer content = new StringBuffer();
            for (int i = 0; i < subStatusStrings.size(); i++) {
                if (subStatusStrings.get(i).getType() == 1) {
                    content.append("<font color=\"#ff8401\">");
                } else {
                    content.append("<font color=\"#b1b1b1\">");
                }
                content.append(subStatusStrings.get(i).getStatusString() + " </font>");
            }
            textView.setText(Html.fromHtml(content.toString()));
        } else if (order.getOrderStatus() == Order.ORDER_STATE_81) {
            ArrayList<SubStatus> subStatusStrings = order.getNewSubStatusStrings();
            StringBuffer content = new StringBuffer();
            for (int i = 0; i < subStatusStrings.size(); i++) {
                if (subStatusStrings.get(i).getType() == 1) {
                    content.append("<font color=\"#ff8401\">");
                } else {
                    content.append("<font color=\"#b1b1b1\">");
                }
                content.append(subStatusStrings.get(i).getStatusString() + " </font>");
            }
            textView.setText(Html.fromHtml(content.toString()));
        } else if (order.getOrderStatus() == Order.ORDER_STATE_90) {
            string = "待客户验车";
            color = 0xFFFF8401;
            textView.setText(string);
            textView.setTextColor(color);
        } else if (order.getOrderStatus() == Order.ORDER_STATE_100) {
            string = "待上传交车资料";
            color = 0xFFFF8401;
            textView.setText(string);
            textView.setTextColor(color);
        } else if (order.getOrderStatus() == Order.ORDER_STATE_105) {
            string = "审核首期月供";
            color = 0xFFFF8401;
            textView.setText(string);
            textView.setTextColor(color);
        } else if (order.getOrderStatus() == Order.ORDER_STATE_106) {
            string = "交车资料审核未通过";
            color = 0xFFB1B1B1;
            textView.setText(string);
            textView.setTextColor(color);
        } else if (order.getOrderStatus() == Order.ORDER_STATE_110) {
            string = "待审核交车资料";
            color = 0xFFFF8401;
            textView.setText(string);
            textView.setTextColor(color);
        } else if (order.getOrderStatus() == Order.ORDER_STATE_112) {
            string = "交车资料审核未通过";
            color = 0xFFB1B1B1;
            textView.setText(string);
            textView.setTextColor(color);
        } else if (order.getOrderStatus() == Order.ORDER_STATE_120) {
            string = "已提车";
            color = 0xFF5CC561;
            textView.setText(string);
            textView.setTextColor(color);
        } else {
            // Any status not listed above gets an empty label in grey.
            color = 0xFFB1B1B1;
            textView.setText(string);
            textView.setTextColor(color);
        }
    }

    /**
     * 显示图片
     *
     * @param paths
     * @param position
     */
    public static void showPic(ArrayList<String> paths, int position) {
        // The current activity comes from com.weltato.core.util.ActivityManager, a different class
        // from the android.app.ActivityManager used above. The viewer opens at position within
        // paths.
        ImagePicker.getInstance().startDisplay(
                com.weltato.core.util.ActivityManager.getInstance().getCurrentActivity(), paths, null, position);
    }

    //防止控件双击
    public static boolean isSlowDoubleClick() {
        // Returns true when the caller should ignore the click. lastClickTime moves only on
        // accepted clicks, so all taps within 2000 ms of the last accepted one are rejected.
        // Example: accepted at 10000, a tap at 11500 gives timeD 1500 and returns true; a tap at
        // 12100 returns false and stores 12100.
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        // timeD must be positive, so a click at the same millisecond or after the clock moves back
        // is accepted.
        if (0 < timeD && timeD < 2000) {
            return true;
        }
        lastClickTime = time;
        return false;
    }


    /**
     * True when the given time is strictly earlier than now. A null argument throws
     * NullPointerException on unboxing.
     */
    public static boolean compareDate(Long date) {
        //将长整形数据转换为日期
        Date date1 = new Date(date);
        //获取当前时间
        Date date2 = new Date();
        //判断当前日期是否在输入日期之后
        if (date1.before(date2))
            return true;
        return false;
    }

    /**
     * True only when end is strictly before start; equal times give false. Null arguments throw on
     * unboxing.
     */
    public static boolean compareDate(Long start, Long end) {
        //将长整形数据转换为日期
        Date date1 = new Date(start);
        Date date2 = new Date(end);
        //判断结束日期是否在开始日期之前
        if (date2.before(date1))
            return true;
        return false;
    }

    /**
     * Appends a titled photo grid to ll; tapping a photo opens the viewer over the same list at
     * that index.
     */
    public static void addItemView(Activity mContext, LinearLayout ll, String title, ArrayList<String> photos) {
        // Inflating with a null parent drops the root's layout_ attributes, so addView below gives
        // it default LinearLayout params.
        View uploadPhotos = LayoutInflater.from(mContext).inflate(R.layout.item_upload_photos, null);
        ((TextView) uploadPhotos.findViewById(com.weltato.R.id.title)).setText(title);
        MyRecyclerView recycler = (MyRecyclerView) uploadPhotos.findViewById(R.id.recycler);
        // Columns = (screen width minus dp2px(40)) divided by dp2px(75), integer division. For a
        // 1080 px screen with dp2px results of 120 and 225, 960/225 gives 4 columns. A result
        // below 1 makes GridLayoutManager throw.
        recycler.setLayoutManager(new GridLayoutManager(mContext, (UiUtils.getScreenWidth() - UiUtils.dp2px(40)) / UiUtils.dp2px(75)));
        recycler.setHasFixedSize(true);
        ImageAdapter mAdapter = new ImageAdapter(photos);
        mAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        recycler.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ImagePicker.getInstance().startDisplay(mContext, photos, null, position);
            }
        });

        ll.addView(uploadPhotos);
    }

    /**
     * Same grid as the overload above, but taps are passed to listener instead of opening the
     * viewer.
     */
    public static void addItemView(Activity mContext, LinearLayout ll, String title, ArrayList<String> photos, CheckPic listener) {
        View uploadPhotos = LayoutInflater.from(mContext).inflate(R.layout.item_upload_photos, null);
        ((TextView) uploadPhotos.findViewById(com.weltato.R.id.title)).setText(title);
        MyRecyclerView recycler = (MyRecyclerView) uploadPhotos.findViewById(R.id.recycler);
        recycler.setLayoutManager(new GridLayoutManager(mContext, (UiUtils.getScreenWidth() - UiUtils.dp2px(40)) / UiUtils.dp2px(75)));
        recycler.setHasFixedSize(true);
        ImageAdapter mAdapter = new ImageAdapter(photos);
        mAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        recycler.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                listener.check(photos, position);
            }
        });

        ll.addView(uploadPhotos);
    }

    /**
     * Receives the full photo list and the tapped index.
     */
    public interface CheckPic {
        void check(ArrayList<String> photos, int position);
    }

    /**
     * 从识别结果json中读取vin码
     *
     * @param json
     * @return
     */
    public static String getStringVin(String json) {
        // Reads each "words" entry of the "words_result" array in order, removes spaces, and
        // returns the first run of 17 letters or digits found. Example: "ABCD 1234 5678 9012 3"
        // becomes "ABCD12345678901 23" without spaces, 17 characters, and is returned whole. A
        // longer run returns its first 17 characters. No match or any parse error returns "".
        String words = "";
        String desValue = "";
        try {
            JSONObject jsonObject = new JSONObject(json);
            JSONArray jsonArray = new JSONArray(jsonObject.getString("words_result"));

            for (int i = 0; i < jsonArray.length(); i++) {
                words = jsonArray.getJSONObject(i).getString("words");
                words = words.replace(" ", "");
                String regEx = "[a-zA-Z0-9]{17}";
                Pattern p = Pattern.compile(regEx);
                Matcher m = p.matcher(words);
                if (m.find()) {
                    desValue = m.group();
                    break;
                }
            }
        } catch (Exception e) {
        }
        return desValue;
    }

    /**
     * Formats the field as groups of four separated by spaces while the user types.
     * beforeTextChanged records the old length and its space count, onTextChanged copies the new
     * text into buffer and decides whether to reformat, and afterTextChanged rebuilds the text and
     * moves the cursor.
     */
    public static void bankCardNumAddSpace(final EditText mEditText) {
        mEditText.addTextChangedListener(new TextWatcher() {
            private char[] tempChar;
            int beforeTextLength = 0;
            int onTextLength = 0;
            // Marks a pending reformat and also absorbs the nested callbacks: setText in
            // afterTextChanged runs the watcher again while this is still true, so the nested
            // onTextChanged clears it and returns, and the nested afterTextChanged does nothing.
            boolean isChanged = false;
            int location = 0;
            private StringBuffer buffer = new StringBuffer();
            int konggeNumberB = 0;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                beforeTextLength = s.length();
                if (buffer.length() > 0) {
                    buffer.delete(0, buffer.length());
                }
                konggeNumberB = 0;
                for (int i = 0; i < s.length(); i++) {
                    if (s.charAt(i) == ' ')
                        konggeNumberB++;
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                onTextLength = s.length();
                buffer.append(s.toString());
                // No reformat when the length did not change, the text has 3 or fewer characters,
                // or this is the nested call from setText.
                if (onTextLength == beforeTextLength || onTextLength <= 3 || isChanged) {
                    isChanged = false;
                    return;
                }
                isChanged = true;
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (isChanged) {
                    location = mEditText.getSelectionEnd();
                    int index = 0;
                    // Removes every space first, so the grouping below starts from bare
                    // characters.
                    while (index < buffer.length()) {
                        if (buffer.charAt(index) == ' ') {
                            buffer.deleteCharAt(index);
                        } else {
                            index++;
                        }
                    }

                    index = 0;
                    int konggeNumberC = 0;
                    // Positions 4, 9, 14 and 19 are checked against the growing buffer, so each
                    // insert lands after four characters plus the earlier spaces. Example:
                    // "12345678" becomes "1234 5678". No space is added at the end, since index
                    // stops before the length. At most four spaces are added, so characters after
                    // the twentieth stay in the last group.
                    while (index < buffer.length()) {
                        if (index == 4 || index == 9 || index == 14 || index == 19) {
                            buffer.insert(index, ' ');
                            konggeNumberC++;
                        }
                        index++;
                    }

                    // The cursor moves right by the number of spaces added; when spaces decrease
                    // it is not moved back.
                    if (konggeNumberC > konggeNumberB) {
                        location += (konggeNumberC - konggeNumberB);
                    }

                    tempChar = new char[buffer.length()];
                    buffer.getChars(0, buffer.length(), tempChar, 0);
                    String str = buffer.toString();
                    // Clamped to the new text's bounds so setSelection gets a valid index.
                    if (location > str.length()) {
                        location = str.length();
                    } else if (location < 0) {
                        location = 0;
                    }

                    mEditText.setText(str);
                    Editable etable = mEditText.getText();
                    Selection.setSelection(etable, location);
                    isChanged = false;
                }
            }
        });
    }

    /**
     * 设置控件宽高
     *
     * @param view
     * @param width
     * @param height
     */
    public static void uniformScaleView(View view, int width, int height) {
        // Needs the view to have layout params already; getLayoutParams returns null for a view
        // that has none.
        ViewGroup.LayoutParams para = view.getLayoutParams();
        para.width = width;
        para.height = height;
        view.setLayoutParams(para);
    }

    public static void uniformScaleView(View view, int picWidth, int picHeight, int toWidth) {
        ViewGroup.LayoutParams para = view.getLayoutParams();
        para.width = toWidth;
        // Keeps the picture's aspect ratio, multiplying before dividing to keep integer precision.
        // Example: 800x600 scaled to width 400 gives 600*400/800 = 300. picWidth 0 throws
        // ArithmeticException, and the product must fit in an int.
        para.height = picHeight * toWidth / picWidth;
        view.setLayoutParams(para);
    }

    /**
     * 全角转半角
     *
     * @param input
     * @return
     */
    public static String ToDBC(String input) {
        // Converts full-width characters to their ASCII forms in a copy of the input.
        char[] c = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            // U+3000 ideographic space becomes an ordinary space.
            if (c[i] == 12288) {
                c[i] = (char) 32;
                continue;
            }
            // U+FF01 to U+FF5E map to ASCII 33 to 126 by subtracting 65248. Example: full-width
            // '１' (65297) becomes '1' (49).
            if (c[i] > 65280 && c[i] < 65375)
                c[i] = (char) (c[i] - 65248);
        }
        return new String(c);
    }

    /**
     * 过滤字符串
     *
     * @param str
     * @return
     */
    public static String stringFilter(String str) {
        // None of these replaced characters is a regex metacharacter, so replaceAll treats them
        // literally. Example: "【A】！" becomes "[A]!".
        String s = str.replaceAll("【", "[").replaceAll("】", "]").replaceAll("！", "!").replaceAll("：", ":");// 替换中文标号
        String regEx = "[『』]"; // 清除掉特殊字符
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(s);
        // The matched characters are deleted rather than replaced, then outer whitespace is
        // trimmed.
        return m.replaceAll("").trim();
    }


    /**
     * 将短时间格式时间转换为字符串 yyyy-MM-dd HH:mm:ss
     *
     * @return
     */
    public static String dateToSt(Date date, String format) {
        SimpleDateFormat df;
        String sdate = "";
        // A null date gives an empty string.
        if (date != null) {
            // A new formatter per call avoids sharing SimpleDateFormat, which is not thread-safe.
            // The output uses this fixed pattern with the default locale and time zone.
            df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
                    Locale.getDefault());
            sdate = df.format(date);
        }
        return sdate;
    }

    /**
     * 初始化图片选择器
     *
     * @param fragment
     * @param nineGridView
     * @param mImages
     * @param max
     * @param code
     */
    public static void initNineGridView(final Fragment fragment, final NineGridView nineGridView, final ArrayList<NineGridBean> mImages, final int max, final int code) {
        // Puts the grid in edit mode over mImages, the caller's list, which the listeners below
        // change directly, so the caller reads the edited list afterwards.
        nineGridView.setIsEditMode(true);
        nineGridView.setDataList(mImages);
        nineGridView.setMaxNum(max);
        nineGridView.setOnItemClickListener(new NineGridView.onItemClickListener() {
            @Override
            public void onNineGirdAddMoreClick(int cha) {
                // The select limit is the remaining room, for example 9 - 3 = 6. The result comes
                // back under request code code, to the fragment, or to the current activity when
                // fragment is null.
                if (fragment == null) {
                    ImagePicker.getInstance().reset()
                            .setMultiMode(true).setSelectLimit(max - mImages.size())
                            .start(com.weltato.core.util.ActivityManager.getInstance().getCurrentActivity(), null, code);
                } else {
                    ImagePicker.getInstance().reset()
                            .setMultiMode(true).setSelectLimit(max - mImages.size())
                            .start(fragment, null, code);
                }
            }

            @Override
            public void onNineGirdItemClick(final int position, NineGridBean gridBean, NineGirdImageContainer imageContainer) {
                AlertDialog.Builder builder = new AlertDialog.Builder(nineGridView.getContext(), R.style.My_dialog);
                builder.setItems(new String[]{"查看", "删除"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Choice 0 opens the viewer over all origin URLs at the tapped index;
                        // choice 1 removes that image.
                        if (which == 0) {
                            ArrayList<String> list = new ArrayList<>();
                            for (NineGridBean bean : mImages) {
                                list.add(bean.getOriginUrl());
                            }

                            ImagePicker.getInstance().reset()
                                    .startDisplay(com.weltato.core.util.ActivityManager.getInstance().getCurrentActivity(),
                                            list, null, position);
                        } else if (which == 1) {
                            mImages.remove(position);
                            // Re-setting the list makes the grid show the removal.
                            nineGridView.setDataList(mImages);
                        }
                    }
                });
                builder.create().show();
            }

            @Override
            public void onNineGirdItemDeleted(int position, NineGridBean gridBean, NineGirdImageContainer imageContainer) {
                // Keeps mImages in step when the grid's own delete control removes an item.
                mImages.remove(position);// 删除的时候即同步删除
            }
        });
    }

    /**
     * 将图片转为json格式的字符串
     *
     * @param list
     * @return
     */
    public static String toImageStrings(ArrayList<NineGridBean> list) {
        // A null list gives the JSON text "[]"; otherwise each origin URL appears in order, for
        // example ["u1","u2"].
        ArrayList<String> temp = new ArrayList<>();
        if (list != null) {
            for (NineGridBean item : list) {
                temp.add(item.getOriginUrl());
            }
        }
        return JSON.toJSONString(temp);
    }

    /**
     * 将String转为图片集合
     *
     * @param str
     * @return
     */
    public static ArrayList<NineGridBean> parseImageUrls(String str) {
        ArrayList<NineGridBean> mImages = new ArrayList<>();
        try {
            // Null or empty input returns an empty list. A parse error is printed and the list
            // stays empty.
            if (!TextUtils.isEmpty(str)) {
                List<String> array = JSON.parseArray(
                        str, String.class);
                for (int i = 0; i < array.size(); i++) {
                    // Each URL is passed as both constructor arguments of NineGridBean.
                    NineGridBean bean = new NineGridBean(array.get(i), array.get(i));
                    mImages.add(bean);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mImages;
    }

    /**
     * 展示图片选择器
     *
     * @param nineGridView
     * @param mImages
     */
    public static void initDisplayNineGridView(NineGridView nineGridView, final ArrayList<NineGridBean> mImages) {
        // Read-only grid: a tap opens the viewer, while add-more and delete do nothing.
        nineGridView.setIsEditMode(false);
        nineGridView.setDataList(mImages);
        nineGridView.setOnItemClickListener(new NineGridView.onItemClickListener() {
            @Override
            public void onNineGirdAddMoreClick(int cha) {

            }

            @Override
            public void onNineGirdItemClick(final int position, NineGridBean gridBean, NineGirdImageContainer imageContainer) {

                ArrayList<String> list = new ArrayList<>();
                for (NineGridBean bean : mImages) {
                    list.add(bean.getOriginUrl());
                }

                // The URL list is rebuilt on each tap, so it reflects mImages as it is at that
                // moment.
                ImagePicker.getInstance().reset()
                        .startDisplay(com.weltato.core.util.ActivityManager.getInstance().getCurrentActivity(),
                                list, null, position);
            }

            @Override
            public void onNineGirdItemDeleted(int position, NineGridBean gridBean, NineGirdImageContainer imageContainer) {
            }
        });
    }

    /*
   *压缩图片并转换为base64格式
   */
    public static String bitmapToString(String filePath) {

        Bitmap bm = null;
        try {
            // A missing file leaves bm null.
            bm = BitmapFactory.decodeStream(new FileInputStream(filePath));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        // Returns null when the file is missing or cannot be decoded as an image.
        if (bm == null) {
            return null;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Re-encodes as JPEG at quality 100, the highest setting, whatever the source format was.
        bm.compress(Bitmap.CompressFormat.JPEG, 100, baos);//jpg --> byte[]

        byte[] b = baos.toByteArray();

        // Base64.DEFAULT output includes line breaks, so the receiver must accept wrapped Base64.
        return Base64.encodeToString(b, Base64.DEFAULT);
    }
}
