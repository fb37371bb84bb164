/*
 * Provides shared behaviour for stock-in screens and leaves code input, search, shelf choice and
 * keyboard reactions to subclasses through four abstract methods. initView builds the speech,
 * wake, keyboard and recognizer managers, and onDestroy drops them again, so they are only usable
 * between those two calls. Recognized speech, a picked mobile suggestion and a picked shelf each
 * end in one of the abstract hooks. Dialogs and shelf actions navigate for a result using request
 * code 9 (send-no setting) or 16 (shelf screens), and a subclass's result handling must use the
 * same codes.
 */
package com.renrobex.home.ui.stockin;

import android.text.TextUtils;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renrobex.base.BaseActivity;
import com.renrobex.base.constant.Enums;
import com.renrobex.base.entity.DialogState;
import com.renrobex.base.popup.SelectMobilePopupWindow;
import com.renrobex.base.request.entity.sendno.ShelfNoEntity;
import com.renrobex.base.router.service.HomeService;
import com.renrobex.base.utils.DialogUtils;
import com.renrobex.base.utils.RegexUtils;
import com.renrobex.base.utils.StorageUtils;
import com.renrobex.home.dialog.SelectShelfNoDialog;
import com.renrobex.home.utils.CustomerUtils;
import com.pelvaren.architecture.base.common.BaseApplication;
import com.pelvaren.architecture.base.mvvm.viewmodel.BaseViewModel;
import com.pelvaren.architecture.router.XbdBundle;
import com.pelvaren.architecture.router.XbdRouter;
import com.pelvaren.custom.helper.CommonHelper;
import com.pelvaren.custom.keyboard.XbdKeyboardHelper;
import com.pelvaren.custom.keyboard.XbdKeyboardManager;
import com.pelvaren.custom.manager.KeyboardManager;
import com.pelvaren.custom.manager.PowerWakeManager;
import com.pelvaren.custom.manager.TextToSpeechManager;
import com.pelvaren.custom.thread.AppExecutors;
import com.pelvaren.iflytek.SpeechRecognizerManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Base activity for stock-in screens: speech input, mobile suggestions, shelf selection and state dialogs.
 */
public abstract class BaseStockInActivity<V extends ViewDataBinding, VM extends BaseViewModel<?>> extends BaseActivity<V, VM> {

    public TextToSpeechManager ttsManager;
    public SpeechRecognizerManager speechRecognizerManager;
    public PowerWakeManager powerWakeManager;
    public KeyboardManager keyboardManager;
    /**
     * This stays null unless StorageUtils.isKeyboardEnabled() returned true when initView ran, so
     * callers must check for null.
     */
    public @Nullable XbdKeyboardManager xbdKeyboardManager;
    /**
     * Created on the first call to showShelfNoDialog, and then reused together with the listener
     * attached at that time.
     */
    public SelectShelfNoDialog shelfNoDialog;
    /**
     * Created lazily by showMobileSuggestions and reused for every later suggestion list.
     */
    public SelectMobilePopupWindow mobilePopupWindow;

