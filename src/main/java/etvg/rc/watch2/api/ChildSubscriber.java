package etvg.rc.watch2.api;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Unwraps a response for a listener: its body on success, otherwise the backend's error, then the
 * end of the request (also after a network error).
 */
public abstract class ChildSubscriber<T extends ShowApiResponse<?>> implements Observer<T> {

    @SuppressWarnings("rawtypes")
    private final OnNetRequestListener listener;

    public ChildSubscriber(OnNetRequestListener<?> listener) {
        this.listener = listener;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onNext(T response) {
        if (response.isSuccess()) {
            listener.onSuccess(response.showapi_res_body);
        } else {
            listener.onFailure(new IllegalStateException(response.showapi_res_error));
        }
    }

    @Override
    public void onError(Throwable e) {
        listener.onFailure(e);
        listener.onFinish();
    }

    @Override
    public void onComplete() {
        listener.onFinish();
    }
}
