/*
 * Drives the base activity's screen helpers on a Robolectric MainActivity: the four title-bar
 * button slots, ending a request, phone-number checks and the share popup. One shared listener
 * counts into clicks, and checkButton resets that count for each slot. Toasts are read back
 * through ShadowToast, started intents through the activity's shadow, and popups through the
 * application's shadow.
 */
package com.cm.app.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cm.app.MainActivity;
import com.cm.app.R;
import com.cm.app.model.ShareModel;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.jfc.app.customviewlibs.base.BaseParentsFragmentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScreenTest {

    /**
     * A framework drawable, so the icon checks need no app resource.
     */
    private static final int ICON = android.R.drawable.ic_menu_add;

    private MainActivity activity;
    private int clicks;
    private final OnClickListener click = new OnClickListener() {
        @Override
        public void onClick(View v) {
            clicks++;
        }
    };

    /**
     * Lets each setter that takes a listener be passed as a lambda of just that listener.
     */
    interface Form {
        void set(OnClickListener listener);
    }

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void titleBarButtonsShowTheChosenViewAndFireTheirListener() {
        // A null title must show as empty text rather than fail.
        activity.setTitleView(null);
        assertEquals("", activity.getTitle_textview().getText().toString());

        // Each slot pairs a TextView with an ImageButton and is checked through the same five
        // setter overloads.
        checkButton(activity.getLeft_text_1(), activity.getLeft_btn_1(),
                () -> activity.setLeft_1_Btn("T"), () -> activity.setLeft_1_Btn(ICON),
                l -> activity.setLeft_1_Btn("T", l), l -> activity.setLeft_1_Btn("T", ICON, l), l -> activity.setLeft_1_Btn(ICON, l));
        checkButton(activity.getLeft_text_2(), activity.getLeft_btn_2(),
                () -> activity.setLeft_2_Btn("T"), () -> activity.setLeft_2_Btn(ICON),
                l -> activity.setLeft_2_Btn("T", l), l -> activity.setLeft_2_Btn("T", ICON, l), l -> activity.setLeft_2_Btn(ICON, l));
        checkButton(activity.getRight_text_1(), activity.getRight_btn_1(),
                () -> activity.setRight_1_Btn("T"), () -> activity.setRight_1_Btn(ICON),
                l -> activity.setRight_1_Btn("T", l), l -> activity.setRight_1_Btn("T", ICON, l), l -> activity.setRight_1_Btn(ICON, l));
        checkButton(activity.getRight_text_2(), activity.getRight_btn_2(),
                () -> activity.setRight_2_Btn("T"), () -> activity.setRight_2_Btn(ICON),
                l -> activity.setRight_2_Btn("T", l), l -> activity.setRight_2_Btn("T", ICON, l), l -> activity.setRight_2_Btn(ICON, l));
    }

    /**
     * Checks that a slot shows exactly one of its two views: image setters show the image and hide
     * the text, and text setters do the reverse. Three clicks must land: on the image, on the
     * text, and on the text again after the text-plus-icon form.
     */
    private void checkButton(TextView text, ImageButton image, Runnable plainText, Runnable plainImage,
                             Form textForm, Form drawableForm, Form imageForm) {
        // Reset here so that each slot on its own must reach exactly 3.
        clicks = 0;
        plainImage.run();
        assertShows(image, text);
        plainText.run();
        assertShows(text, image);
        assertEquals("T", text.getText().toString());
        imageForm.set(click);
        assertShows(image, text);
        // Clicked before the next setter runs, so it tests the listener the image form attached.
        image.performClick();
        textForm.set(click);
        assertShows(text, image);
        text.performClick();
        drawableForm.set(click);
        // Index 2 is the right-hand compound drawable (left, top, right, bottom), where the icon
        // form puts the icon.
        assertNotNull(text.getCompoundDrawables()[2]);
        text.performClick();
        assertEquals(3, clicks);
    }

    /**
     * The hidden twin must be GONE, not INVISIBLE, so it takes no space in the bar.
     */
    private static void assertShows(View shown, View twin) {
        assertEquals(View.VISIBLE, shown.getVisibility());
        assertEquals(View.GONE, twin.getVisibility());
    }

    @Test
    public void endingARequestCompletesTheRefreshDismissesTheDialogAndToastsFailures() throws Exception {
        // customProDialog is protected and this test is neither a subclass nor in its package, so
        // reflection reads the dialog the base class made in onCreate.
        java.lang.reflect.Field field = BaseParentsFragmentActivity.class.getDeclaredField("customProDialog");
        field.setAccessible(true);
        Dialog dialog = (Dialog) field.get(activity);
        // Both a list and a scroll view are tried, so ending a request must work for either kind
        // of pull-to-refresh view.
        PullToRefreshBase<?>[] views = {new PullToRefreshListView(activity), new PullToRefreshScrollView(activity)};
        for (PullToRefreshBase<?> view : views) {
            // setRefreshing(false) starts refreshing without scrolling to the header;
            // onBaseSuccess must then stop it and dismiss the open dialog.
            view.setRefreshing(false);
            dialog.show();
            activity.onBaseSuccess(view);
            assertFalse(view.isRefreshing());
            assertFalse(dialog.isShowing());
        }

        views[0].setRefreshing(false);
        dialog.show();
        // onBaseFailure with a view does the same cleanup and also toasts the default failure
        // string.
        activity.onBaseFailure(views[0]);
        assertFalse(views[0].isRefreshing());
        assertFalse(dialog.isShowing());
        assertEquals(activity.getString(R.string.on_base_failure_string), ShadowToast.getTextOfLatestToast());

        // With a null view, a given message is toasted as is, and an empty one falls back to the
        // default string.
        activity.onBaseFailure(null, "some message");
        assertEquals("some message", ShadowToast.getTextOfLatestToast());
        activity.onBaseFailure(null, "");
        assertEquals(activity.getString(R.string.on_base_failure_string), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void checkPhoneNumToastsWhatIsWrong() {
        // An empty number and a wrong number each return false with their own toast. 12812345678
        // and 13812345678 have the same length, but only the second passes with +86, so the check
        // depends on more than length.
        assertFalse(activity.checkPhoneNum("", "+86"));
        assertEquals("请填写手机号", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.checkPhoneNum("12812345678", "+86"));
        assertEquals("请填写正确的手机号码", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.checkPhoneNum("13812345678", "+86"));
    }

    @Test
    public void shareButtonsShareToWeChatAndCloseThePopup() {
        ShareModel model = new ShareModel("标题", "内容", "http://img.example/a.png", "http://web.example/a");
        // The content root serves as the popup's anchor.
        View root = activity.findViewById(android.R.id.content);
        // Buttons 1 and 2 map in order to the two platforms; button 3 is checked after the loop.
        int[] buttons = {R.id.imageButton1, R.id.imageButton2};
        String[] platforms = {"WEIXIN", "WEIXIN_CIRCLE"};
        for (int i = 0; i < buttons.length; i++) {
            // A new popup for each button, since every click closes it.
            PopupWindow popup = showSharePopup(root, model);
            popup.getContentView().findViewById(buttons[i]).performClick();
            // Runs queued main-looper work so the dismissal and the share callback finish before
            // the checks.
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(popup.isShowing());
            // The share sheet is a chooser, so the ACTION_SEND intent itself is read from its
            // EXTRA_INTENT extra.
            Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, send.getAction());
            assertEquals("标题", send.getStringExtra(Intent.EXTRA_SUBJECT));
            // Text and link are joined by a newline, and the image URL goes as the EXTRA_STREAM
            // Uri.
            assertEquals("内容\nhttp://web.example/a", send.getStringExtra(Intent.EXTRA_TEXT));
            assertEquals("http://img.example/a.png", send.getParcelableExtra(Intent.EXTRA_STREAM).toString());
            // The success toast puts the platform's enum name before a fixed suffix.
            assertEquals(platforms[i] + " 分享成功啦", ShadowToast.getTextOfLatestToast());
        }

        PopupWindow popup = showSharePopup(root, model);
        // The third button closes the popup without sharing, so no activity is started.
        popup.getContentView().findViewById(R.id.imageButton3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(popup.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /**
     * Opens the popup through showShareView and takes it as the latest popup from the
     * application's shadow. It asserts the popup is showing before returning it.
     */
    private PopupWindow showSharePopup(View root, ShareModel model) {
        activity.showShareView(root, model);
        PopupWindow popup = shadowOf(activity.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return popup;
    }
}
