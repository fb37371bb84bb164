/*
 * Backs a shelf-number edit form bound through data binding. It has two input modes chosen by
 * layerMode: shelf plus layer codes, or a single plain shelf code. A shared property callback
 * recomputes submitEnabled whenever any of the three fields changes, and setLayerEnabled
 * recomputes it when the mode changes. submit and submitWithCount apply the same validation and
 * uppercasing before sending an add or an update request, and both report success through
 * saveResult.
 */
package com.renrobex.home.viewmodel.sendno;

import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.databinding.Observable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.lifecycle.LiveData;

import com.renrobex.base.request.HttpResult;
import com.renrobex.base.request.api.ApiRepository;
import com.renrobex.base.request.entity.sendno.ShelfNoEntity;
import com.pelvaren.architecture.base.mvvm.repository.BaseRepository;
import com.pelvaren.architecture.base.mvvm.viewmodel.BaseViewModel;
import com.pelvaren.architecture.base.mvvm.viewmodel.VMObserver;
import com.pelvaren.architecture.extension.SingleLiveData;

public class ShelfNoEditViewModel extends BaseViewModel<BaseRepository> {
    public final ObservableField<String> shelfCode = new ObservableField<>("");
    public final ObservableField<String> layerCode = new ObservableField<>("");
    public final ObservableField<String> plainShelfCode = new ObservableField<>("");
    public final ObservableBoolean submitEnabled = new ObservableBoolean();
    public final SingleLiveData<Boolean> saveResult = new SingleLiveData<>();
    /**
     * A plain field, not observable, so assigning it directly skips the submitEnabled refresh that
     * setLayerEnabled performs.
     */
    public boolean layerMode;

    public ShelfNoEditViewModel(BaseRepository repository) {
        super(repository);
        // One callback instance is registered on all three fields, so the submit state follows
        // every edit from construction on.
        Observable.OnPropertyChangedCallback callback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                updateSubmitEnabled();
            }
        };
        shelfCode.addOnPropertyChangedCallback(callback);
        layerCode.addOnPropertyChangedCallback(callback);
        plainShelfCode.addOnPropertyChangedCallback(callback);
    }

    private void handleShelfResult(HttpResult<Object> result) throws Exception {
        if (result.isSuccessfully()) {
            saveResult.postValue(true);
        } else {
            showToast(result.getMsg());
        }
    }

    private void handleLayerResult(HttpResult<Object> result) throws Exception {
        if (result.isSuccessfully()) {
            saveResult.postValue(true);
        } else {
            showToast(result.getMsg());
        }
    }

    public final void updateSubmitEnabled() {
        // In layer mode both shelfCode and layerCode must be non-empty. Otherwise only
        // plainShelfCode counts and layerCode is ignored.
        if (isLayerEnabled()) {
            submitEnabled.set(!(TextUtils.isEmpty(shelfCode.get())
                    || TextUtils.isEmpty(layerCode.get())));
        } else {
            submitEnabled.set(!TextUtils.isEmpty(plainShelfCode.get()));
        }
    }

    @Nullable
    public String buildShelfNo() {
        // Builds a prefix ending in a dash. Layer mode with shelf "a" and layer "2" gives "A-2-",
        // and plain mode with "b1" gives "b1-" with no case change. It returns null when the
        // active input is empty.
        ObservableField<String> current = isLayerEnabled() ? shelfCode : plainShelfCode;
        if (TextUtils.isEmpty(current.get())) {
            return null;
        } else {
            String shelfNo = current.get();
            String layerNo = layerCode.get();
            if (isLayerEnabled()) {
                if (TextUtils.isEmpty(layerNo)) {
                    return null;
                } else {
                    return shelfNo.toUpperCase() + "-" + layerNo.toUpperCase() + "-";
                }
            } else {
                return shelfNo + "-";
            }
        }
    }

    public void submit() {
        ObservableField<String> current = isLayerEnabled() ? shelfCode : plainShelfCode;
        if (TextUtils.isEmpty(current.get())) {
            showToast("请输入货架信息");
            return;
        }

        String shelfNo = current.get();
        // In plain mode layerNo is sent as layerCode holds it, without the uppercasing or
        // emptiness check applied in layer mode.
        String layerNo = layerCode.get();
        if (isLayerEnabled()) {
            if (TextUtils.isEmpty(layerNo)) {
                showToast("请输入层数");
                return;
            }

            layerNo = layerNo.toUpperCase();
        }

        // The shelf code is always uppercased before sending, and both success and failure reach
        // handleShelfResult.
        ApiRepository.addShelf(isLayerEnabled(), shelfNo.toUpperCase(), layerNo)
            .subscribe(new VMObserver<>(this, this::handleShelfResult));
    }

    /**
     * Same checks as submit, and saves the shelf with the given id.
     */
    public void submitWithCount(int shelfId) {
        ObservableField<String> current = isLayerEnabled() ? shelfCode : plainShelfCode;
        if (TextUtils.isEmpty(current.get())) {
            showToast("请输入货架信息");
            return;
        }

        String shelfNo = current.get();
        String layerNo = layerCode.get();
        if (isLayerEnabled()) {
            if (TextUtils.isEmpty(layerNo)) {
                showToast("请输入层数");
                return;
            }

            layerNo = layerNo.toUpperCase();
        }

        // Sends the shelf id with the same validated values as submit, but to updateShelf instead
        // of addShelf.
        ApiRepository.updateShelf(isLayerEnabled(), shelfId, shelfNo.toUpperCase(), layerNo)
            .subscribe(new VMObserver<>(this, this::handleLayerResult));
    }

    public void setLayerEnabled(boolean enabled) {
        layerMode = enabled;
        updateSubmitEnabled();
    }

    public void fillFromEntity(ShelfNoEntity data) {
        // An empty layer number selects the plain field. This does not change layerMode or clear
        // the other fields, so the caller must set the matching mode.
        if (TextUtils.isEmpty(data.getLayerNo())) {
            plainShelfCode.set(data.getShelfNo());
        } else {
            shelfCode.set(data.getShelfNo());
            layerCode.set(data.getLayerNo());
        }
    }

    public LiveData<Boolean> getSaveResult() {
        return saveResult;
    }

    public boolean isLayerEnabled() {
        return layerMode;
    }
}
