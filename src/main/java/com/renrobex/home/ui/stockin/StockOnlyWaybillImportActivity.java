/*
 * Lets the user paste many waybill numbers, pick an express company and send the valid numbers for
 * checking and submission through the ViewModel. MultiWaybillTextWatcher counts and colours
 * numbers while typing, and submitWaybills reads its valid list, applies the count limits and
 * calls checkPackageList. The check result comes back through packageCheckData to
 * handlePackageList, which submits directly or first uses buildInterceptMessage to edit the result
 * entity and asks the user to confirm. An ADD value from opTypeData clears the input and opens the
 * follow-up screen.
 */
package com.renrobex.home.ui.stockin;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.Pair;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jakewharton.rxbinding2.view.RxView;
import com.renrobex.base.AppHelper;
import com.renrobex.base.BaseActivity;
import com.renrobex.base.ToasterHelper;
import com.renrobex.base.constant.Enums;
import com.renrobex.base.request.entity.express.ExpressEntity;
import com.renrobex.base.request.entity.stockin.PackageListCheckEntity;
import com.renrobex.base.utils.DialogUtils;
import com.renrobex.base.utils.MultiWaybillTextWatcher;
import com.renrobex.base.utils.RxUtils;
import com.renrobex.home.R;
import com.renrobex.home.databinding.ActivityStockInOnlyImportBinding;
import com.renrobex.home.dialog.SelectExpressDialog;
import com.renrobex.home.viewmodel.stockin.StockOnlyImportViewModel;
import com.pelvaren.architecture.router.XbdBundle;
import com.pelvaren.architecture.router.XbdRouter;
import com.pelvaren.custom.utils.CompatUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

@Route(path = "/home/stock/in/onlyWaybillNoImport")
public class StockOnlyWaybillImportActivity extends BaseActivity<ActivityStockInOnlyImportBinding, StockOnlyImportViewModel> {
    /**
     * Created in initView and read by submitWaybills, so initView must have run before any submit.
     */
    public MultiWaybillTextWatcher waybillWatcher;
    /**
     * Upper bound on valid numbers per submit: 1000 passes, 1001 is rejected with a toast.
     */
    public static final int MAX_WAYBILL_COUNT = 1000;

    @Override
    public int getLayoutId() {
        return R.layout.activity_stock_in_only_import;
    }

    @Override
    public void initData() {
        super.initData();
        // Both observers are bound to this activity's lifecycle, so results arriving after
        // destruction are not delivered here.
        getViewModel().packageCheckData.observe(this, this::handlePackageList);
        getViewModel().opTypeData.observe(this, this::onAddOpType);
        getViewModel().reloadNumberConfig();
    }

    @Override
    public void initListener() {
        super.initListener();
        initOtherListeners();
        RxUtils.setClickListener(this, binding.toolbar.backLayout, this::onLeftClick);
        RxUtils.setClickListener(this, binding.expressLayout, this::onSelectExpressClick);
        // throttleFirst drops further taps within 800 ms of an accepted one, so a quick double tap
        // sends one check request, and bindLifecycle ends the subscription with the screen.
        RxView.clicks(binding.submitButton).throttleFirst(800L, TimeUnit.MILLISECONDS).as(bindLifecycle())
                .subscribe(this::onSubmitClick);
    }

