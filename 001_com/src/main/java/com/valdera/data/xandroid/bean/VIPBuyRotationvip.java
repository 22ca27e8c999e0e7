package com.valdera.data.xandroid.bean;

/**
 * One page of the VIP-buy rotation of the device login answer (the user centre shows one page per
 * entry).
 */
public class VIPBuyRotationvip {
}
