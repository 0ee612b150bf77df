// Stand-in for StarrySky: the description of a song to play.
package com.lzx.starrysky.provider;

public class SongInfo {
    private String songId;
    private String songUrl;
    private String albumName;

    public String getSongId() {
        return songId;
    }

    public void setSongId(String songId) {
        this.songId = songId;
    }

    public String getSongUrl() {
        return songUrl;
    }

    public void setSongUrl(String songUrl) {
        this.songUrl = songUrl;
    }

    public void setAlbumNameKey(String albumName) {
        this.albumName = albumName;
    }
}
