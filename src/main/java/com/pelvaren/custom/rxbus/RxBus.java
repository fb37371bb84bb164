/*
 * Singleton event bus built on a serialized PublishProcessor. Senders call post, which emits the
 * event and also caches it as sticky, or postWithoutCache. Receivers call from(tag) to get a
 * TypeLink, then observe or fromCache to get a FunctionLink, then subscribe. Each subscriber is
 * filed under its tag in disposables, so unregister(tag) cancels all of that tag's subscriptions
 * at once. A PublishProcessor keeps no history, so an event posted before subscribing can only be
 * reached through the cache.
 */
package com.pelvaren.custom.rxbus;

import android.annotation.SuppressLint;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableConverter;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.FlowableTransformer;
import io.reactivex.Scheduler;
import io.reactivex.annotations.CheckReturnValue;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.flowable.FlowableInternalHelper;
import io.reactivex.processors.FlowableProcessor;
import io.reactivex.processors.PublishProcessor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RxBus {
    /**
     * volatile makes a fully built instance visible to the unlocked first check in getInstance.
     */
    public static volatile RxBus instance;
    public static final String TAG = "RxBus";
    /**
     * toSerialized lets several threads call onNext without breaking the one-signal-at-a-time
     * rule.
     */
    public final FlowableProcessor<Object> bus;
    public final HashMap<Object, CompositeDisposable> disposables;

    public RxBus() {
        bus = PublishProcessor.create().toSerialized();
        disposables = new HashMap<>();
    }

    public static RxBus getInstance() {
        if (instance == null) {
            synchronized (RxBus.class) {
                if (instance == null) {
                    instance = new RxBus();
                }
            }
        }
        return instance;
    }

    public void register(Object tag) {
        // Registering the same tag again keeps its existing subscriptions.
        if (disposables.containsKey(tag)) return;
        CompositeDisposable compositeDisposable = new CompositeDisposable();
        disposables.put(tag, compositeDisposable);
    }

    public boolean isRegistered(Object tag) {
        return disposables.containsKey(tag);
    }

    public void unregister(Object tag) {
        CompositeDisposable compositeDisposable = disposables.get(tag);
        if (compositeDisposable == null) {
            return;
        }
        // The entry is removed after dispose, so a later register or addDisposable creates a fresh
        // composite; a disposed composite would cancel anything added to it.
        compositeDisposable.dispose();
        disposables.remove(tag);
    }

    /**
     * Creates the composite when the tag is missing, so subscribing works even without an earlier
     * register.
     */
    public void addDisposable(Object tag, Disposable disposable) {
        if (disposables.containsKey(tag)) {
            CompositeDisposable compositeDisposable = disposables.get(tag);
            if (compositeDisposable != null) {
                compositeDisposable.add(disposable);
                return;
            }
        }
        CompositeDisposable compositeDisposable = new CompositeDisposable();
        compositeDisposable.add(disposable);

        disposables.put(tag, compositeDisposable);
    }



    public static FlowableProcessor<Object> getBus(RxBus rxBus) {
        return rxBus.bus;
    }

    public void post(IEvent event) {
        // The event is emitted before it is cached, so live subscribers see it first, and a later
        // fromCache replays it.
        bus.onNext(event);

        CacheUtils.getInstance().addEvent(event);
    }


    public void postWithoutCache(IEvent event) {
        bus.onNext(event);
    }


    @CheckReturnValue
    public TypeLink from(Object tag) {
        // The TypeLink constructor registers the tag on the singleton from getInstance, not
        // necessarily on this bus.
        return new TypeLink(tag);
    }

    public void removeSticky(IEvent event) {
        CacheUtils.getInstance().removeEvent(event);
    }

    /**
     * 订阅者的类型(顺序)链
     */
    public class TypeLink {
        public Object target;


        /**
         * @param target 登记追踪对象
         */
        public TypeLink(Object target) {
            this.target = target;
            RxBus.getInstance().register(target);
        }

        /**
         * 获取粘性事件
         *
         * @param clazz 事件属于哪一类
         */
        @CheckReturnValue
        public <T extends IEvent> FunctionLink<T> fromCache(final Class<T> clazz) {

            // The events are copied when fromCache is called, so the replay shows the cache as it
            // was at that moment, whenever the subscription happens.
            List<IEvent> events = CacheUtils.getInstance().getEvents(clazz);

            List<IEvent> copy = null;

            if (events != null) {
                copy = new ArrayList<>(events);
            }


            final List<IEvent> finalCache = copy;

            Flowable<T> source = Flowable.create(new FlowableOnSubscribe<T>() {
                @Override
                public void subscribe(FlowableEmitter<T> emitter) throws Exception {

                    // With nothing cached, the replay source neither emits nor completes; the
                    // merged stream still delivers live events.
                    if (finalCache == null) {
                        return;
                    }

                    for (IEvent event : finalCache) {
                        // The cache list is keyed by clazz itself, so every cached element is an
                        // instance of it and the cast succeeds.
                        emitter.onNext(clazz.cast(event));
                    }

                    emitter.onComplete();

                }
            }, BackpressureStrategy.LATEST);
            // Live events arriving during the replay are interleaved with it rather than held
            // back until it ends.
            return new FunctionLink<>(target, RxBus.getBus(RxBus.this).onBackpressureBuffer().ofType(clazz).mergeWith(source));

        }

        /**
         * post事件订阅
         *
         * @return 事件链
         */
        @CheckReturnValue
        public <T extends IEvent> FunctionLink<T> observe(final Class<T> clazz) {
            // ofType filters with instanceof, so subclass events match here, unlike the
            // exact-class cache lookup. The buffer holds events for a subscriber that has
            // requested fewer than arrived, where the processor would otherwise signal missing
            // backpressure.
            Flowable<T> source = RxBus.getBus(RxBus.this).onBackpressureBuffer().ofType(clazz);
            return new FunctionLink<T>(target, source);
        }
    }

    /**
     * 事件的传送链
     */
    public static class FunctionLink<T> {

        public Flowable<T> flowable;

        public Object tag;

        public FunctionLink(Object tag, Flowable<T> flowable) {
            this.flowable = flowable;
            this.tag = tag;
        }

        @CheckReturnValue
        public <R> R convert(final @NonNull FlowableConverter<T, R> converter) {
            // doFinally unregisters the whole tag when this stream ends or is cancelled, which
            // also cancels every other subscription under that tag.
            return flowable.doFinally(this::unregister).as(converter);
        }


        public void subscribe(Consumer<T> consumer, Consumer<? super Throwable> error, Action action) {

            BusLambdaSubscriber<T> subscriber = new BusLambdaSubscriber<>(consumer, error, action, FlowableInternalHelper.RequestMax.INSTANCE);
            flowable.subscribe(subscriber);
            // The subscriber is filed under the tag only after subscribing, so unregister(tag) can
            // reach and cancel it later.
            RxBus.getInstance().addDisposable(tag, subscriber);
        }

        private void unregister() throws Exception {
            RxBus.getInstance().unregister(tag);
        }

        public void subscribe(Consumer<T> consumer) {
            // Without an error consumer, errors go to the missing-error handler, which reports
            // them to the global RxJavaPlugins handler.
            subscribeWithError(consumer, Functions.ON_ERROR_MISSING);
        }

        public void subscribeWithError(Consumer<T> consumer, Consumer<? super Throwable> error) {
            subscribe(consumer, error, Functions.EMPTY_ACTION);
        }

        @CheckReturnValue
        @SuppressLint("CheckResult")
        public <V> FunctionLink<V> compose(FlowableTransformer<T, V> transformer) {
            return new FunctionLink<V>(tag, flowable.compose(transformer));
        }

        @CheckReturnValue
        public <V> FunctionLink<V> map(Function<T, V> transform) {
            return new FunctionLink<>(tag, flowable.map(transform));
        }


        @CheckReturnValue
        @SuppressLint("CheckResult")
        public FunctionLink<T> observeOn(Scheduler scheduler) {
            // Unlike compose and map, this changes and returns the same link, so every existing
            // reference to it sees the new scheduler.
            flowable = flowable.observeOn(scheduler);
            return this;
        }

        @CheckReturnValue
        @SuppressLint("CheckResult")
        public FunctionLink<T> subscribeOn(Scheduler scheduler) {
            flowable = flowable.subscribeOn(scheduler);
            return this;
        }


    }

}
