package com.example.facebeauty.listener;

/**
 * Hook a control panel may report through.
 */
public interface ControlListener {
}
