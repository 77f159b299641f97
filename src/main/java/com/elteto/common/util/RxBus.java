package com.elteto.common.util;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * App-wide event bus: an event posted here reaches every current subscriber of its class.
 */
public class RxBus {

    private final Subject<Object> bus = PublishSubject.create().toSerialized();

    private RxBus() {
    }

    public static RxBus get() {
        return Holder.BUS;
    }

    public void post(Object event) {
        bus.onNext(event);
    }

    /**
     * Events of the given class posted from now on.
     */
    public <T> Observable<T> toObservable(Class<T> eventType) {
        return bus.ofType(eventType);
    }

    private static final class Holder {
        private static final RxBus BUS = new RxBus();
    }
}