    @Override
    public void initView() {
        super.initView();
        binding.toolbar.titleText.setText("\u5bfc\u5165\u5355\u53f7");

        int colorDefault = CompatUtils.getColorFromResources(this, R.color.text_default_545C6A);
        int colorWrong = CompatUtils.getColorFromResources(this, R.color.red_D60101);
        // The two colours are handed to the watcher, which uses the second for numbers it finds
        // invalid.
        waybillWatcher = new MultiWaybillTextWatcher(binding.etContent, colorDefault, colorWrong, new MultiWaybillTextWatcher.OnWaybillChangedListener() {
            @Override
            @SuppressLint("DefaultLocale")
            public void onWaybillsChanged(int total, @NonNull List<String> valid) {
                // Invalid count is whatever the watcher counted beyond the valid list, e.g. total
                // 5 with 3 valid gives 2 and selects the longer message with both numbers; 0
                // selects the total-only message.
                int invalidCount = total - valid.size();
                String text = invalidCount > 0
                        ? String.format("\u5171 %d \u4e2a\u5355\u53f7\uff0c\u5176\u4e2d\u65e0\u6548\u5355\u53f7 %d \u4e2a", total, invalidCount)
                        : String.format("\u5171 %d \u4e2a\u5355\u53f7", total);
                binding.countText.setText(text);
            }
        });
        binding.etContent.addTextChangedListener(waybillWatcher);
    }

    private void onLeftClick(Object obj) throws Exception {
        handleExit();
    }

    private void onSelectExpressClick(Object obj) throws Exception {
        getViewModel().loadExpressList(this::showExpressDialog);
    }

    private void showExpressDialog(List<ExpressEntity> usedExpressList) throws Exception {
        // Passes the current selection's id so the dialog can mark it, which expects
        // expressSubject to already hold a value.
        new SelectExpressDialog(this).showExpresses(getViewModel().expressSubject.getValue().getId(), false, usedExpressList, this::onExpressSelected);
    }

    private void onExpressSelected(ExpressEntity expressEntity) {
        getViewModel().selectExpress(expressEntity);
        // This text is what onSubmitClick checks, so setting it here is what unlocks submitting.
        binding.expressText.setText(expressEntity.getName());
    }

    private void onSubmitClick(Object obj) throws Exception {
        // An empty company label means onExpressSelected has not run yet, so no id is chosen for
        // the check.
        if (TextUtils.isEmpty(binding.expressText.getText())) {
            ToasterHelper.showInfo("\u8bf7\u9009\u62e9\u5feb\u9012\u516c\u53f8");
            return;
        }
        submitWaybills();
    }

    private void onAddOpType(Enums.OpType opType) {
        if (Enums.OpType.ADD == opType) {
            // Clearing the field also fires the watcher, which resets the count line before
            // leaving for the next screen with request code 1.
            binding.etContent.setText(null);
            XbdBundle bundle = new XbdBundle();
            bundle.putBoolean("INTENT_KEY_BOOLEAN_VALUE", Boolean.TRUE);
            XbdRouter.forPath("/home/stock/in/onlyWaybillNoSubmit").withBundle(bundle).navigateForResult(this, 1);
        }
    }

    /**
     * 校验输入单号的数量与有效性，通过后提交到 ViewModel 检查。
     */
    public final void submitWaybills() {
        // Empty input returns silently with no toast, unlike the empty valid-list case below.
        if (TextUtils.isEmpty(AppHelper.getInputText(binding.etContent))) {
            return;
        }

        List<String> validWaybills = waybillWatcher.getValidWaybills();
        if (validWaybills.isEmpty()) {
            ToasterHelper.showInfo("\u8bf7\u8f93\u5165\u8981\u5bfc\u5165\u7684\u53f7\u7801");
            return;
        }

        // 是否超过允许数量
        if (validWaybills.size() > MAX_WAYBILL_COUNT) {
            ToasterHelper.showInfo("\u6570\u636e\u5927\u4e8e1000\u6761\uff0c\u8bf7\u5220\u9664\u540e\u91cd\u65b0\u4e0a\u4f20");
            return;
        }

        // 存在无效单号时不提交
        if (waybillWatcher.getValidCount() > validWaybills.size()){
            ToasterHelper.showInfo( "\u8bf7\u5148\u5220\u9664\u6216\u4fee\u6539\u65e0\u6548\u5355\u53f7\u518d\u63d0\u4ea4");
            return;
        }

        // Only the valid numbers are sent, together with the selected company id read from
        // expressSubject.
        getViewModel().checkPackageList(validWaybills, getViewModel().expressSubject.getValue().getId());
    }

