package etvg.rc.watch2.api;

/** The outcome of one request: its result or its failure, then its end. */
public interface OnNetRequestListener<T> {
    void onSuccess(T result);

    void onFailure(Throwable e);

    void onFinish();
}
