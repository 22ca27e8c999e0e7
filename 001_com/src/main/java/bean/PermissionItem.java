package bean;

/**
 * One row of the permission dialog: the permission, an optional display name and explanation, and
 * whether it is to be requested.
 */
public class PermissionItem {
    public String PermissionName;
    public String PermissonShowName;
    public String Remarks;
    public boolean isRequest;
}
