/*
 * Submits user feedback and uploads attached images one at a time through the mine API. Image
 * upload is a recursive chain: uploadImages starts uploadImageAt at index 0, and each successful
 * upload's callback calls uploadImageAt with the next index. The listener hears back once the
 * index runs past the end of the list. Feedback submission maps the server result to a true or
 * false callback that carries no payload.
 */
package com.renrobex.mine.viewmodel.feedback;

import androidx.annotation.NonNull;

import com.renrobex.base.request.HttpResult;
import com.renrobex.base.request.api.MineApiRepository;
import com.pelvaren.architecture.base.mvvm.repository.BaseRepository;
import com.pelvaren.architecture.base.mvvm.viewmodel.BaseViewModel;
import com.pelvaren.architecture.base.mvvm.viewmodel.VMObserver;
import com.pelvaren.common.log.XLog;

import java.util.List;

public class FeedbackViewModel extends BaseViewModel<BaseRepository> {
    public FeedbackViewModel(BaseRepository repository) {
        super(repository);
    }

    public void submitFeedback(int type, String content, List<String> filePaths, final RequestListener<String> listener) {
        MineApiRepository.submitFeedback(type, content, filePaths).subscribe(new VMObserver<HttpResult<Object>>(this, httpResult -> {
            notifyListener(listener, httpResult);
        }));
    }

    public void uploadImages(List<String> images, final RequestListener<Boolean> listener) {
        // A null list returns without calling the listener at all.
        if (images == null) {
            return;
        }
        uploadImageAt(images, 0, listener);
    }

    public final void uploadImageAt(@NonNull final List<String> images, final int index, final RequestListener<Boolean> listener) {
        // Getting here means every earlier upload succeeded. An empty list arrives with index 0
        // and reports false, while a two-item list arrives with index 2 and reports true.
        if (images.size() <= index) {
            if (listener != null) {
                listener.requestCallback(index != 0, true);
            }
            return;
        }

        final String path = images.get(index);
        MineApiRepository.uploadFile(path).subscribe(new VMObserver<HttpResult<Object>>(this, httpResult -> {
            onImageUploaded(images, index, listener, path, httpResult);
        }));
    }

    private void onImageUploaded(List<String> images, int index, RequestListener<Boolean> listener, String path, HttpResult<Object> httpResult) throws Exception {
        if (httpResult.isSuccessfully()) {
            uploadImageAt(images, 1 + index, listener);
            XLog.log(path);
        } else {
            // On failure the chain stops here, so the later paths in the list are not uploaded.
            showToast(httpResult.getMsg());
        }
    }

    public static void notifyListener(final RequestListener<String> listener, HttpResult<Object> httpResult) throws Exception {
        if (httpResult.isSuccessfully()) {
            if (listener != null) {
                listener.requestCallback(true, null);
            }
        } else {
            if (listener != null) {
                listener.requestCallback(false, null);
            }
        }
    }
}
