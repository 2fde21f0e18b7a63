/*
 * Base activity that the app's screens extend for a shared title bar, encrypted form posts,
 * response decoding and a share popup. onCreate builds the HTTP client, Gson and SpImp, and
 * onFindTitlleView then binds the title-bar views that every setter and getter below relies on. A
 * request leaves as a JSON string through getAjaxParams and postDataTask, and the encrypted reply
 * handed to the callback comes back through fromJosn or fromJosnGetData. fromJosnGetModel parses
 * text that is already plain, such as the data part. onBaseSuccess and onBaseFailure end a
 * pull-to-refresh and the progress dialog, and showShareView routes button presses through
 * mHandler into a share whose outcome umShareListener reports as a toast.
 */
package com.cm.app.base;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;

import com.cm.app.R;
import com.cm.app.config.aes.AES;
import com.cm.app.custom.SharePopupWindow;
import com.cm.app.model.BaseModel;
import com.cm.app.model.ShareModel;
import com.cm.app.sp.SpImp;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.jfc.app.customviewlibs.base.BaseParentsFragmentActivity;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.lang.reflect.Type;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseFragmentActivity extends BaseParentsFragmentActivity {

    /**
     * Each of the four title slots is a pair of an image button and a text view. Every slot setter
     * below makes one member of the pair VISIBLE and sets the other to GONE, so only one shows at
     * a time.
     */
    private ImageButton left_btn_1;
    private ImageButton left_btn_2;
    private ImageButton right_btn_1;
    private ImageButton right_btn_2;

    private TextView left_text_1;
    private TextView left_text_2;
    private TextView right_text_1;
    private TextView right_text_2;

    /**
     * Centre title text of the title bar, bound in onFindTitlleView together with the slot views.
     */
    private TextView title_textview;

    /**
     * Shared by both postDataTask overloads, so every request from this activity goes through this
     * one client.
     */
    protected FinalHttp fh;
    protected Gson gson;
    /**
     * Holds the decrypted reply from the most recent fromJosnGetData call and is replaced on each
     * call.
     */
    protected JSONObject jsonObject;
    /**
     * One instance per activity that fromJosnGetData refills and returns each time. A caller that
     * keeps an earlier result sees its data, msg and result overwritten by the next parse.
     */
    protected BaseModel baseModel = new BaseModel();
    protected SpImp spImp;

    /**
     * These heights are plain ints, so they read 0 until onWindowFocusChanged first runs.
     */
    int statusBarHeight;
    int titleBarHeight;
    int viewHeight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The helpers are created before super.onCreate so they already exist if that call reaches
        // code in this class or a subclass that uses them.
        fh = new FinalHttp();
        gson = new Gson();
        spImp = SpImp.getInstance(BaseFragmentActivity.this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onFindTitlleView() {
        // The views are looked up before super.onFindTitlleView runs. Until this method has run,
        // every field here is null and each slot setter or setTitleView would throw a
        // NullPointerException.
        left_btn_1 = (ImageButton) findViewById(R.id.left_btn_1);
        left_btn_2 = (ImageButton) findViewById(R.id.left_btn_2);
        right_btn_1 = (ImageButton) findViewById(R.id.right_btn_1);
        right_btn_2 = (ImageButton) findViewById(R.id.right_btn_2);

        left_text_1 = (TextView) findViewById(R.id.left_text_1);
        left_text_2 = (TextView) findViewById(R.id.left_text_2);
        right_text_1 = (TextView) findViewById(R.id.right_text_1);
        right_text_2 = (TextView) findViewById(R.id.right_text_2);

        title_textview = (TextView) findViewById(R.id.title_textview);

        super.onFindTitlleView();
    }

    public void setTitleView(String title) {
        // Both null and "" clear the title, because TextUtils.isEmpty treats them alike and
        // setText always receives a non-null string.
        if (TextUtils.isEmpty(title)) {
            title_textview.setText("");
        } else {
            title_textview.setText(title);
        }
    }

    /******************************** 封装左侧按钮 ***********************************/

    public void setLeft_1_Btn(String btnText) {

        // Null or empty text blanks the label. Overloads that take no listener leave any click
        // listener set by an earlier call in place.
        if (TextUtils.isEmpty(btnText)) {
            left_text_1.setText("");
        } else {
            left_text_1.setText(btnText);
        }

        left_text_1.setVisibility(View.VISIBLE);
        left_btn_1.setVisibility(View.GONE);

    }

    public void setLeft_1_Btn(String btnText, OnClickListener onClickListener) {

        if (TextUtils.isEmpty(btnText)) {
            left_text_1.setText("");
        } else {
            left_text_1.setText(btnText);
        }

        left_text_1.setVisibility(View.VISIBLE);
        left_text_1.setOnClickListener(onClickListener);
        left_btn_1.setVisibility(View.GONE);

    }

    public void setLeft_1_Btn(String btnText, int drawable, OnClickListener onClickListener) {

        if (TextUtils.isEmpty(btnText)) {
            left_text_1.setText("");
        } else {
            left_text_1.setText(btnText);
        }

        // A value of 0 or below skips the icon, and any icon set by an earlier call stays.
        // Otherwise the icon is drawn after the text, on the right side.
        if (drawable > 0) {

            Drawable drawable_ = getResources().getDrawable(drawable);
            // setCompoundDrawables draws nothing sensible unless the drawable already has bounds,
            // so its intrinsic minimum width and height are used as its size.
            drawable_.setBounds(0, 0, drawable_.getMinimumWidth(), drawable_.getMinimumHeight());
            left_text_1.setCompoundDrawables(null, null, drawable_, null);
        }

        left_text_1.setVisibility(View.VISIBLE);
        left_text_1.setOnClickListener(onClickListener);
        left_btn_1.setVisibility(View.GONE);

    }

    public void setLeft_1_Btn(int drawable) {

        // A drawable of 0 keeps whatever image the button already had and only switches the slot
        // to image mode.
        if (drawable > 0) {
            left_btn_1.setImageResource(drawable);
        }

        left_btn_1.setVisibility(View.VISIBLE);
        left_text_1.setVisibility(View.GONE);

    }

    public void setLeft_1_Btn(int drawable, OnClickListener onClickListener) {

        if (drawable > 0) {
            left_btn_1.setImageResource(drawable);
        }

        left_btn_1.setVisibility(View.VISIBLE);
        left_btn_1.setOnClickListener(onClickListener);
        left_text_1.setVisibility(View.GONE);

    }

    public void setLeft_2_Btn(String btnText) {

        if (TextUtils.isEmpty(btnText)) {
            left_text_2.setText("");
        } else {
            left_text_2.setText(btnText);
        }

        left_text_2.setVisibility(View.VISIBLE);
        left_btn_2.setVisibility(View.GONE);

    }

    public void setLeft_2_Btn(String btnText, OnClickListener onClickListener) {

        if (TextUtils.isEmpty(btnText)) {
            left_text_2.setText("");
        } else {
            left_text_2.setText(btnText);
        }

        left_text_2.setVisibility(View.VISIBLE);
        left_text_2.setOnClickListener(onClickListener);
        left_btn_2.setVisibility(View.GONE);
    }

    /**
     * Same as the first left-slot overload with a drawable, but for the second left slot: the icon
     * goes on the right of the text.
     */
    public void setLeft_2_Btn(String btnText, int drawable,
                              OnClickListener onClickListener) {

        if (TextUtils.isEmpty(btnText)) {
            left_text_2.setText("");
        } else {
            left_text_2.setText(btnText);
        }

        if (drawable > 0) {
            Drawable drawable_ = getResources().getDrawable(drawable);
            // Bounds are required here for the same reason as in the first slot: without them the
            // compound drawable has no size.
            drawable_.setBounds(0, 0, drawable_.getMinimumWidth(),
                    drawable_.getMinimumHeight());
            left_text_2.setCompoundDrawables(null, null, drawable_, null);
        }

        left_text_2.setVisibility(View.VISIBLE);
        left_text_2.setOnClickListener(onClickListener);
        left_btn_2.setVisibility(View.GONE);
    }

    public void setLeft_2_Btn(int drawable) {

        if (drawable > 0) {
            left_btn_2.setImageResource(drawable);
        }

        left_btn_2.setVisibility(View.VISIBLE);
        left_text_2.setVisibility(View.GONE);

    }

    public void setLeft_2_Btn(int drawable, OnClickListener onClickListener) {

        if (drawable > 0) {
            left_btn_2.setImageResource(drawable);
        }

        left_btn_2.setVisibility(View.VISIBLE);
        left_btn_2.setOnClickListener(onClickListener);
        left_text_2.setVisibility(View.GONE);
    }

    /******************************** 封装右侧按钮 ***********************************/

    public void setRight_1_Btn(String btnText) {

        // Right-hand slots follow the same rules as the left ones: empty text becomes "", and
        // showing the text view hides the image button.
        if (TextUtils.isEmpty(btnText)) {
            right_text_1.setText("");
        } else {
            right_text_1.setText(btnText);
        }

        right_text_1.setVisibility(View.VISIBLE);
        right_btn_1.setVisibility(View.GONE);

    }

    public void setRight_1_Btn(String btnText, OnClickListener onClickListener) {

        if (TextUtils.isEmpty(btnText)) {
            right_text_1.setText("");
        } else {
            right_text_1.setText(btnText);
        }

        right_text_1.setVisibility(View.VISIBLE);
        right_text_1.setOnClickListener(onClickListener);
        right_btn_1.setVisibility(View.GONE);

    }

    public void setRight_1_Btn(String btnText, int drawable,
                               OnClickListener onClickListener) {

        if (TextUtils.isEmpty(btnText)) {
            right_text_1.setText("");
        } else {
            right_text_1.setText(btnText);
        }

        // A positive resource id adds the icon to the right of the label; 0 leaves the current
        // icon unchanged.
        if (drawable > 0) {

            Drawable drawable_ = getResources().getDrawable(drawable);
            drawable_.setBounds(0, 0, drawable_.getMinimumWidth(),
                    drawable_.getMinimumHeight());
            right_text_1.setCompoundDrawables(null, null, drawable_, null);
        }

        right_text_1.setVisibility(View.VISIBLE);
        right_text_1.setOnClickListener(onClickListener);
        right_btn_1.setVisibility(View.GONE);

    }

    public void setRight_1_Btn(int drawable) {

        // A resource id of 0 keeps the current image and only makes the button the visible member
        // of the slot.
        if (drawable > 0) {
            right_btn_1.setImageResource(drawable);
        }

        right_btn_1.setVisibility(View.VISIBLE);
        right_text_1.setVisibility(View.GONE);

    }

    public void setRight_1_Btn(int drawable, OnClickListener onClickListener) {

        if (drawable > 0) {
            right_btn_1.setImageResource(drawable);
        }

        right_btn_1.setVisibility(View.VISIBLE);
        right_btn_1.setOnClickListener(onClickListener);
        right_text_1.setVisibility(View.GONE);

    }

    public void setRight_2_Btn(String btnText) {

        if (TextUtils.isEmpty(btnText)) {
            right_text_2.setText("");
        } else {
            right_text_2.setText(btnText);
        }

        right_text_2.setVisibility(View.VISIBLE);
        right_btn_2.setVisibility(View.GONE);

    }

    public void setRight_2_Btn(String btnText, OnClickListener onClickListener) {

        if (TextUtils.isEmpty(btnText)) {
            right_text_2.setText("");
        } else {
            right_text_2.setText(btnText);
        }

        right_text_2.setVisibility(View.VISIBLE);
        right_text_2.setOnClickListener(onClickListener);
        right_btn_2.setVisibility(View.GONE);
    }

    public void setRight_2_Btn(String btnText, int drawable,
                               OnClickListener onClickListener) {

        if (TextUtils.isEmpty(btnText)) {
            right_text_2.setText("");
        } else {
            right_text_2.setText(btnText);
        }

        // Only a positive id replaces the trailing icon, with the bounds set from its minimum
        // size.
        if (drawable > 0) {
            Drawable drawable_ = getResources().getDrawable(drawable);
            drawable_.setBounds(0, 0, drawable_.getMinimumWidth(),
                    drawable_.getMinimumHeight());
            right_text_2.setCompoundDrawables(null, null, drawable_, null);
        }

        right_text_2.setVisibility(View.VISIBLE);
        right_text_2.setOnClickListener(onClickListener);
        right_btn_2.setVisibility(View.GONE);
    }

    public void setRight_2_Btn(int drawable) {

        if (drawable > 0) {
            right_btn_2.setImageResource(drawable);
        }

        right_btn_2.setVisibility(View.VISIBLE);
        right_text_2.setVisibility(View.GONE);

    }

    public void setRight_2_Btn(int drawable, OnClickListener onClickListener) {

        if (drawable > 0) {
            right_btn_2.setImageResource(drawable);
        }

        // The listener attaches to the image button, not the text view, so clicks only reach it
        // while the slot is in image mode.
        right_btn_2.setOnClickListener(onClickListener);

        right_btn_2.setVisibility(View.VISIBLE);
        right_text_2.setVisibility(View.GONE);

    }

    /****************************** 参数组装及网络请求的封装 *************************************/
    public abstract String getJSONObject() throws JSONException;

    /**
     * The whole request is sent as one form field, para, holding the JSON string passed through
     * AES.encrypt. If encryption throws, the stack trace is printed and the params go out without
     * that field.
     */
    public AjaxParams getAjaxParams(String jsonString) {
        AjaxParams params = new AjaxParams();

        try {
            params.put("para", AES.encrypt(jsonString));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return params;
    }

    protected void postDataTask(String jsonString, AjaxCallBack<String> callBack) {
        // Posts the encrypted params to the interface route. The callback receives the raw reply
        // string, which the fromJosn family decrypts.
        fh.post("http://www.app-server.example/index.php?route=interface",
                getAjaxParams(jsonString), callBack);
    }

    /**
     * Appends the action to the route path. For example, the action "login" turns the route into
     * interface/login.
     */
    protected void postDataTask(String action, String jsonString, AjaxCallBack<String> callBack) {
        fh.post("http://www.app-server.example/index.php?route=interface/"+action,
                getAjaxParams(jsonString), callBack);
    }

    /******************************************* 解析json封装 ******************************************************************/

    protected <T> T fromJosn(String jsonString, Type type, Class<T> modelClass)
            throws Exception {
        // Null or empty input fails right away, before any decryption, with a plain Exception the
        // caller must catch.
        if (TextUtils.isEmpty(jsonString)) {

            throw new Exception("jsonString is null");
        }

        System.out.println("json_ase=" + AES.decrypt(jsonString));

        // A non-null type wins even when modelClass is also given. This lets callers pass a
        // generic Type such as a list type, which a Class cannot express.
        if (type != null) {
            return gson.fromJson(AES.decrypt(jsonString), type);
        } else {
            // Reached only when type is null, so at least one of type and modelClass must be
            // non-null or the call throws.
            if (modelClass == null) {
                throw new Exception("modelClass is null");
            }

            return gson.fromJson(AES.decrypt(jsonString), modelClass);
        }

    }

    /**
     * Returns the decrypted reply as text without parsing it, for callers that handle the JSON
     * themselves.
     */
    protected String fromJosn(String jsonString) throws Exception {

        if (TextUtils.isEmpty(jsonString)) {

            throw new Exception("jsonString is null");
        }

        System.out.println("json_ase=" + AES.decrypt(jsonString));

        return AES.decrypt(jsonString);
    }

    /**
     * Expects the decrypted reply to be an object with keys data, msg and result. A missing key
     * makes get, getString or getInt throw JSONException.
     */
    protected BaseModel fromJosnGetData(String jsonString) throws Exception {
        if (TextUtils.isEmpty(jsonString)) {

            throw new Exception("jsonString is null");
        }

        System.out.println("jsonString=" + jsonString);
        jsonObject = new JSONObject(AES.decrypt(jsonString));
        System.out.println("json_ase=" + AES.decrypt(jsonString));
        System.out.println("json_data=" + jsonObject.get("data").toString());

        // data is stored as a string whatever its JSON kind: an object or array is serialised back
        // to text, so it can later be passed to fromJosnGetModel.
        baseModel.data = jsonObject.get("data").toString();
        baseModel.msg = jsonObject.getString("msg");
        // getInt also accepts a numeric string, so "1" and 1 both give result 1.
        baseModel.result = jsonObject.getInt("result");

        return baseModel;
    }

    /**
     * Unlike fromJosn, no decryption happens here. The input must already be plain JSON, such as
     * baseModel.data from fromJosnGetData.
     */
    protected <T> T fromJosnGetModel(String jsonString, Type type)
            throws Exception {
        if (TextUtils.isEmpty(jsonString)) {

            throw new Exception("jsonString is null");
        }

        if (type == null) {
            throw new Exception("type is null");
        }

        return gson.fromJson(jsonString, type);
    }

    /**
     * Class-based variant of the plain-JSON parser, for non-generic models. Empty input or a null
     * class throws before Gson is called.
     */
    protected <T> T fromJosnGetModel(String jsonString, Class<T> modelClass)
            throws Exception {
        if (TextUtils.isEmpty(jsonString)) {

            throw new Exception("jsonString is null");
        }

        if (modelClass == null) {
            throw new Exception("modelClass is null");
        }

        return gson.fromJson(jsonString, modelClass);
    }

    /**
     * Any other view type, or null, is ignored and only the dialog and toast steps run. The toast
     * always shows the generic failure string resource.
     */
    protected void onBaseFailure(View refreshView) {
        if (refreshView != null) {
            if (refreshView instanceof PullToRefreshScrollView) {
                ((PullToRefreshScrollView) refreshView).onRefreshComplete();
            } else if (refreshView instanceof PullToRefreshListView) {
                ((PullToRefreshListView) refreshView).onRefreshComplete();
            }
        }

        if (customProDialog != null && customProDialog.isShowing()) {
            customProDialog.dismiss();
        }

        showToast(getResources().getString(R.string.on_base_failure_string));
    }

    /**
     * Same cleanup as the one-argument version, but a non-empty msg, typically the server's msg,
     * replaces the generic failure text.
     */
    protected void onBaseFailure(View refreshView, String msg) {
        if (refreshView != null) {
            if (refreshView instanceof PullToRefreshScrollView) {
                ((PullToRefreshScrollView) refreshView).onRefreshComplete();
            } else if (refreshView instanceof PullToRefreshListView) {
                ((PullToRefreshListView) refreshView).onRefreshComplete();
            }
        }


        if (customProDialog != null && customProDialog.isShowing()) {
            customProDialog.dismiss();
        }

        showToast(TextUtils.isEmpty(msg) ? getResources().getString(R.string.on_base_failure_string) : msg);
    }

    /**
     * Same cleanup as the failure handlers, but it shows no toast.
     */
    protected void onBaseSuccess(View refreshView) {
        if (refreshView != null) {
            if (refreshView instanceof PullToRefreshScrollView) {
                ((PullToRefreshScrollView) refreshView).onRefreshComplete();
            } else if (refreshView instanceof PullToRefreshListView) {
                ((PullToRefreshListView) refreshView).onRefreshComplete();
            }
        }

        if (customProDialog != null && customProDialog.isShowing()) {
            customProDialog.dismiss();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Runs on each focus change, so the heights are measured again every time focus is gained
        // or lost.
        super.onWindowFocusChanged(hasFocus);
        Rect frame = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        // The top of the visible display frame is taken as the status bar height.
        statusBarHeight = frame.top;

        View v = getWindow().findViewById(Window.ID_ANDROID_CONTENT);
        int contenttop = v.getTop();
        //statusBarHeight是上面所求的状态栏的高度
        titleBarHeight = contenttop - statusBarHeight;
        // For example, a status bar top of 50 and a content top of 146 give a titleBarHeight of
        // 96.
        viewHeight = v.getHeight();
    }

    /**
     * Returns 0 if it is called before the window has first reported a focus change.
     */
    public int getStatusBarHeight() {
        return statusBarHeight;
    }

    public boolean checkPhoneNum(String phone, String code) {
        boolean isValid = false;
        // A leading plus is dropped from code, so "+86" becomes "86".
        if (code.startsWith("+")) {
            code = code.substring(1);
        }

        // A toast is shown for an empty or an invalid number, and the method returns false in both
        // cases.
        if (TextUtils.isEmpty(phone)) {
            showToast("请填写手机号");
        } else {
            // 验证手机号码
            String rule = "^1(3|5|7|8|4)\\d{9}";
            // matches() must consume the whole string, so only 11-digit numbers starting with 1
            // and then 3, 4, 5, 7 or 8 pass. "13812345678" passes, while "12812345678" and the
            // 10-digit "1381234567" fail.
            Pattern p = Pattern.compile(rule);
            Matcher m = p.matcher(phone);
            if (!m.matches()) {
                showToast("请填写正确的手机号码");

            } else {

                isValid = true;
            }
        }

        return isValid;
    }

    /********************************************* get **************************************************************/

    public ImageButton getLeft_btn_1() {
        return left_btn_1;
    }

    public ImageButton getLeft_btn_2() {
        return left_btn_2;
    }

    public ImageButton getRight_btn_1() {
        return right_btn_1;
    }

    public ImageButton getRight_btn_2() {
        return right_btn_2;
    }

    public TextView getLeft_text_1() {
        return left_text_1;
    }

    public TextView getLeft_text_2() {
        return left_text_2;
    }

    public TextView getRight_text_1() {
        return right_text_1;
    }

    public TextView getRight_text_2() {
        return right_text_2;
    }

    public TextView getTitle_textview() {
        return title_textview;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    private SharePopupWindow sharePopupWindow;
    private LinearLayout shareView;
    private ImageButton imageButton1;
    private ImageButton imageButton2;
    private ImageButton imageButton3;

    protected void showShareView(View rootView, final ShareModel shareModel) {
        // The popup and its buttons are built once and then reused for later calls.
        if (sharePopupWindow == null) {
            sharePopupWindow = new SharePopupWindow(BaseFragmentActivity.this, R.layout.share_pop);
            View popRootView = sharePopupWindow.getmMenuView();

            shareView = (LinearLayout) popRootView.findViewById(R.id.pop_lin);
            // Alpha 200 of 255 makes the popup background partly see-through.
            shareView.getBackground().setAlpha(200);

            imageButton1 = (ImageButton) popRootView.findViewById(R.id.imageButton1);
            imageButton2 = (ImageButton) popRootView.findViewById(R.id.imageButton2);
            imageButton3 = (ImageButton) popRootView.findViewById(R.id.imageButton3);
        }
        // The listeners are attached again on every call so that each one captures the shareModel
        // of the current call rather than the one from when the popup was built.
        imageButton1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                sharePopupWindow.dismiss();
                // The share itself runs in mHandler with message 0; the popup is dismissed first
                // so it is gone before the share starts.
                Message msg = new Message();
                msg.what = 0;
                msg.obj = shareModel;
                mHandler.sendMessage(msg);
            }
        });
        imageButton2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                sharePopupWindow.dismiss();
                Message msg = new Message();
                // Message 1 selects the WEIXIN_CIRCLE platform in mHandler.
                msg.what = 1;
                msg.obj = shareModel;
                mHandler.sendMessage(msg);
            }
        });
        imageButton3.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The third button only closes the popup and sends no message.
                sharePopupWindow.dismiss();
            }
        });
        sharePopupWindow.showAtLocation(rootView,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }


    /**
     * Built with the no-argument Handler constructor, so it is bound to the looper of the thread
     * that creates this activity. Messages with any what value other than 0 or 1 do nothing.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            final ShareModel shareModel = (ShareModel) msg.obj;
            switch (msg.what) {
                case 0:
                    // Shares title, text, an image loaded from the model's image URL and a link to
                    // its web URL, and reports the outcome to umShareListener.
                    new ShareAction(BaseFragmentActivity.this).setPlatform(
                            SHARE_MEDIA.WEIXIN).setCallback(umShareListener)
                            .withTitle(shareModel.getTitle())
                            .withText(shareModel.getContent())
                            .withMedia(new UMImage(BaseFragmentActivity.this, shareModel.getImageUrl()))
                            .withTargetUrl(shareModel.getWebUrl())
                            .share();
                    ShareSDK.initSDK(BaseFragmentActivity.this);
                    break;
                // Same share as case 0, but to the WEIXIN_CIRCLE platform.
                case 1:
                    new ShareAction(BaseFragmentActivity.this).setPlatform(
                            SHARE_MEDIA.WEIXIN_CIRCLE)
                            .setCallback(umShareListener).withTitle(shareModel.getTitle())
                            .withText(shareModel.getContent()).withMedia(new UMImage(BaseFragmentActivity.this, shareModel.getImageUrl()))
                            .withTargetUrl(shareModel.getWebUrl())
                            .share();
                    ShareSDK.initSDK(BaseFragmentActivity.this);
                    break;
            }
        }
    };

    private void shareWechat(String title, String content, String imageUrl, String webUrl) {
    }

    private void shareWechatMoments(String title, String content, String imageUrl, String webUrl) {
    }

    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            // The platform is compared by enum name, so only WEIXIN_FAVORITE gets the saved
            // message; every other platform gets the shared message.
            if (platform.name().equals("WEIXIN_FAVORITE")) {
                showToast(platform + " 收藏成功啦");
            } else {
                showToast(platform + " 分享成功啦");
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // Each toast starts with the platform enum's string form, followed by a fixed suffix
            // for that outcome.
            showToast(platform + " 分享失败啦");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            showToast(platform + " 分享取消了");
        }
    };
}
