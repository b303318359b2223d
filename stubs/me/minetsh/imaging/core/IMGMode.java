package me.minetsh.imaging.core;

/**
 * Stand-in for the image editor library's (me.minetsh.imaging, not served by a registry) editing modes: none, or
 * drawing with the pen.
 */
public enum IMGMode {
    NONE,
    DOODLE
}
