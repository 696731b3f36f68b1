package etvg.rc.watch2.api;

/** A screen that shows the outcome of a request; i tells which request it was. */
public interface IView {
    void onSuccess(Object result, int i);

    void onFail(int i);

    void onComplete(int i);
}
