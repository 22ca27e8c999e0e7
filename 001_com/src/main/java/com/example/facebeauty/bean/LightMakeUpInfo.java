/*
 * Keeps the state of a light-makeup session: a map from item key to intensity, a map from item
 * type to the selected position, and the key of the current look. Lookups return fixed fallback
 * values instead of null when nothing was stored.
 */
package com.example.facebeauty.bean;

import java.util.HashMap;

public class LightMakeUpInfo {
    /**
     * Maps an item key to its intensity; entries are added through put.
     */
    private HashMap<String, Double> customLightMakeups;
    /**
     * Maps an item type to the position chosen for it.
     */
    private HashMap<Integer,Integer> customLightMakeupSelected;
    private String lightMakeUpKey;

    public LightMakeUpInfo(){
        customLightMakeups = new HashMap<>();
        customLightMakeupSelected = new HashMap<>();
        lightMakeUpKey = "";
    }
    public LightMakeUpInfo(String lightMakeUpKey){
        customLightMakeups = new HashMap<>();
        customLightMakeupSelected = new HashMap<>();
        this.lightMakeUpKey = lightMakeUpKey;
    }

    /**
     * Empties both maps and sets the look key back to empty, the same state the no-argument
     * constructor builds.
     */
    public void clear(){
        customLightMakeupSelected.clear();
        customLightMakeups.clear();
        lightMakeUpKey = "";
    }

    /**
     * Returns -1 when the key was never put, so callers can tell a missing entry from a stored
     * 0.0.
     */
    public double get(String key){
        if (customLightMakeups.containsKey(key)) {
            return customLightMakeups.get(key);
        }
        return -1;
    }

    /**
     * A type with no stored selection reports position 0.
     */
    public int getCurrentLightMakeUpSelected(int type){
        if (customLightMakeupSelected.containsKey(type)) {
            return customLightMakeupSelected.get(type);
        }
        return 0;
    }

    /**
     * Returns the live map rather than a copy, so edits made by callers change this object.
     */
    public HashMap<Integer, Integer> getCustomLightMakeupSelected() {
        return customLightMakeupSelected;
    }

    public HashMap<String, Double> getCustomLightMakeups() {
        return customLightMakeups;
    }

    public String getLightMakeUpKey() {
        return lightMakeUpKey;
    }

    public void put(String key, double value){
        customLightMakeups.put(key,value);
    }

    public void putCurrentLightMakeUpSelected(int type,int pos){
        customLightMakeupSelected.put(type,pos);
    }

    public void setLightMakeUpKey(String lightMakeUpKey) {
        this.lightMakeUpKey = lightMakeUpKey;
    }

    @Override
    public String toString() {
        return "LightMakeUpInfo{" +
                "customLightMakeups=" + customLightMakeups +
                ", customLightMakeupSelected=" + customLightMakeupSelected +
                ", lightMakeUpKey='" + lightMakeUpKey + '\'' +
                '}';
    }

}
