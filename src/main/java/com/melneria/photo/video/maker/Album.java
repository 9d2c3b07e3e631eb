/*
 * Holds one album's saved settings as plain fields with getters and setters. AlbumDatabase copies
 * each field to and from one column of a table row, and ViewSlides reads them to set up a
 * slideshow. No field is checked or defaulted here, so ints start at 0 and strings at null until
 * they are set.
 */
package com.melneria.photo.video.maker;

public class Album {

    private String albumName;
    /**
     * Stored in the translatorName column, and ViewSlides passes it to
     * SliderLayout.setPresetTransformer.
     */
    private int transitionIndex;
    private String audioPath;
    /**
     * Kept as a String even though the table column is INTEGER PRIMARY KEY; AlbumDatabase writes
     * it as given and reads it back with getString.
     */
    private String albumId;
    /**
     * ViewSlides treats 1 as meaning audioPath is a file path, and any other value as meaning it
     * is an asset name.
     */
    private int isBrowsedAudio;
    private String textMsg;
    /**
     * Used as an index into FrameResources.frames.
     */
    private int frameIndex;
    /**
     * A non-zero value makes ViewSlides show the frame image chosen by frameIndex; 0 keeps it
     * hidden.
     */
    private int isFrameAnim;

    public int getFrameIndex() {
        return frameIndex;
    }

    public void setFrameIndex(int frameIndex) {
        this.frameIndex = frameIndex;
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

    public void setTransitionIndex(int transitionIndex) {
        this.transitionIndex = transitionIndex;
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
    public int getTransitionIndex() {
        return transitionIndex;
    }

    public int getIsFrameAnim() {
        return isFrameAnim;
    }
}
