// Stand-in for the FaceUnity AI type enumeration (the landmark type used here).
package com.faceunity.core.enumeration;

public enum FUAITypeEnum {
    FUAITYPE_FACELANDMARKS239
}
