package app.applist;

/** Told when a dialog is closed by its user. */
public interface Dismissible {
    void dismiss();
}