    @Override
    public void handleBackPress(OnBackPressedCallback callback) {
        handleExit();
    }

    public final void initOtherListeners() {
    }

    public final void handleExit() {
        finish();
    }

    private void handlePackageList(PackageListCheckEntity packageListCheckEntity) {
        // A null value is ignored, so the observer can receive a cleared result without acting on
        // it.
        if (packageListCheckEntity == null) {
            return;
        }

        // Must run before any submit because it moves third-party numbers into noCollPushList and
        // deletes custom-intercepted and repeated numbers from the waybill list.
        Pair<String, String> pair = buildInterceptMessage(packageListCheckEntity);

        if (pair == null) {
            getViewModel().submitPackageList(packageListCheckEntity, getViewModel().expressSubject.getValue().getId());
        } else {
            // pair.first is the short message shown in the dialog, and pair.second, the full
            // per-category list, is only used by the copy callback.
            DialogUtils.showConfirmDialog(this,
                    pair.first,
                    "\u590d\u5236\u5355\u53f7\u5e76\u5165\u5e93",
                    "\u7ee7\u7eed\u5165\u5e93",
                    DialogUtils.DialogStyle.WHITE_BLUE_LEFT,
                    () -> submitPackageList(packageListCheckEntity),
                    () -> copyAndSubmit(pair, packageListCheckEntity)
            );
        }
    }

    private void submitPackageList(PackageListCheckEntity packageListCheckEntity) {
        // The list can be empty when every number was removed as intercepted or repeated, in which
        // case nothing is sent.
        if (packageListCheckEntity.getWaybillList().isEmpty()) {
            return;
        }
        getViewModel().submitPackageList(packageListCheckEntity, getViewModel().expressSubject.getValue().getId());
    }

    private void copyAndSubmit(Pair<String, String> pair, PackageListCheckEntity packageListCheckEntity) {
        // Copies the detailed text first, so the copy still happens even when the emptiness check
        // below skips the submit.
        AppHelper.copyText(this, pair.second, "\u5355\u53f7\u6570\u636e\u590d\u5236\u6210\u529f");
        if (packageListCheckEntity.getWaybillList().isEmpty()) {
            return;
        }
        getViewModel().submitPackageList(packageListCheckEntity, getViewModel().expressSubject.getValue().getId());
    }

