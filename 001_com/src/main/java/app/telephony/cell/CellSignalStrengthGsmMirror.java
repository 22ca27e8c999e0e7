/*
 * Holds reflection handles for CellSignalStrengthGsm: a constructor handle and int handles for the
 * bit error rate and the signal strength.
 */
package app.telephony.cell;

import android.annotation.TargetApi;
import android.os.Build;
import android.telephony.CellSignalStrengthGsm;

import mirror.RefClass;
import mirror.RefConstructor;
import mirror.RefInt;

/**
 * 手机通信信号
 */
@TargetApi(value = Build.VERSION_CODES.JELLY_BEAN_MR1)
public class CellSignalStrengthGsmMirror {
    /**
     * Runs during static initialisation, so RefClass.load is called the first time this class is
     * used.
     */
    public static Class<?> TYPE = RefClass.load(CellSignalStrengthGsmMirror.class, CellSignalStrengthGsm.class);

    public static RefConstructor<CellSignalStrengthGsm> ctor;

    public static RefInt mBitErrorRate;

    public static RefInt mSignalStrength;
}
