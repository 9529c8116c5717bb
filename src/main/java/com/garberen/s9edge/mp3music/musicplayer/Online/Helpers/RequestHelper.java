package com.garberen.s9edge.mp3music.musicplayer.Online.Helpers;

/**
 * One online search result: the video's id, title ("name"), subtitle ("info", e.g. "by channel"),
 * type ("tag", e.g. "Video"), thumbnail and the raw JSON item it was read from.
 */
public class RequestHelper {
    private String videoId;
    private String title;
    private String type;
    private String subtitle;
    private String json;
    private String thumbnailUrl;

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getName() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTag() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getInfo() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }
}
