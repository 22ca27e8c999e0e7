package app.applist;

/** Buttons of the permission hint dialogs: ask for the permission, and the dialog went away. */
public interface PermissionListener {
    void setPermission();

    void disMiss();
}
