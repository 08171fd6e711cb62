/*
 * Shows a pop-up card as an activity built from a Bundle in the launch intent. onCreate checks
 * mid, ttlTo and displayId, setContentLayout picks one of four layouts by template type, and
 * setupLayout then fills in the background, margins, close button, bottom buttons and content. The
 * resultPending flag ties the exits together. Button, close, error and back-press paths each
 * report once and clear the flag, so onDestroy sends a no-reaction result only when none of them
 * ran. The displayed state is reported through showPopupContent: at once for templates 1 to 3, and
 * after the page loads for the web template.
 */
package com.samsung.android.sdk.ppmt;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.util.ArrayList;

import res.Layouts;
import res.ResourceIds;

import util.DeviceUtils;
import util.Logger2;

import push.display.CardRenderer;
import push.display.DisplayCallback;
import push.display.PopupDisplayer;

import exception.BuildDataException;
import exception.ImageDecodeException;
import exception.UnsupportedCardException;

import app.feedback.FeedbackStatus;

public class PpmtPopupActivity extends Activity {
    public static final String TAG = "PpmtPopupActivity";
    public ImageView mainImage;
    public WebView webView;
    /**
     * Marks whether this is the first showing; it also seeds resultPending, so a repeat display
     * (false) never sends the back-press dismiss or the no-reaction broadcast.
     */
    public boolean firstDisplay;
    public int templateType;
    /**
     * Read from extra_ttlto with a default of -1; a negative value makes onCreate reject the
     * popup.
     */
    public long ttlTo;
    public String mid;
    public String targetId;
    /**
     * Must be positive for the popup to display; it is registered with PopupDisplayer when the
     * content is shown.
     */
    public int displayId;
    /**
     * True while no result has been reported; each reporting path sets it to false before
     * finishing, so onDestroy does not also broadcast gone_no_reaction.
     */
    public boolean resultPending;
    public FrameLayout popupLayout;
    /**
     * Kept from setupLayout so onConfigurationChanged can recompute the margin heights.
     */
    public View marginTop;
    public View marginBottom;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        Rect dialogBounds = new Rect();
        getWindow().getDecorView().getHitRect(dialogBounds);

