package com.norveto.navratrivideostatus2018;

/**
 * One clip of the list: its name, and the video URL, which is also the base of its thumbnail's URL.
 * The middle argument is left empty by every caller and is not kept.
 */
public class videoDetail {

    private final String videoname;
    private final String videoid;

    public videoDetail(String videoname, String unused, String videoid) {
        this.videoname = videoname;
        this.videoid = videoid;
    }

    public String getVideoname() {
        return videoname;
    }

    public String getVideoid() {
        return videoid;
    }
}
