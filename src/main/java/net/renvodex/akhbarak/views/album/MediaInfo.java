package net.renvodex.akhbarak.views.album;

import net.renvodex.akhbarak.views.album.loaders.MediaLoader;

/**
 * One entry of an album: it knows nothing about the media itself, only the loader that puts it
 * into an ImageView.
 */
public class MediaInfo {
    private final MediaLoader loader;

    public MediaInfo(MediaLoader loader) {
        this.loader = loader;
    }

    public MediaLoader getLoader() {
        return loader;
    }
}
