package mapkit.engine.core.overlay.line.style;

/**
 * Stand-in for the vendor map engine's line decoration (dashes and icons along a line); the plain map
 * area draws lines without it.
 */
public class LineDecoration {
}
