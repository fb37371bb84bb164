/*
 * Gathers RxJava helpers that attach subscribe, next and error side effects to an Observable
 * through ObservableTransformer, plus a dialog that lists the fields of a detector result. The
 * constructor builds an Action and a Consumer that print to standard output; their types fit the
 * parameters of composeLogged and noopTransformer. LoggingTransformer and composeLogged only add
 * doOnSubscribe, doOnNext and doOnError steps, so items pass through unchanged.
 */
package com.renrobex.home.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.renrobex.base.request.HttpResult;
import com.renrobex.base.request.entity.customer.CustomerGroupEntity;
import com.pelvaren.custom.thread.UiUtils;
import com.pelvaren.scan.intenal.entity.DetectorResultEntity;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.List;

public class Test {
    public CompositeDisposable disposables;
    public Action onSubscribeAction;
    public Consumer<HttpResult<List<CustomerGroupEntity>>> onNextConsumer;

    public Test() {
        onSubscribeAction = new Action() {
            @Override
            public void run() throws Exception {
                System.out.println("doOnSubscribe");
            }
        };
        onNextConsumer = new Consumer<HttpResult<List<CustomerGroupEntity>>>() {
            @Override
            public void accept(HttpResult<List<CustomerGroupEntity>> listHttpResult) throws Exception {
                System.out.println("doOnNext: " + listHttpResult);
            }
        };
    }

    /**
     * Uses raw types, so upstream items are plain Objects and the error has to be cast back to
     * Throwable before it reaches logError.
     */
    public class LoggingTransformer<Upstream, Downstream> implements ObservableTransformer {
        @NonNull
        @Override
        public ObservableSource<Downstream> apply(@NonNull Observable upstream) {
            // Each hook forwards to a static method. The returned Observable is the upstream with
            // the three side effects attached.
            return upstream.doOnSubscribe(disposable -> logSubscribe(disposable))
                    .doOnNext(next -> logNext(next))
                    .doOnError(error -> logError((Throwable) error));
        }

        public static void logSubscribe(Object d) throws Exception {
        }

        public static void logNext(Object next) throws Exception {
        }

        public static void logError(Throwable error) throws Exception {
        }
    }

    public static <T> ObservableTransformer<T, T> composeLogged(
            Action onSubscribe,
            Consumer<T> onNext) {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                // onNext is handed to doOnNext directly, so an exception it throws goes downstream
                // as an error. onSubscribe is routed through runAction instead.
                return upstream.doOnSubscribe(disposable -> runAction(onSubscribe, disposable))
                        .doOnNext(onNext);
            }

            public static void runAction(Action action, Disposable disposable) throws Exception {
                // Any Exception from the action is caught and dropped here, so it never reaches
                // doOnSubscribe. The disposable argument is not used.
                try {
                    action.run();
                } catch (Exception e) {
                }
            }
        };
    }

    public <T> ObservableTransformer<T, T> noopTransformer(
            Action onSubscribe,
            Consumer<T> onNext) {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return null;
            }
        };
    }

    public static void showResultDialog(Context context, DetectorResultEntity entity) {
                // Each non-empty field adds a labelled line that ends in a newline, in the order
                // barcode, mobile, virtual number, privacy number. For a barcode of "123" and
                // nothing else, the message is "条码:123\n". When every field is empty, the message
                // is empty.
                StringBuilder sb = new StringBuilder();
                if (!TextUtils.isEmpty(entity.getBarcode())) {
                    sb.append("条码:");
                    sb.append(entity.getBarcode());
                    sb.append("\n");
                }
                if (!TextUtils.isEmpty(entity.getMobile())) {
                    sb.append("手机号码:");
                    sb.append(entity.getMobile());
                    sb.append("\n");
                }
                if (!TextUtils.isEmpty(entity.getVirtualMobile())) {
                    sb.append("虚拟号码:");
                    sb.append(entity.getVirtualMobile());
                    sb.append("\n");
                }
                if (!TextUtils.isEmpty(entity.getPrivacyMobile())) {
                    sb.append("隐私号码:");
                    sb.append(entity.getPrivacyMobile());
                    sb.append("\n");
                }
                // Both buttons have empty listeners, so pressing either one only closes the
                // dialog.
                AlertDialog.Builder builder = new AlertDialog.Builder(context)
                        .setTitle("温馨提示")
                        .setMessage(sb.toString())
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        });
                // The builder is prepared on the calling thread; only create and show run inside
                // the Runnable passed to UiUtils.runOnUiThread.
                UiUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        builder.create().show();
                    }
                });
    }
}
