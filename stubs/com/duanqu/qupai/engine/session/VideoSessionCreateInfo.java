// Stand-in for the Qupai SDK's VideoSessionCreateInfo (recording session settings).
package com.duanqu.qupai.engine.session;

/**
 * Settings are only stored; since the recorder here opens no page, duration limits and the camera,
 * beauty and flash settings take no effect, whereas the Qupai recorder applies them while
 * recording.
 */
public class VideoSessionCreateInfo {

    int outputDurationLimit;
    int outputDurationMin;
    MovieExportOptions movieExportOptions;
    int beautyProgress;
    int cameraFacing;
    int videoWidth;
    int videoHeight;
    float captureHeight;
    boolean beautySkinViewOn;
    boolean beautySkinOn;
    boolean flashLightOn;
    boolean timelineTimeIndicator;

    public static class Builder {

        private final VideoSessionCreateInfo info = new VideoSessionCreateInfo();

        public Builder setOutputDurationLimit(int seconds) {
            info.outputDurationLimit = seconds;
            return this;
        }

        public Builder setOutputDurationMin(int seconds) {
            info.outputDurationMin = seconds;
            return this;
        }

        public Builder setMovieExportOptions(MovieExportOptions options) {
            info.movieExportOptions = options;
            return this;
        }

        public Builder setBeautyProgress(int progress) {
            info.beautyProgress = progress;
            return this;
        }

        public Builder setCameraFacing(int facing) {
            info.cameraFacing = facing;
            return this;
        }

        public Builder setVideoSize(int width, int height) {
            info.videoWidth = width;
            info.videoHeight = height;
            return this;
        }

        public Builder setCaptureHeight(float height) {
            info.captureHeight = height;
            return this;
        }

        public Builder setBeautySkinViewOn(boolean on) {
            info.beautySkinViewOn = on;
            return this;
        }

        public Builder setBeautySkinOn(boolean on) {
            info.beautySkinOn = on;
            return this;
        }

        public Builder setFlashLightOn(boolean on) {
            info.flashLightOn = on;
            return this;
        }

        public Builder setTimelineTimeIndicator(boolean on) {
            info.timelineTimeIndicator = on;
            return this;
        }

        public VideoSessionCreateInfo build() {
            return info;
        }
    }
}