    /**
     * Returns null when all three lists are null or empty; otherwise returns the short and
     * detailed texts built below and changes the entity in place.
     */
    public final Pair<String, String> buildInterceptMessage(PackageListCheckEntity packageListCheckEntity) {
        // 无三方拦截、自定义拦截、重复入库运单号时返回 null
        if (!(packageListCheckEntity.getThirdInterceptWaybillNoList() != null
                && !packageListCheckEntity.getThirdInterceptWaybillNoList().isEmpty()
                || packageListCheckEntity.getWaybillNoInterceptList() != null
                && !packageListCheckEntity.getWaybillNoInterceptList().isEmpty()
                || packageListCheckEntity.getRepeatWaybillNoList() != null
                && !packageListCheckEntity.getRepeatWaybillNoList().isEmpty())) {
            return null;
        }

        // Short text lists at most two numbers per category, comma-joined, plus a count suffix
        // when there are more; detailed text lists a header, every number on its own line and a
        // blank line per category.
        StringBuilder stringBuilderSimple = new StringBuilder();
        StringBuilder stringBuilderDetail = new StringBuilder();

        List<String> lists = packageListCheckEntity.getThirdInterceptWaybillNoList();
        List<String> waybillList = packageListCheckEntity.getWaybillList();

        // 三方拦截件（仅入库不代收）
        if (lists != null && !lists.isEmpty()) {
            // Third-party numbers are recorded on the entity but stay in the waybill list, so they
            // are still submitted.
            packageListCheckEntity.setNoCollPushList(lists);
            int size = lists.size();
            stringBuilderDetail.append("\u4e09\u65b9\u62e6\u622a\u4ef6\uff1a\u5165\u5e93\u4e0d\u4ee3\u6536").append("\n");
            for (int i = 0; i < size; i++) {
                String str = lists.get(i);
                if (i < 2) {
                    if (i > 0) stringBuilderSimple.append(",");
                    stringBuilderSimple.append(str);
                }
                stringBuilderDetail.append(str).append("\n");
            }
            // For a list [A, B, C] the short text gets "A,B", then the suffix with 3, then the
            // category sentence; with one or two entries no suffix is added.
            if (size > 2) stringBuilderSimple.append("\u7b49").append(size).append("\u5355");
            stringBuilderSimple.append("\u662f\u5feb\u9012\u516c\u53f8\u7981\u6295\u4ef6\uff0c\u5c06\u4ec5\u5165\u5e93\u4e0d\u4ee3\u6536\u3002");
            stringBuilderDetail.append("\n");
        }

        // 自定义拦截（移除出要处理的列表）
        lists = packageListCheckEntity.getWaybillNoInterceptList();
        if (lists != null && !lists.isEmpty()) {
            int size = lists.size();
            stringBuilderDetail.append("\u81ea\u5b9a\u4e49\u62e6\u622a\u4ef6\uff1a\u4e0d\u5165\u5e93").append("\n");
            for (int i = 0; i < size; i++) {
                String str = lists.get(i);
                // List.remove(Object) deletes only the first equal entry, so a number present
                // twice in the waybill list keeps one copy.
                waybillList.remove(str);
                if (i < 2) {
                    if (i > 0) stringBuilderSimple.append(",");
                    stringBuilderSimple.append(str);
                }

                stringBuilderDetail.append(str).append("\n");
            }
            if (size > 2) stringBuilderSimple.append("\u7b49").append(size).append("\u5355");
            stringBuilderSimple.append("\u662f\u81ea\u5b9a\u4e49\u62e6\u622a\u4ef6\uff0c\u79fb\u9664\u3002");
            stringBuilderDetail.append("\n");
        }

        // 重复入库件（移除出要处理的列表）
        lists = packageListCheckEntity.getRepeatWaybillNoList();
        if (lists != null && !lists.isEmpty()) {
            int size = lists.size();
            stringBuilderDetail.append("\u91cd\u590d\u5165\u5e93\u4ef6\uff1a\u4e0d\u5165\u5e93").append("\n");
            for (int i = 0; i < size; i++) {
                String str = lists.get(i);
                // Repeated numbers are removed the same way, so the list handed to
                // submitPackageList excludes both removed categories.
                waybillList.remove(str);
                if (i < 2) {
                    if (i > 0) stringBuilderSimple.append(",");
                    stringBuilderSimple.append(str);
                }

                stringBuilderDetail.append(str).append("\n");
            }
            if (size > 2) stringBuilderSimple.append("\u7b49").append(size).append("\u5355");
            stringBuilderSimple.append("\u662f\u91cd\u590d\u5165\u5e93\u4ef6\uff0c\u79fb\u9664\u3002");
            stringBuilderDetail.append("\n");
        }

        // Categories are appended in a fixed order: third-party, custom intercept, repeat.
        return Pair.create(stringBuilderSimple.toString(), stringBuilderDetail.toString());
    }


    /**
     * 生成以799开头、后接12位随机数字的单号，自动去重
     */
    public static List<String> generateWaybillNos(int count) {
        // A negative count makes the ArrayList constructor throw IllegalArgumentException; a count
        // of 0 returns an empty list at once.
        List<String> result = new ArrayList<>(count);
        Set<String> set = new HashSet<>(count);

        // Duplicates are rejected by the set, so the loop may take more than count rounds but ends
        // with count distinct numbers.
        while (result.size() < count) {
            // 生成12位数字（不足补0）
            String suffix = String.format("%012d", (long) (Math.random() * 1_000_000_000_000L));
            if (!set.contains(suffix)) {
                set.add(suffix);
                result.add("799" + suffix);
            }
        }
        return result;
    }
}
