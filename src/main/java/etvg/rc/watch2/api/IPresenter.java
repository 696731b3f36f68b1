package etvg.rc.watch2.api;

/** A presenter: it asks a model and reports to its view. */
public interface IPresenter {
}
