/*
 * Each method returns an identifier string for a given environment name and flag value.
 */
package app.device;

public interface DeviceInfoProvider {
    String getDeviceId(String envName, int nCurrentFlag);
    String getMacAddress(String envName, int nCurrentFlag);
    String getBluetoothAddress(String envName, int nCurrentFlag);
}
