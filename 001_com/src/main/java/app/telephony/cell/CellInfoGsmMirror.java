/*
 * Holds reflection handles for CellInfoGsm: a constructor handle and two object handles, typed to
 * the GSM identity and signal-strength classes.
 */
package app.telephony.cell;

import android.annotation.TargetApi;
import android.os.Build;
import android.telephony.CellIdentityGsm;
import android.telephony.CellInfoGsm;
import android.telephony.CellSignalStrengthGsm;

import mirror.RefClass;
import mirror.RefConstructor;
import mirror.RefObject;

/**
 * 基站信息
 */
@TargetApi(value = Build.VERSION_CODES.JELLY_BEAN_MR1)
public class CellInfoGsmMirror {
    /**
     * Runs during static initialisation, so RefClass.load is called the first time this class is
     * used.
     */
    public static Class<?> TYPE = RefClass.load(CellInfoGsmMirror.class, CellInfoGsm.class);

    public static RefConstructor<CellInfoGsm> ctor;

    public static RefObject<CellIdentityGsm> mCellIdentityGsm;

    public static RefObject<CellSignalStrengthGsm> mCellSignalStrengthGsm;
}
