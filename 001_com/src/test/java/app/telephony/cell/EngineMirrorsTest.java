package app.telephony.cell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.telephony.CellIdentityGsm;
import android.telephony.CellInfoGsm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.clipboard.ClipboardServiceHook;

@RunWith(RobolectricTestRunner.class)
public class EngineMirrorsTest {

    /** The engine fakes cell data by building the real objects through the mirrors' bound fields. */
    @Test
    public void mirrorsBuildAndFillTheRealCellClasses() {
        CellIdentityGsm identity = CellIdentityGsmMirror.ctor.newInstance();
        CellIdentityGsmMirror.mCid.set(identity, 4321);
        CellIdentityGsmMirror.mLac.set(identity, 17);
        CellInfoGsm info = CellInfoGsmMirror.ctor.newInstance();
        CellInfoGsmMirror.mCellIdentityGsm.set(info, identity);

        assertSame(CellInfoGsm.class, CellInfoGsmMirror.TYPE);
        assertEquals(4321, info.getCellIdentity().getCid());
        assertEquals(17, CellIdentityGsmMirror.mLac.get(info.getCellIdentity()));
        // this system keeps the MCC as a string: the int handle is left null, not an error
        assertNull(CellIdentityGsmMirror.mMcc);
    }

    /** Off Samsung the clipboard service is absent: the mirror loads with nothing bound. */
    @Test
    public void clipboardMirrorIsEmptyWhereTheServiceIsAbsent() {
        assertNull(ClipboardServiceHook.TYPE);
        assertNull(ClipboardServiceHook.ClipboardStub.TYPE);
        assertNull(ClipboardServiceHook.ClipboardStub.asInterface);
    }
}
