/*
 * Builds and submits a package numbering rule from a rule type, a date type and a rule number,
 * with fields bound to the view. The constructor wires submitCommand to submit and captures
 * today's day of month and day-of-week index, which setDateType copies into dateValue. setRule,
 * setRuleType and setDateType update the fields that submit passes to createRule.
 * getRuleDescription maps the same type pair to explanatory text.
 */
package com.renrobex.home.viewmodel.sendno;

import android.text.TextUtils;

import androidx.databinding.ObservableField;
import androidx.lifecycle.LiveData;

import com.renrobex.base.constant.Enums;
import com.renrobex.base.request.HttpResult;
import com.renrobex.base.request.api.ApiRepository;
import com.renrobex.base.utils.Utils;
import com.pelvaren.architecture.base.binding.command.BindingCommand;
import com.pelvaren.architecture.base.mvvm.repository.BaseRepository;
import com.pelvaren.architecture.base.mvvm.viewmodel.BaseViewModel;
import com.pelvaren.architecture.base.mvvm.viewmodel.VMObserver;
import com.pelvaren.architecture.extension.SingleLiveData;

import java.util.Calendar;

public class NumberRuleCreateViewModel extends BaseViewModel<BaseRepository> {
    public final ObservableField<String> ruleValue = new ObservableField<>("");
    public final ObservableField<String> dateValue = new ObservableField<>("");
    /**
     * Captured once in initDate during construction; it keeps the day the view model was created
     * unless initDate is called again.
     */
    public int dayOfMonth;
    public int dayOfWeek;
    /**
     * Stays null until a rule type is set, and createRule treats null as no rule chosen.
     */
    public Enums.NumberType numberType = null;
    public Enums.NumberDateType dateType = Enums.NumberDateType.NONE;
    public int ruleNumber = 0;

    public final SingleLiveData<Boolean> saveSuccess = new SingleLiveData<>();
    public BindingCommand<?> submitCommand;

    public NumberRuleCreateViewModel(BaseRepository model) {
        super(model);
        submitCommand = new BindingCommand<>(this::submit);
        initDate();
    }

    private void onSaveResult(HttpResult<Object> result) throws Exception {
        if (!result.isSuccessfully()) {
            showToast(result.getMsg());
            return;
        }
        saveSuccess.postValue(true);
    }

    /**
     * Returns null when either input is null, when a last-four type has a date type other than
     * DATE or WEEK, and for number types without a case. FILL and FIXED_BOX ignore the date type.
     * Example: LAST_FOUR_MOBILE with WEEK yields the week-based text, while with NONE it yields
     * null.
     */
    public final String buildRuleDescription(Enums.NumberType numberType, Enums.NumberDateType dateType) {
        if (numberType == null || dateType == null) {
            return null;
        }

        return switch (numberType) {
            case FILL -> "使用填充模式时，需先设置驿站总共的包裹存放量范围，可选用有、无货架两种模式，当结合货架一起使用时，需设置每个货架层数的存放量范围，在入库时，优先按照从小到大填充范围内空出来的编号。";
            case FIXED_BOX -> "使用筐号、箱号模式时，需要设置固定的框、箱编号，设置完成后，用户入库时始终使用这一固定编号，可根据货架+固定框箱组合满足用户需求。";
            case LAST_FOUR_MOBILE -> {
                if (dateType == Enums.NumberDateType.DATE) {
                    yield "选择日期+手机后四位模式时，格式为：货架+日期+手机后四位，其中日期根据今天几号来自动切换，例如：今天7月10日，则模式为：货架-10手机后四位，第二天自动切换为：货架-11手机后四位。";
                } else if (dateType == Enums.NumberDateType.WEEK) {
                    yield "选择星期+手机后四位模式时，格式为：货架+星期+手机后四位，其中星期根据今天星期几来自动切换，例如：今天7月10日，星期三，则模式为：货架-3手机后四位，第二天自动切换为：货架-4手机后四位。";
                } else {
                    yield null;
                }
            }
            case LAST_FOUR_WAYBILLNO -> {
                if (dateType == Enums.NumberDateType.DATE) {
                    yield "选择日期+单号后四位模式时，格式为：货架+日期+单号后四位，其中日期根据今天几号来自动切换，例如：今天7月10日，则模式为：货架-10单号后四位，第二天自动切换为：货架-11单号后四位。";
                } else if (dateType == Enums.NumberDateType.WEEK) {
                    yield "选择星期+单号后四位模式时，格式为：货架+星期+单号后四位，其中星期根据今天星期几来自动切换，例如：今天7月10日，星期三，则模式为：货架-3单号后四位，第二天自动切换为：货架-4单号后四位。";
                } else {
                    yield null;
                }
            }
            default -> null;
        };
    }

    public final void initDate() {
        Calendar calendar = Calendar.getInstance();
        dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
        // Calendar.DAY_OF_WEEK counts Sunday as 1, so the raw value is passed through
        // Utils.toMondayFirstIndex before it is stored.
        dayOfWeek = Utils.toMondayFirstIndex(calendar.get(Calendar.DAY_OF_WEEK));
    }

    public final void createRule(Enums.NumberType type, Enums.NumberDateType dateType, int num) {
        if (type == null) {
            showToast("请在编号设置中选择编号规则");
            return;
        }
        // dateType and num are sent as given; only a missing rule type is checked before the
        // request.
        ApiRepository.addNumberRule(type, dateType, num)
                .subscribe(new VMObserver<>(this, this::onSaveResult));
    }

    public void setDateType(Enums.NumberDateType type) {
        dateType = type;
        // Types other than DATE and WEEK leave dateValue unchanged, so switching to NONE keeps the
        // last number shown.
        switch (type) {
            case DATE -> dateValue.set(String.valueOf(dayOfMonth));
            case WEEK -> dateValue.set(String.valueOf(dayOfWeek));
            default -> {
            }
        }
    }

    public void setRuleType(Enums.NumberType type) {
        // Also resets ruleNumber to 0, discarding any number set earlier through setRule.
        setRule(type, 0);
    }

    public void setRule(Enums.NumberType type, int num) {
        numberType = type;
        ruleNumber = num;
    }

    public void setRuleValue(String value) {
        // Null and empty input both store an empty string, so this setter never leaves ruleValue
        // null.
        if (TextUtils.isEmpty(value)) {
            ruleValue.set("");
        } else {
            ruleValue.set(value);
        }
    }

    /**
     * Sends whatever numberType, dateType and ruleNumber hold at the moment the bound command
     * fires.
     */
    private void submit() {
        createRule(numberType, dateType, ruleNumber);
    }

    public String getRuleDescription() {
        return buildRuleDescription(numberType, dateType);
    }

    public LiveData<Boolean> getSaveSuccess() {
        return saveSuccess;
    }
}
