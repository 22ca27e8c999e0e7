/*
 * Holds reflection handles for CellInfoCdma: a constructor handle and two object handles, typed to
 * the CDMA identity and signal-strength classes.
 */
package app.telephony.cell;

import android.annotation.TargetApi;
import android.os.Build;
import android.telephony.CellIdentityCdma;
import android.telephony.CellInfoCdma;
import android.telephony.CellSignalStrengthCdma;

import mirror.RefClass;
import mirror.RefConstructor;
import mirror.RefObject;

/**
 * 基站信息
 */
@TargetApi(value = Build.VERSION_CODES.JELLY_BEAN_MR1)
public class CellInfoCdmaMirror {
    public static Class<?> TYPE = RefClass.load(CellInfoCdmaMirror.class, CellInfoCdma.class);

    public static RefConstructor<CellInfoCdma> ctor;

    /**
     * Typed RefObject of CellIdentityCdma, so a value read or written through it is a
     * CellIdentityCdma and not an int like the identity mirrors' fields.
     */
    public static RefObject<CellIdentityCdma> mCellIdentityCdma;

    public static RefObject<CellSignalStrengthCdma> mCellSignalStrengthCdma;
}
