/*
 * Backs a data-bound form for changing the user number, checked against the registered mobile and
 * an SMS code. The constructor registers one shared property callback on all three input fields,
 * and it recomputes submittable on every change. sendVerifyCode requests the SMS code.
 * updateNumber checks the bound fields again before calling the mine API, and it publishes EDIT on
 * updateResult when the server accepts the change.
 */
package com.renrobex.mine.viewmodel.personinfo;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.databinding.Observable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.lifecycle.LiveData;

import com.renrobex.base.constant.Enums;
import com.renrobex.base.request.HttpResult;
import com.renrobex.base.request.api.LoginRegApiRepository;
import com.renrobex.base.request.api.MineApiRepository;
import com.renrobex.base.utils.RegexUtils;
import com.pelvaren.architecture.base.mvvm.repository.BaseRepository;
import com.pelvaren.architecture.base.mvvm.viewmodel.BaseViewModel;
import com.pelvaren.architecture.base.mvvm.viewmodel.VMObserver;
import com.pelvaren.architecture.extension.SingleLiveData;

public class UserNumberEditViewModel extends BaseViewModel<BaseRepository> {

    /**
     * The fields start as empty strings rather than null. submittable starts false until the first
     * change triggers a recompute.
     */
    public final ObservableField<String> userNumber = new ObservableField<>("");
    public final ObservableField<String> registeredMobile = new ObservableField<>("");
    public final ObservableField<String> smsCode = new ObservableField<>("");

    public final ObservableBoolean submittable = new ObservableBoolean();

    public final SingleLiveData<Enums.OpType> updateResult = new SingleLiveData<>();

    public LiveData<Enums.OpType> getUpdateResult() {
        return updateResult;
    }

    public final SingleLiveData<Boolean> codeSent = new SingleLiveData<>();

    public LiveData<Boolean> getCodeSent() {
        return codeSent;
    }

    public UserNumberEditViewModel(BaseRepository repository) {
        super(repository);

        // Re-evaluate whether the form can be submitted whenever any input changes
        Observable.OnPropertyChangedCallback changedCallback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                refreshSubmittable(UserNumberEditViewModel.this);
            }
        };

        // All three fields share the one callback. A field added later must also be registered
        // here, or edits to it will not refresh submittable.
        userNumber.addOnPropertyChangedCallback(changedCallback);
        registeredMobile.addOnPropertyChangedCallback(changedCallback);
        smsCode.addOnPropertyChangedCallback(changedCallback);
    }


    /**
     * Static entry point for the anonymous callback; it only forwards to updateSubmittable on the
     * given instance.
     */
    public static void refreshSubmittable(UserNumberEditViewModel viewModel) {
        viewModel.updateSubmittable();
    }

    public final void updateSubmittable() {
        // All three must hold: a valid user number, a valid mobile, and a non-empty code. Clearing
        // only the code drops submittable back to false.
        submittable.set(RegexUtils.isUserNumber(userNumber.get())
                && RegexUtils.isMobile(registeredMobile.get())
                && !TextUtils.isEmpty(smsCode.get()));
    }


    public void sendVerifyCode(String mobile) {
        // Takes the mobile as an argument instead of reading registeredMobile, so the number that
        // gets the text may differ from the one submitted later.
        if (TextUtils.isEmpty(mobile) || !RegexUtils.isMobile(mobile)) {
            showToast("请输入正确的手机号");
            return;
        }

        LoginRegApiRepository.sendVerifyCode(mobile,
                Enums.VerifyCodeMethod.CODE_SMS,
                Enums.VerifyCodeType.OTHER).subscribe(new VMObserver<HttpResult>(this, this::onCodeSent));
    }

    private void onCodeSent(HttpResult result) throws Exception {
        if (result.isSuccessfully()) {
            codeSent.setValue(true);
        } else {
            showToast(result.getMsg());
        }
    }

    /**
     * The userNumber parameter is sent alongside the validated field value newUserNumber; only the
     * field value is checked here.
     */
    public void updateNumber(@NonNull String userNumber) {
        String newUserNumber = this.userNumber.get();
        if (!RegexUtils.isUserNumber(newUserNumber)) {
            showToast("请输入用户编号(6～16位字母、字母+数字)");
            return;
        }
        String mobile = this.registeredMobile.get();
        if (!RegexUtils.isMobile(mobile)) {
            showToast("请输入注册手机号");
            return;
        }
        // From here on the local variable shadows the smsCode field, and this string is what gets
        // sent.
        String smsCode = this.smsCode.get();
        if (TextUtils.isEmpty(smsCode)) {
            showToast("请输入短信验证码");
            return;
        }

        MineApiRepository.changeUsername(userNumber, newUserNumber, mobile, smsCode)
                .subscribe(new VMObserver<HttpResult>(this, this::onNumberUpdated));
    }

    private void onNumberUpdated(HttpResult result) throws Exception {
        if (result.isSuccessfully()) {
            // Success both shows a toast and posts EDIT, whereas the other edit screens in this
            // package post EDIT without a toast.
            showToast("修改成功");
            updateResult.postValue(Enums.OpType.EDIT);
        } else {
            showToast(result.getMsg());
        }
    }

    /**
     * Setting the field fires the shared callback, so prefilling the mobile also recomputes
     * submittable.
     */
    public void setRegisteredMobile(String registeredMobile) {
        this.registeredMobile.set(registeredMobile);
    }
}
