// Stand-in for the virtualization engine's record of an app installed into it.
package com.elrozo.virtual.remote;

public class InstalledAppInfo {
    public String packageName;
    public boolean is64bit;
    public String mVersionName;
}
