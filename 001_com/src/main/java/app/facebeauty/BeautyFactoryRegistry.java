/*
 * Creates the face beauty and light makeup data factories on the first bind and passes each the
 * SVIP state read from the VIP service. It then binds each factory to the renderer. Both factories
 * go into a map under their class's simple name, so get finds one only after bindCurrentRenderer
 * has run; before that it returns null.
 */
package app.facebeauty;

import android.util.Log;

import com.example.facebeauty.data.FaceBeautyDataFactory;
import com.example.facebeauty.data.LightMakeUpDataFactory;
import com.faceunity.core.faceunity.FURenderKit;

import app.router.ServiceRouter;
import app.router.VipServiceBase;

import java.util.HashMap;

public class BeautyFactoryRegistry {

    private FaceBeautyDataFactory faceBeautyFactory;  //脸型美颜
    private LightMakeUpDataFactory lightMakeupFactory; //美妆
    /**
     * Keyed by simple class name, for example "FaceBeautyDataFactory", and filled only by
     * bindCurrentRenderer.
     */
    private HashMap<String, BeautyRenderer> renderers = new HashMap<>();

    public void bindCurrentRenderer(FURenderKit fuRenderKit) {
        // Each factory is built once and then reused, so a different FURenderKit passed on a later
        // bind does not reach an existing factory.
        if (faceBeautyFactory == null) {
            Log.i("FaceBeautyManager", "setup 3");
            faceBeautyFactory = new FaceBeautyDataFactory(fuRenderKit);
        }
        Log.i("FaceBeautyManager", "setup 4");
        renderers.put(FaceBeautyDataFactory.class.getSimpleName(), faceBeautyFactory);
        // Face beauty and light makeup both get the SVIP state on every bind.
        VipServiceBase serviceRouter = (VipServiceBase) ServiceRouter.getRouter(VipServiceBase.class.getSimpleName());
        faceBeautyFactory.setSvipConifg(serviceRouter.isSvip(), serviceRouter.getUserSVIPConfig());
        faceBeautyFactory.bindCurrentRenderer();
        if (lightMakeupFactory == null) {
            lightMakeupFactory = new LightMakeUpDataFactory(fuRenderKit);
        }
        lightMakeupFactory.setSvipConifg(serviceRouter.isSvip(), serviceRouter.getUserSVIPConfig());
        renderers.put(LightMakeUpDataFactory.class.getSimpleName(), lightMakeupFactory);


        lightMakeupFactory.bindCurrentRenderer();

    }

    public BeautyRenderer get(String key) {
        return renderers.get(key);
    }


}
