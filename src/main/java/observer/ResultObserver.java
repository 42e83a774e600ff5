package observer;

import io.reactivex.observers.DisposableObserver;

/**
 * An observer of one request: subclasses handle onNext, onError and onComplete.
 */
public abstract class ResultObserver<T> extends DisposableObserver<T> {
}