    @Override
    public void initView() {
        super.initView();
        ttsManager = new TextToSpeechManager(BaseApplication.getInstance(), this);
        powerWakeManager = new PowerWakeManager(BaseApplication.getInstance(), this);
        // Keyboard open and close events go to the subclass's onKeyboardAction, together with a
        // scroll offset.
        keyboardManager = new KeyboardManager(this, this, this::onKeyboardAction);

        // The recognizer's listener holds this activity.
        speechRecognizerManager = new SpeechRecognizerManager(this, new StockInSpeechListener(this));
        if (StorageUtils.isKeyboardEnabled()) {
            xbdKeyboardManager = XbdKeyboardHelper.createWithLifecycle(this, getLifecycle());
        }
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initListener() {
        super.initListener();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the managers built in initView are cleared here; the shelf dialog and the mobile
        // popup are left as they are.
        ttsManager = null;
        speechRecognizerManager = null;
        powerWakeManager = null;
        keyboardManager = null;
        xbdKeyboardManager = null;
    }

    public void showStateDialog(DialogState state) {
        // SEND_NO_NOT_SET and NUMBER_NOT_SET show a warning dialog, posted to the main thread
        // after a 200 ms delay, whose action callback opens the send-no setting screen for request
        // code 9. Every other type shows a blue-white confirm dialog immediately, and its action
        // is routed through handleDialogAction.
        if (DialogState.DialogType.SEND_NO_NOT_SET == state.getDialogType()
                || DialogState.DialogType.NUMBER_NOT_SET == state.getDialogType()) {
            AppExecutors.getInstance().postToMainThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    // Inside the anonymous Runnable, "this" refers to the Runnable, so
                    // this::openSendNoSetting binds to its private helper rather than to the
                    // activity.
                    DialogUtils.showWarningDialog(BaseStockInActivity.this, state.getMessage(), state.getNegativeText(), state.getPositiveText(), state.getStyle(), this::openSendNoSetting, null, true);
                }

                private void openSendNoSetting() {
                    XbdRouter.forPath("/home/sendno/setting").navigateForResult(BaseStockInActivity.this, 9);
                }
            }, 200L);
        } else {
            DialogUtils.showConfirmDialog(this, state.getMessage(), state.getNegativeText(), state.getPositiveText(), DialogUtils.DialogStyle.BLUE_WHITE_CENTER, () -> handleDialogAction(state), null);
        }
    }

    /**
     * Only SEND_NO_NOT_SET and OPEN_EXPRESS_BRAND do anything here; any other type does nothing.
     * OPEN_EXPRESS_BRAND stores the do-not-show-tip flag before it opens the brand screen.
     */
    private void handleDialogAction(DialogState state) {
        switch (state.getDialogType()) {
            case SEND_NO_NOT_SET: XbdRouter.forPath("/home/sendno/setting").navigateForResult(this, 9); break;
            case OPEN_EXPRESS_BRAND: StorageUtils.setNotShowExpressBrandTip(true); HomeService.openBrand(this, 1); break;
        }
    }

    public abstract void onValidCodeInput(String code);

    public abstract void doSearch(String keyword);

    public abstract void onShelfNoSelected(ShelfNoEntity shelfNo);

    public abstract void onKeyboardAction(boolean isOpen, int scrollDy);

    public void showMobileSuggestions(EditText editText, String mobile) {
        // Suggestions are shown only for input of 4 to 10 characters that contains no '*'. For
        // example, "138" (3 characters) and an 11-character number only close an open popup, while
        // "1381234" (7 characters) goes on to the search. The mobile argument must not be null,
        // because its length is read first.
        if (mobile.length() <= 3 || mobile.length() >= 11 || mobile.contains("*")) {
            if (mobilePopupWindow != null && mobilePopupWindow.isShowing()) {
                mobilePopupWindow.dismiss();
            }
            return;
        }

        List customers = CustomerUtils.searchCustomers(mobile, false);
        // A null or empty search result also closes an open popup instead of showing an empty
        // list.
        if (customers == null || customers.isEmpty()) {
            if (mobilePopupWindow != null && mobilePopupWindow.isShowing()) {
                mobilePopupWindow.dismiss();
            }
            return;
        }

        if (mobilePopupWindow == null) {
            mobilePopupWindow = new SelectMobilePopupWindow(this);
        }
        // The phone picked from the popup goes through fillAndQuery.
        mobilePopupWindow.show(editText, customers, phone -> fillAndQuery(editText, phone));
    }

    private void fillAndQuery(EditText editText, String phone) {
        editText.setText(phone);
        CommonHelper.toggleViewSoftInput(this, editText, false);
        // View.post defers the search until after the current event handling has finished, which
        // comes after setText and the soft input toggle.
        editText.post(() -> dispatchSearch(phone));
    }

    private void dispatchSearch(String keyword) {
        BaseStockInActivity.this.doSearch(keyword);
    }

    /** Passes recognized speech text to the given activity. */
    public static void onRecognizedText(BaseStockInActivity activity, String recognizedText) {
        // This static entry lets a caller route text into the private handler, so only text that
        // passes its checks reaches onValidCodeInput.
        activity.handleRecognizedText(recognizedText);
    }

    private void handleRecognizedText(String recognizedText) {
        // Empty text and text that fails RegexUtils.isValidCode are ignored, and listening
        // continues. A valid code stops the recognizer before the subclass's onValidCodeInput
        // runs.
        if (!TextUtils.isEmpty(recognizedText) && RegexUtils.isValidCode(recognizedText)) {
            speechRecognizerManager.stopListening();
            onValidCodeInput(recognizedText);
        }
    }

    public void showShelfNoDialog(String currentShelfNo) {
        // The dialog and its listener are created only once; later calls just show the dialog
        // again.
        if (shelfNoDialog == null) {
            shelfNoDialog = new SelectShelfNoDialog(this);
            shelfNoDialog.setListener(new SelectShelfNoDialog.OnSelectShelfNoListener() {
                @Override
                public void onItemSelected(ShelfNoEntity entity) {
                    BaseStockInActivity.this.onShelfNoSelected(entity);
                }

                @Override
                public void onAction(int type) {
                    // Action type 0 opens the shelf create screen in ADD mode, and type 1 opens
                    // the shelf manager with the dialog's current items. Both use request code 16,
                    // and any other type is ignored.
                    if (type == 0) {
                        XbdBundle bundle = new XbdBundle();
                        bundle.putSerializable("INTENT_KEY_OP_TYPE", Enums.OpType.ADD);
                        XbdRouter.forPath("/home/shelf/createOrEdit").withBundle(bundle).navigateForResult(BaseStockInActivity.this, 16);
                    } else if (type == 1) {
                        XbdBundle bundle = new XbdBundle();
                        bundle.putParcelableArrayList("INTENT_KEY_SHELF_DATA", (ArrayList) shelfNoDialog.getAllItems());
                        XbdRouter.forPath("/home/shelf/manager").withBundle(bundle).navigateForResult(BaseStockInActivity.this, 16);
                    }
                }
            });
        }
        // Shows the dialog, passing currentShelfNo to showWithSelected.
        shelfNoDialog.showWithSelected(currentShelfNo);
    }
}
