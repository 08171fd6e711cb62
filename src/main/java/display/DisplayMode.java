package display;

/**
 * Where a watch face instance draws: the interactive face on screen, or a headless instance
 * (previews and thumbnails) drawn on demand.
 */
public enum DisplayMode {
    NORMAL,
    ANDROIDX_HEADLESS
}
