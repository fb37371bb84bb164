/*
 * Backs a photo-storage purchase screen with three independent flows. One loads the available
 * packages, one creates a recharge order for a chosen package and payment method, and one starts
 * photo selection. Each flow writes only its own observable field, and the two network handlers
 * share one shape: post the cast payload on success, or toast the server message otherwise.
 */
package com.renrobex.home.viewmodel.photo;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.renrobex.base.constant.Enums;
import com.renrobex.base.request.HttpResult;
import com.renrobex.base.request.api.MineApiRepository;
import com.renrobex.base.request.entity.photo.PhotoPackageEntity;
import com.renrobex.base.request.entity.recharge.CreateOrderEntity;
import com.renrobex.base.upload.PhotoHelper;
import com.pelvaren.architecture.base.mvvm.repository.BaseRepository;
import com.pelvaren.architecture.base.mvvm.viewmodel.BaseViewModel;
import com.pelvaren.architecture.base.mvvm.viewmodel.VMObserver;
import com.pelvaren.architecture.extension.SingleLiveData;

import java.util.List;

public class PhotoStorageViewModel extends BaseViewModel<BaseRepository> {

    public final SingleLiveData<List<PhotoPackageEntity>> photoPackages = new SingleLiveData<>();
    public final SingleLiveData<CreateOrderEntity> createOrder = new SingleLiveData<>();
    public final SingleLiveData<Enums.OpType> opType = new SingleLiveData<>();

    public PhotoStorageViewModel(BaseRepository repository) {
        super(repository);
    }

    /**
     * Each call starts a new subscription, and the result replaces photoPackages. This observer is
     * given no error callback.
     */
    public void loadPhotoPackages() {
        MineApiRepository.getPhotoPackages().subscribe(new VMObserver<>(this, result -> handlePackagesResult(result)));
    }

    /**
     * packageId and method go to the order endpoint unchanged. The created order is published
     * through createOrder for the screen to act on.
     */
    public void createRechargeOrder(int packageId, @NonNull Enums.RechargeMethod method) {
        MineApiRepository.createRechargeOrder(packageId, method).subscribe(new VMObserver<>(this, result -> handleOrderResult(result)));
    }

    /**
     * Passes this view model and a fixed false flag to PhotoHelper. The callback reports whether
     * photos were picked and how many.
     */
    public void pickPhotos() {
        PhotoHelper.fetchPhotoNum(this, false, (isSelected, photoNum) -> handleSelectionChange(isSelected, photoNum));
    }

    /**
     * A failed response only shows a toast, so photoPackages keeps whatever was last posted.
     */
    private void handlePackagesResult(HttpResult result) throws Exception {
        if (result.isSuccessfully()) {
            photoPackages.postValue((List<PhotoPackageEntity>) result.getData());
            return;
        }
        showToast(result.getMsg());
    }

    private void handleOrderResult(HttpResult result) throws Exception {
        if (result.isSuccessfully()) {
            createOrder.postValue((CreateOrderEntity) result.getData());
            return;
        }
        showToast(result.getMsg());
    }

    /**
     * Only a positive selection emits SELECT. A cancelled selection posts nothing, and the
     * photoNum count is ignored here.
     */
    private void handleSelectionChange(boolean isSelected, Integer photoNum) {
        if (isSelected) {
            opType.postValue(Enums.OpType.SELECT);
        }
    }

    public LiveData<CreateOrderEntity> getCreateOrder() {
        return createOrder;
    }

    public LiveData<Enums.OpType> getOpType() {
        return opType;
    }

    public LiveData<List<PhotoPackageEntity>> getPhotoPackages() {
        return photoPackages;
    }
}