        // When the touch point falls outside the decor view's hit rectangle, the method returns
        // false, so outside taps skip the activity's normal dispatch.
        if (!dialogBounds.contains((int) ev.getX(), (int) ev.getY())) {
            // touch event outside dialog.
            return false;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Reports a button result, or an error status with an optional detail, through DisplayCallback
     * and then finishes. onCreate errors and web load errors also use this path.
     */
    public final void handleButtonAction(FeedbackStatus status, String detail) {
        DisplayCallback callback = new DisplayCallback(mid, targetId, ttlTo, firstDisplay);
        callback.reportButton(this, status, detail);
        resultPending = false;
        finish();
    }

    /**
     * Reports a plain close with the same callback data and finishes; web errors outside the
     * consume-failure list end here.
     */
    public final void handleClose() {
        DisplayCallback callback = new DisplayCallback(mid, targetId, ttlTo, firstDisplay);
        callback.reportClose(this);
        resultPending = false;
        finish();
    }

    /**
     * Makes this popup's displayId the current one in PopupDisplayer and reports the popup as
     * displayed; resultPending stays true, so a later back press or destroy still reports.
     */
    public final void showPopupContent() {
        PopupDisplayer.setCurrentDisplayId(displayId);
        DisplayCallback callback = new DisplayCallback(mid, targetId, ttlTo, firstDisplay);
        callback.reportDisplayed(this);
    }

    /**
     * Returns the height of each top and bottom margin: 15% of the display height for template 1,
     * the same for template 3 only when the system orientation is not landscape, and 0 otherwise.
     * For example, a 2000-pixel-tall display gives 2000 * 15 / 100 = 300, and integer division
     * drops any fraction.
     */
    public final int getMarginHeight(int templateType) {
        DisplayMetrics dm = new DisplayMetrics();
        int height = 0;
        switch (templateType) {
            case 1:
                getWindowManager().getDefaultDisplay().getMetrics(dm);
                height = dm.heightPixels * 15 / 100;
                break;
            case 3:
                if (Configuration.ORIENTATION_LANDSCAPE != Resources.getSystem().getConfiguration().orientation) {
                    getWindowManager().getDefaultDisplay().getMetrics(dm);
                    height = dm.heightPixels * 15 / 100;
                }
                break;
            default:
                break;
        }
        return height;
    }

    /**
     * Builds the bottom bar only when bottom_visible is true. Button 1 needs text and at least one
     * action. Button 2 is optional, but if it has text it must also have an action; otherwise
     * BuildDataException stops the display.
     */
    public final void setupBottomButtons(Bundle pops) throws BuildDataException {
        boolean visible = pops.getBoolean("bottom_visible");

        if (!visible) {
            return;
        }

        // button information
        String btn1Text = pops.getString("btn1_text");
        ArrayList btn1Action = CardRenderer.getActionList(pops, "btn1_action");
        String btn2Text = pops.getString("btn2_text");
        ArrayList btn2Action = CardRenderer.getActionList(pops, "btn2_action");
        // btn_align defaults to 1 when it is missing.
        int alignType = pops.getInt("btn_align", 1);

        if (TextUtils.isEmpty(btn1Text) || 0 >= btn1Action.size() ||
                (!TextUtils.isEmpty(btn2Text) && 0 >= btn2Action.size())) {
            Logger2.error(TAG, "fail to display. invalid bundle");
            throw new BuildDataException();
        }

        LinearLayout layout = (LinearLayout) findViewById(ResourceIds.ppmt_pop_bottom1);

        // Align type 4 with two buttons gives each button its own bar, and neither setupButton
        // call receives a second button.
        if ((4 == alignType)
                && !TextUtils.isEmpty(btn2Text)) {
            LinearLayout layout2 = (LinearLayout) findViewById(ResourceIds.ppmt_pop_bottom2);
            setupButton(layout, pops, btn1Text, btn1Action, null, null, alignType);
            setupButton(layout2, pops, btn2Text, btn2Action, null, null, alignType);

        } else {
            // A lone button is forced to align type 2 so it takes the full width; with two buttons
            // the requested type is kept.
            alignType = (TextUtils.isEmpty(btn2Text)) ? 2 : alignType;
            setupButton(layout, pops, btn1Text, btn1Action, btn2Text, btn2Action, alignType);
        }
    }

    /**
     * Shows the bar in its colors, which fall back to fixed defaults, and fills in one or two
     * buttons. Under right-to-left layout the button1 and button2 view ids are swapped, so the
     * first button's text and action go into the button2 views.
     */
    public final void setupButton(LinearLayout layout, Bundle pops, String btn1Text, final ArrayList btn1Action,
                             String btn2Text, final ArrayList btn2Action, int alignType) {
        int bgColor = pops.getInt("color_bottom", -657931);
        int lineColor = pops.getInt("color_line", -1644826);
        int textColor = pops.getInt("color_btn_text", -570425344);

        layout.setVisibility(View.VISIBLE);
        layout.setBackgroundColor(bgColor);
        layout.findViewById(ResourceIds.ppmt_pop_line).setBackgroundColor(lineColor);
        TextView button1Text;
        LinearLayout button1Layout;
        if (DeviceUtils.isRtl()) {
            button1Text = (TextView) layout.findViewById(ResourceIds.ppmt_pop_button2_text);
            button1Layout = (LinearLayout) layout.findViewById(ResourceIds.ppmt_pop_button2);
        } else {
            button1Text = (TextView) layout.findViewById(ResourceIds.ppmt_pop_button1_text);
            button1Layout = (LinearLayout) layout.findViewById(ResourceIds.ppmt_pop_button1);
        }
        button1Text.setText(btn1Text);
        button1Text.setTextColor(textColor);

        button1Layout.setVisibility(View.VISIBLE);
        button1Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // send a broadcast, and finish activity.
                resultPending = false;
                // resultPending is cleared before finish so onDestroy does not send
                // gone_no_reaction after this button broadcast.
                Intent intent = CardRenderer.createButtonIntent(PpmtPopupActivity.this, mid, targetId, btn1Action);
                sendBroadcast(intent);
                finish();
            }
        });

        // Types 2 and 4 give button 1 a layout weight of 1 so it stretches across the free width.
        if ((2 == alignType) || (4 == alignType)) {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f);
            button1Layout.setLayoutParams(lp);
        }

        // Stops here when there is no second button; this is always the case for type 4, because
        // setupBottomButtons never passes a second button with that type.
        if (TextUtils.isEmpty(btn2Text)) {
            return;
        }

        TextView button2Text;
        LinearLayout button2Layout;

        if (DeviceUtils.isRtl()) {
            button2Text = (TextView) layout.findViewById(ResourceIds.ppmt_pop_button1_text);
            button2Layout = (LinearLayout) layout.findViewById(ResourceIds.ppmt_pop_button1);
        } else {
            button2Text = (TextView) layout.findViewById(ResourceIds.ppmt_pop_button2_text);
            button2Layout = (LinearLayout) layout.findViewById(ResourceIds.ppmt_pop_button2);
        }
        button2Text.setText(pops.getString("btn2_text"));
        button2Text.setTextColor(textColor);

        button2Layout.setVisibility(View.VISIBLE);
        button2Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // send a broadcast, and finish activity.
                resultPending = false;
                Intent intent = CardRenderer.createButtonIntent(PpmtPopupActivity.this, mid, targetId, btn2Action);
                sendBroadcast(intent);
                finish();
            }
        });

        LinearLayout buttonLayout = (LinearLayout) layout.findViewById(ResourceIds.ppmt_pop_button_layout);
        // Types 1 and 3 align the pair right or left and show the three margin views. Type 2 gives
        // button 2 the same weight of 1 as button 1, so they split the width, and shows the
        // ppmt_pop_line_for_centeralign view in the line color.
        switch (alignType) {
            case 1:
                buttonLayout.setGravity(Gravity.RIGHT);
                layout.findViewById(ResourceIds.ppmt_pop_button_margin1).setVisibility(View.VISIBLE);
                layout.findViewById(ResourceIds.ppmt_pop_button_margin2).setVisibility(View.VISIBLE);
                layout.findViewById(ResourceIds.ppmt_pop_button_margin3).setVisibility(View.VISIBLE);
                break;

            case 3:
                buttonLayout.setGravity(Gravity.LEFT);
                layout.findViewById(ResourceIds.ppmt_pop_button_margin1).setVisibility(View.VISIBLE);
                layout.findViewById(ResourceIds.ppmt_pop_button_margin2).setVisibility(View.VISIBLE);
                layout.findViewById(ResourceIds.ppmt_pop_button_margin3).setVisibility(View.VISIBLE);
                break;

            case 2:
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f);
                button2Layout.setLayoutParams(lp);
                View line = layout.findViewById(ResourceIds.ppmt_pop_line_for_centeralign);
                line.setVisibility(View.VISIBLE);
                line.setBackgroundColor(lineColor);
                break;

            default:
                break;
        }
    }

    /**
     * Sets the body text from body_text, read as a CharSequence so any styling is kept; empty or
     * missing text throws BuildDataException. A separate text view is used under right-to-left
     * layout.
     */
    public final void setupBody(Bundle pops) throws BuildDataException {
        CharSequence txt = pops.getCharSequence("body_text");

        if (TextUtils.isEmpty(txt)) {
            Logger2.error(TAG, "[" + mid + "] fail to display. invalid bundle");
            throw new BuildDataException();
        }

        int textColor = pops.getInt("color_body", -570425344);

        TextView body;
        if (DeviceUtils.isRtl()) {
            body = (TextView) findViewById(ResourceIds.ppmt_pop_body_message_for_rtl);
        } else {
            body = (TextView) findViewById(ResourceIds.ppmt_pop_body_message);
        }
        body.setText(txt);
        body.setTextColor(textColor);
    }

    /**
     * Decodes the img_main image through CardRenderer and puts the bitmap in the main image view.
     * An empty URL throws BuildDataException, and a decode failure arrives as
     * ImageDecodeException, which onCreate reports with the img_decode_fail detail.
     */
    public final void setupImage(Bundle pops) throws ImageDecodeException, BuildDataException {
        String url = pops.getString("img_main");

        if (TextUtils.isEmpty(url)) {
            Logger2.error(TAG, "[" + mid + "] fail to display. invalid bundle");
            throw new BuildDataException();
        }
        Bitmap bitmap = CardRenderer.decodeImage(url);
        mainImage = (ImageView) findViewById(ResourceIds.ppmt_pop_main_image);
        mainImage.setImageBitmap(bitmap);
    }

    @Override
    public void onBackPressed() {
        // send a broadcast.
        if (resultPending) {
            // Clearing the flag here means onDestroy, which runs after the back press finishes the
            // activity, does not also send a no-reaction result.
            resultPending = false;
            Intent intent = CardRenderer.createDismissIntent(this, mid, targetId);
            sendBroadcast(intent);
        }
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);

        // Margins are recomputed because template 3 uses no margin in landscape and 15% otherwise,
        // and the display height itself changes on rotation.
        int margins = getMarginHeight(templateType);
        marginTop.setLayoutParams(new TableRow.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, margins));
        marginBottom.setLayoutParams(new TableRow.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, margins));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A window feature must be requested before setContentView, which runs later in
        // setContentLayout.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Logger2.debug(TAG, "onCreate");

        // With no intent or no extras there is nothing to show, so the activity finishes without
        // reporting anything.
        if ((null == getIntent()) || (null == getIntent().getExtras())) {
            finish();

        } else if (getIntent().getBooleanExtra("extra_clear", false)) {
            // running a new activity is not necessary
            Logger2.debug(TAG, "the activity is started to clear popup");
            finish();

        } else {
            // set content layout
            Bundle popupContent = getIntent().getBundleExtra("extra_popup");
            // A repeat display starts with resultPending false, so leaving it without a button
            // press reports nothing.
            resultPending = firstDisplay = getIntent().getBooleanExtra(
                    "extra_is_first_display", true);
            // The -1 default makes a missing extra fail the check below.
            ttlTo = getIntent().getLongExtra("extra_ttlto", -1);

            if (popupContent != null) {
                templateType = popupContent.getInt("template_type");
                mid = popupContent.getString("mid");
                targetId = popupContent.getString("targetid");
                displayId = popupContent.getInt("displayid", -1);

                // A missing mid, a negative ttlTo or a displayId of 0 or less (its default is -1)
                // is reported as an internal error, which also finishes the activity.
                if ((null == mid) || (0 > ttlTo) || (0 >= displayId)) {
                    Logger2.error(TAG, "fail to display popup. invalid params");
                    handleButtonAction(FeedbackStatus.CLIENT_INTERNAL_ERROR, null);

                } else {
                    try {
                        // setContentLayout has to come first, because setupLayout looks up views
                        // in the chosen layout; an unknown template type throws
                        // UnsupportedCardException before any view is touched.
                        setContentLayout();
                        setupLayout(popupContent);

                    } catch (UnsupportedCardException e) {
                        handleButtonAction(FeedbackStatus.UNSUPPORTED_CARD_TYPE, null);

                    } catch (BuildDataException e) {
                        handleButtonAction(FeedbackStatus.CLIENT_INTERNAL_ERROR, null);

                    } catch (ImageDecodeException e) {
                        handleButtonAction(FeedbackStatus.CLIENT_INTERNAL_ERROR, "img_decode_fail");
                    }
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        Logger2.debug(TAG, "onDestroy");
        mainImage = null;
        webView = null;

        // If the result is still pending at this point, the popup went away without a button,
        // close or back press, so the receiver gets gone_no_reaction under the
        // handle_display_result action.
        if (resultPending) {
            Intent intent = new Intent(this, PpmtReceiver.class);
            intent.setAction("com.samsung.android.sdk.ppmt.RECEIVER_EVENTS");
            intent.putExtra("extra_action", "handle_display_result");
            intent.putExtra("display_result", "gone_no_reaction");
            intent.putExtra("mid", mid);
            intent.putExtra("targetid", targetId);
            sendBroadcast(intent);
        }

        // The shared current id is cleared only while it still belongs to this popup, so a newer
        // popup that already set its own id keeps it.
        if (displayId == PopupDisplayer.getCurrentDisplayId()) {
            PopupDisplayer.setCurrentDisplayId(-1);
        }
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // A clear request sent to the running instance finishes it; resultPending is left as it
        // is, so onDestroy may still send gone_no_reaction.
        if ((null != intent) && intent.getBooleanExtra("extra_clear", false)) {
            // running a new activity is not necessary
            Logger2.debug(TAG, "the activity is started to clear popup");
            finish();
        }

    }

    /**
     * Fills in the content layout in order: background color, top and bottom margins from
     * getMarginHeight, an optional close button, bottom buttons, then template content. Templates
     * 1 to 3 report the display at once; template 4 reports it from the web view when the page
     * finishes.
     */
    public final void setupLayout(final Bundle pops) throws ImageDecodeException, BuildDataException {
        popupLayout = (FrameLayout) findViewById(ResourceIds.ppmt_pop_layout);

        // set background
        int bgColor = pops.getInt("color_bg", -328966);
        popupLayout.setBackgroundColor(bgColor);

        // set margin
        int margin = getMarginHeight(templateType);
        marginTop = findViewById(ResourceIds.ppmt_pop_layout_margin_top);
        marginBottom = findViewById(ResourceIds.ppmt_pop_layout_margin_bottom);
        marginTop.setLayoutParams(new TableRow.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, margin));
        marginBottom.setLayoutParams(new TableRow.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, margin));

        // set close button
        ImageButton closeBtn = (ImageButton) findViewById(ResourceIds.ppmt_pop_close_btn);
        // close_visible is false when absent, so the button is hidden by default; under
        // right-to-left layout it moves to the top-left corner.
        if (pops.getBoolean("close_visible")) {
            if (DeviceUtils.isRtl()) {
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) closeBtn.getLayoutParams();
                lp.gravity = Gravity.TOP | Gravity.LEFT;
                closeBtn.setLayoutParams(lp);
            }

            closeBtn.setVisibility(View.VISIBLE);
            closeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // send a broadcast, and finish activity.
                    resultPending = false;
                    // Close sends the dismiss broadcast directly, as a back press does, after
                    // clearing resultPending so onDestroy adds nothing.
                    Intent intent = CardRenderer.createDismissIntent(PpmtPopupActivity.this, mid, targetId);
                    sendBroadcast(intent);
                    finish();
                }
            });
        } else {
            closeBtn.setVisibility(View.GONE);
        }

        // set bottom buttons
        setupBottomButtons(pops);

        // set content
        switch (templateType) {
            // In onCreate, template types other than 1 to 4 never get here, because
            // setContentLayout throws for them first.
            case 1:
                setupBody(pops);
                break;
            case 2:
                setupImage(pops);
                break;
            case 3:
                setupBody(pops);
                setupImage(pops);
                break;
            case 4:
                setupWebView(pops);
                break;
        }

        if (4 != templateType) {
            showPopupContent();
        }
    }

    /**
     * Hides the popup and its dim background while the page loads, then loads the URL from web;
     * onPageFinished shows both again. An empty web value throws BuildDataException.
     */
    public final void setupWebView(Bundle pops) throws BuildDataException {
        // set layout
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        popupLayout.setVisibility(View.GONE);

        // get URL
        String url = pops.getString("web");
        if (TextUtils.isEmpty(url)) {
            Logger2.error(TAG, "[" + mid + "] fail to display. invalid bundle");
            throw new BuildDataException();
        }

        webView = (WebView) findViewById(ResourceIds.ppmt_pop_webview);
        webView.setWebViewClient(new WebViewClient() {
            // Set after the first error so that later errors and later page finishes cause no
            // further report or display.
            public boolean errorHandled = false;
            // onPageFinished can fire again after a redirect or link; display is reported once.
            public boolean displayReported = false;

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                handleError(errorCode, description);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only main-frame failures are handled; errors for sub-resources of the page are
                // ignored.
                if (request.isForMainFrame()) {
                    handleError(error.getErrorCode(), error.getDescription());
                }
            }

            // Acts on the first error only. Codes in the listed set finish with CONSUME_FAIL and
            // the detail C followed by the code, so -12 gives C-12; any other code closes the
            // popup through handleClose.
            public final void handleError(int errorCode, CharSequence description) {
                Logger2.warn(TAG, "[" + mid + "] fail to display webview. error code:" + errorCode +" " + description);

                if (!errorHandled) {
                    switch (errorCode) {
                        // reported as consume failure:
                        // -3 ERROR_UNSUPPORTED_AUTH_SCHEME, -9 ERROR_REDIRECT_LOOP,
                        // -10 ERROR_UNSUPPORTED_SCHEME, -11 ERROR_FAILED_SSL_HANDSHAKE, -12 ERROR_BAD_URL,
                        // -14 ERROR_FILE_NOT_FOUND
                        case WebViewClient.ERROR_UNSUPPORTED_AUTH_SCHEME:
                        case WebViewClient.ERROR_REDIRECT_LOOP:
                        case WebViewClient.ERROR_UNSUPPORTED_SCHEME:
                        case WebViewClient.ERROR_FAILED_SSL_HANDSHAKE:
                        case WebViewClient.ERROR_BAD_URL:   // means invalid url
                        case WebViewClient.ERROR_FILE_NOT_FOUND:
                            handleButtonAction(FeedbackStatus.CONSUME_FAIL, "C" + errorCode);
                            break;

                        default:
                            // close the popup
                            handleClose();
                            break;
                    }

                    errorHandled = true;
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                // The dim flag and the popup come back only together with the display report, and
                // never once an error was handled.
                if (!errorHandled && !displayReported) {
                    displayReported = true;
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                    popupLayout.setVisibility(View.VISIBLE);
                    showPopupContent();
                }
            }
        });
        webView.loadUrl(url);
        webView.getSettings().setJavaScriptEnabled(true);
    }

    /**
     * Maps template types 1 to 4 to the text-only, image-only, image-and-text and web layouts; any
     * other value throws UnsupportedCardException, which onCreate reports as
     * UNSUPPORTED_CARD_TYPE.
     */
    public final void setContentLayout() throws UnsupportedCardException {
        switch (templateType) {
            case 1:
                setContentView(Layouts.pop_text_only);
                break;
            case 2:
                setContentView(Layouts.pop_image_only);
                break;
            case 3:
                setContentView(Layouts.pop_image_text);
                break;
            case 4:
                setContentView(Layouts.pop_web_view);
                break;
            default:
                throw new UnsupportedCardException();
        }
    }

}
