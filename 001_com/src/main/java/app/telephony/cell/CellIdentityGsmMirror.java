/*
 * Holds reflection handles for CellIdentityGsm: a constructor handle and int handles for the cell
 * ID, location area code, mobile country code and mobile network code.
 */
package app.telephony.cell;

import android.annotation.TargetApi;
import android.os.Build;
import android.telephony.CellIdentityGsm;

import mirror.RefClass;
import mirror.RefConstructor;
import mirror.RefInt;

/**
 * 基站标识
 */
@TargetApi(value = Build.VERSION_CODES.JELLY_BEAN_MR1)
public class CellIdentityGsmMirror {
    /**
     * Runs during static initialisation, so RefClass.load is called the first time this class is
     * used.
     */
    public static Class<?> TYPE = RefClass.load(CellIdentityGsmMirror.class, CellIdentityGsm.class);

    public static RefConstructor<CellIdentityGsm> ctor;

    public static RefInt mCid;

    public static RefInt mLac;

    public static RefInt mMcc;

    public static RefInt mMnc;
}
