// Stand-in for the FaceUnity expression-recognition prop: keeps its landmark type.
package com.faceunity.core.model.prop.expression;

import com.faceunity.core.entity.FUBundleData;
import com.faceunity.core.enumeration.FUAITypeEnum;
import com.faceunity.core.model.prop.Prop;

public class ExpressionRecognition extends Prop {
    private FUAITypeEnum landmarksType;

    public ExpressionRecognition(FUBundleData controlBundle) {
        super(controlBundle);
    }

    public void setLandmarksType(FUAITypeEnum landmarksType) {
        this.landmarksType = landmarksType;
    }

    public FUAITypeEnum getLandmarksType() {
        return landmarksType;
    }
}
