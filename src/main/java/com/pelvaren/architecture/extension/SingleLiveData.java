package com.pelvaren.architecture.extension;

import androidx.annotation.MainThread;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A lifecycle-aware observable that sends only new updates after subscription, used for events like
 * navigation and Snackbar messages.
 * <p>
 * This avoids a common problem with events: on configuration change (like rotation) an update
 * can be emitted if the observer is active. This LiveData only calls the observable if there's an
 * explicit call to setValue() or call().
 * </p>
 *
 * 当{@link androidx.lifecycle.Observer} 依附到{@link androidx.lifecycle.ViewModel}组件{@link LifecycleOwner}时
 * 相当于状态和UI交互时，观察一个{@link androidx.lifecycle.LiveData}或任何其他可观察对象是正常现象。普通的观察LiveData 会产生问题
 * 多个{@link androidx.lifecycle.Observer}观察LiveData时，值改变通知所有的观察者。比如：弹窗或者页面跳转两个不需要强关联的业务此时就会产生bug
 *
 * 使用方式
 * <pre>
 * <code>
 *class NoneViewModel extends AndroidViewModel {
 *     private MutableLiveData<String> liveData = new SingleLiveData<>();
 *     public MutableLiveData<String> getLiveData() {
 *         return liveData;
 *     }
 * }
 *
 * class NoneFragment extends BaseFragment {
 *     private void setLiveDataObserver(){
 *         // 弹窗和页面跳转同时观察，当设置setValue("last")时只会发生其中一种
 *         mAppViewModel.getLiveData().observe(this, s -> XLog.d("XBD-LOG: A-A " + s));
 *         mAppViewModel.getLiveData().observe(this, s -> XLog.d("XBD-LOG: A-B " + s));
 *     }
 * }
 * </code>
 * </pre>
 *
 */
public class SingleLiveData<T> extends MutableLiveData<T> {

    private static final String TAG = "SingleLiveData";

    /**
     * True from setValue until one observer consumes it; shared by all observers, so only one sees
     * each value.
     */
    private final AtomicBoolean mPending = new AtomicBoolean(false);

    @Override
    @MainThread
    public void observe(final LifecycleOwner owner, final Observer<? super T> observer) {

        // Return value is discarded; the call has no effect here.
        hasActiveObservers();

        // Observe the internal MutableLiveData
        super.observe(owner, new Observer<T>() {
            @Override
            public void onChanged(@Nullable T t) {
                // compareAndSet lets exactly the first wrapped observer through; the others, and
                // redeliveries on rotation, are dropped.
                if (mPending.compareAndSet(true, false)) {
                    observer.onChanged(t);
                }
            }
        });
    }

    @Override
    @MainThread
    public void setValue(@Nullable T t) {
        // Set before super.setValue because super dispatches synchronously to the observers that
        // read the flag.
        mPending.set(true);
        super.setValue(t);
    }

    /**
     * Used for cases where T is Void, to make calls cleaner.
     */
    @MainThread
    public void call() {
        // Emits null so Void-typed observers fire; observers must accept a null value.
        setValue(null);
    }
}
