package etvg.rc.watch2.api;

/** A model: it fetches data from the backend for a presenter. */
public interface IModel {
}
