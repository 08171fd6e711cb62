package event;

/**
 * Screens that the download side of the update client asks its UI to show.
 */
public enum DownloadUiEvent {
    XUI_DL_DOWNLOAD_START_CONFIRM
}
