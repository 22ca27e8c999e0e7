package com.valdera.jz.util;

import com.valdera.jz.bean.AppInfo;

import java.util.Comparator;

/**
 * Orders apps by index letter, A to Z, with "#" (not a letter) last.
 */
public class AppInfoLetterComparator implements Comparator<AppInfo> {

    @Override
    public int compare(AppInfo o1, AppInfo o2) {
        boolean other1 = "#".equals(o1.letters);
        boolean other2 = "#".equals(o2.letters);
        if (other1 || other2) {
            return Boolean.compare(other1, other2);
        }
        return o1.letters.compareTo(o2.letters);
    }
}
