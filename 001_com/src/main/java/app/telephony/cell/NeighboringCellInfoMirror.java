/*
 * Holds int reflection handles for NeighboringCellInfo's cell ID, location area code and RSSI.
 * Unlike the other mirrors, it has no constructor handle and no TargetApi mark.
 */
package app.telephony.cell;

import android.telephony.NeighboringCellInfo;

import mirror.RefClass;
import mirror.RefInt;

public class NeighboringCellInfoMirror {
    public static Class<?> TYPE = RefClass.load(NeighboringCellInfoMirror.class, NeighboringCellInfo.class);

    public static RefInt mCid;

    public static RefInt mLac;

    public static RefInt mRssi;
}
