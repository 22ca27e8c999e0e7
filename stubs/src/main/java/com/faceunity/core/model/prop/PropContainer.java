// Stand-in for the FaceUnity prop container: keeps the props added to it.
package com.faceunity.core.model.prop;

import java.util.ArrayList;
import java.util.List;

public class PropContainer {
    private final List<Prop> props = new ArrayList<>();

    public void addProp(Prop prop) {
        props.add(prop);
    }

    public List<Prop> getAllProp() {
        return new ArrayList<>(props);
    }

    public void removeAllProp() {
        props.clear();
    }
}
