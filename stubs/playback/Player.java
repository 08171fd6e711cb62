// Stand-in for the media player interface (ExoPlayer's Player) that the setup sync screen holds; no member is called.
package playback;

public interface Player {
}
