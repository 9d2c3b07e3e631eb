package com.melneria.photo.video.maker;

/**
 * Plain record for one table_album row. isBrowsedAudio 1 means audioPath is a device path,
 * otherwise an asset name. A nonzero isFrameAnim shows the frame overlay.
 */
public class Album {

    private String albumName;
    /**
     * Holds an int transition choice, not a name.
     */
    private int translatorName;
    private String audioPath;
    /**
     * Kept as a String, although the column is INTEGER.
     */
    private String albumId;
    private int isBrowsedAudio;
    private String textMsg;
    /**
     * Used as an index into FrameResources.frames, not as a resource id.
     */
    private int frameResourceId;
    private int isFrameAnim;

    public int getFrameResourceId() {
        return frameResourceId;
    }

    public void setFrameResourceId(int frameResourceId) {
        this.frameResourceId = frameResourceId;
    }

    public void setTextMsg(String textMsg) {
        this.textMsg = textMsg;
    }

    public String getTextMsg() {
        return textMsg;
    }

    public void setIsBrowsedAudio(int isBrowsedAudio) {
        this.isBrowsedAudio = isBrowsedAudio;
    }

    public void setAlbumId(String albumId){
        this.albumId = albumId;
    }

    public int getIsBrowsedAudio() {
        return isBrowsedAudio;
    }

    public void setTranslatorName(int translatorName) {
        this.translatorName = translatorName;
    }

    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }

    public String getAlbumId() {
        return albumId;
    }

    public void setAudioPath(String audioPath) {
        this.audioPath = audioPath;
    }

    public void setIsFrameAnim(int isFrameAnim) {
        this.isFrameAnim = isFrameAnim;
    }

    public String getAlbumName() {
        return albumName;
    }

    public String getAudioPath() {
        return audioPath;
    }
    public int getTranslatorName() {
        return translatorName;
    }

    public int getIsFrameAnim() {
        return isFrameAnim;
    }
}
