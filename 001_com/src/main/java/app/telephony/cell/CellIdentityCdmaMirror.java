/*
 * Holds reflection handles for CellIdentityCdma: a constructor handle and int handles for its base
 * station, network and system IDs. The TargetApi mark matches the platform level where that class
 * was added.
 */
package app.telephony.cell;

import android.annotation.TargetApi;
import android.os.Build;
import android.telephony.CellIdentityCdma;

import mirror.RefClass;
import mirror.RefConstructor;
import mirror.RefInt;

@TargetApi(value = Build.VERSION_CODES.JELLY_BEAN_MR1)
public class CellIdentityCdmaMirror {

    /**
     * Runs during static initialisation, so RefClass.load is called the first time any member of
     * this class is used.
     */
    public static Class<?> TYPE = RefClass.load(CellIdentityCdmaMirror.class, CellIdentityCdma.class);

    public static RefConstructor<CellIdentityCdma> ctor;

    public static RefInt mBasestationId;

    public static RefInt mNetworkId;

    public static RefInt mSystemId;
}
