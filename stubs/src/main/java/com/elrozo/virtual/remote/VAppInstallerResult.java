// Stand-in for the virtualization engine (a host program, not here): the answer to an install.
package com.elrozo.virtual.remote;

public class VAppInstallerResult {

    public static final int STATUS_SUCCESS = 0;
    public static final int STATUS_BAD_PACKAGE = 1;
    public static final int STATUS_IO_ERROR = 2;

    public int status;
    public String packageName;

    public VAppInstallerResult(int status, String packageName) {
        this.status = status;
        this.packageName = packageName;
    }

    @Override
    public String toString() {
        return "VAppInstallerResult{status=" + status + ", packageName=" + packageName + "}";
    }
}
